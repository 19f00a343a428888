package com.renrivio.schoolmanagementsystem.Activity.HomeWork

/** Opened when staff tap a homework (Home_type "running"); shows it. */
class StudentListHWActivity : HomeWorkDetailActivity()
