package com.renrivio.schoolmanagementsystem.Activity.HomeWork

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.R

/**
 * Shows the homework of the "Home_id" extra, looked up in Links.running_hw_list (filled by
 * HomeWorkListActivity): its title and description. The three screens RunningHWListItemAdapter
 * opens are this screen.
 */
abstract class HomeWorkDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_text)
        Links.set_screenshot_data(this)
        val home_work = Links.running_hw_list.firstOrNull { it.khcHomewWorkId == intent.getStringExtra("Home_id") }
        findViewById<TextView>(R.id.tvTitle).text = "" + home_work?.khcHomeworkTitle
        findViewById<TextView>(R.id.detail_txt).text = "" + home_work?.khcDescription
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
    }
}
