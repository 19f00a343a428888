/*
 * Declares a screen with no members of its own and no layout.
 */
package com.renrivio.schoolmanagementsystem.Activity.Chat

import androidx.appcompat.app.AppCompatActivity

class StudentChatListActivity : AppCompatActivity()
