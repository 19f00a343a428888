/*
 * An activity with no members of its own; everything comes from AppCompatActivity.
 */
package com.renrivio.schoolmanagementsystem.Activity.Student

import androidx.appcompat.app.AppCompatActivity

class EditStudentActivity : AppCompatActivity()
