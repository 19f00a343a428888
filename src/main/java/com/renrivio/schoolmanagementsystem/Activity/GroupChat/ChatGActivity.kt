/*
 * Shows the passed user_name as the title and user_no as the body text in the shared detail
 * layout, and the back button closes it. A missing extra is joined to an empty string, so it
 * appears as the text null.
 */
package com.renrivio.schoolmanagementsystem.Activity.GroupChat

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.R

/**
 * Shows the person it is handed ("user_name", "user_no"; TeacherGItemAdapter also sends "user_id"
 * and "user_type").
 */
class ChatGActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_text)
        Links.set_screenshot_data(this)
        findViewById<TextView>(R.id.tvTitle).text = "" + intent.getStringExtra("user_name")
        findViewById<TextView>(R.id.detail_txt).text = "" + intent.getStringExtra("user_no")
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
    }
}
