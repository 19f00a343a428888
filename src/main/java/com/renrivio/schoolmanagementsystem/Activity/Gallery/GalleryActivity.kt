/*
 * A screen with only AppCompatActivity's defaults; it sets no layout of its own.
 */
package com.renrivio.schoolmanagementsystem.Activity.Gallery

import androidx.appcompat.app.AppCompatActivity

class GalleryActivity : AppCompatActivity()
