package com.renrivio.schoolmanagementsystem.Activity.HomeWork

/** Opened by a homework's edit button (Home_type "running", Is_Edit "yes"); shows it. */
class AddHomeWorkActivity : HomeWorkDetailActivity()
