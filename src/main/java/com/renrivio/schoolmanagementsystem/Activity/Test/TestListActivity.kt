/*
 * A screen with only AppCompatActivity's defaults; it sets no content view at all.
 */
package com.renrivio.schoolmanagementsystem.Activity.Test

import androidx.appcompat.app.AppCompatActivity

class TestListActivity : AppCompatActivity()
