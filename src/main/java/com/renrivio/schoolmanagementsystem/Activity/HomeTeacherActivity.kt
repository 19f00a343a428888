/*
 * A HomeActivity subclass that adds no members or behavior of its own.
 */
package com.renrivio.schoolmanagementsystem.Activity

import com.renrivio.schoolmanagementsystem.Activity.Admin.HomeActivity

class HomeTeacherActivity : HomeActivity()
