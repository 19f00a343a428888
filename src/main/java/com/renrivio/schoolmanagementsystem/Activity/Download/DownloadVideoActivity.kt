/*
 * Declares a screen that adds nothing and sets no content view.
 */
package com.renrivio.schoolmanagementsystem.Activity.Download

import androidx.appcompat.app.AppCompatActivity

class DownloadVideoActivity : AppCompatActivity()
