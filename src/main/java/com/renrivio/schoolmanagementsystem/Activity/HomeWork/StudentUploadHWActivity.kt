package com.renrivio.schoolmanagementsystem.Activity.HomeWork

/** Opened when a student taps a homework (Home_type "previous"); shows it. */
class StudentUploadHWActivity : HomeWorkDetailActivity()
