/*
 * An activity with no members of its own; everything comes from AppCompatActivity.
 */
package com.renrivio.schoolmanagementsystem.Activity.Slider

import androidx.appcompat.app.AppCompatActivity

class SilderActivity : AppCompatActivity()
