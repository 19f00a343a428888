/*
 * An activity with no members of its own; everything comes from AppCompatActivity.
 */
package com.renrivio.schoolmanagementsystem.Activity.Settings

import androidx.appcompat.app.AppCompatActivity

class SettingsActivity : AppCompatActivity()
