/*
 * Declares a screen that adds no behavior and sets no layout.
 */
package com.renrivio.schoolmanagementsystem.Activity.DailyQuiz

import androidx.appcompat.app.AppCompatActivity

class DailyQuizActivity : AppCompatActivity()
