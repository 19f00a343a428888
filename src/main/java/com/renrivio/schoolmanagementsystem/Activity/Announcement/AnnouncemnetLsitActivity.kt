/*
 * Declares an activity with no members, so it behaves as a bare AppCompatActivity.
 */
package com.renrivio.schoolmanagementsystem.Activity.Announcement

import androidx.appcompat.app.AppCompatActivity

class AnnouncemnetLsitActivity : AppCompatActivity()
