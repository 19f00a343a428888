/*
 * A screen with only AppCompatActivity's defaults; it shows no list or layout.
 */
package com.renrivio.schoolmanagementsystem.Activity.Teacher

import androidx.appcompat.app.AppCompatActivity

class TeacherListActivity : AppCompatActivity()
