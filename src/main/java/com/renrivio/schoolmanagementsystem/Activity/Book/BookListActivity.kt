/*
 * Declares a screen that adds nothing to AppCompatActivity and sets no layout.
 */
package com.renrivio.schoolmanagementsystem.Activity.Book

import androidx.appcompat.app.AppCompatActivity

class BookListActivity : AppCompatActivity()
