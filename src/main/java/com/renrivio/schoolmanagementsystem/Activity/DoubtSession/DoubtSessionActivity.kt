/*
 * Declares a screen with no code of its own and no layout.
 */
package com.renrivio.schoolmanagementsystem.Activity.DoubtSession

import androidx.appcompat.app.AppCompatActivity

class DoubtSessionActivity : AppCompatActivity()
