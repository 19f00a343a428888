/*
 * An activity with no members of its own; everything comes from AppCompatActivity.
 */
package com.renrivio.schoolmanagementsystem.Activity.Notification

import androidx.appcompat.app.AppCompatActivity

class NotificationActivity : AppCompatActivity()
