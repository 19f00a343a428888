/*
 * Declares an activity with no members, so it behaves as a bare AppCompatActivity.
 */
package com.renrivio.schoolmanagementsystem.Activity.Admin

import androidx.appcompat.app.AppCompatActivity

class EditSubAdminActivity : AppCompatActivity()
