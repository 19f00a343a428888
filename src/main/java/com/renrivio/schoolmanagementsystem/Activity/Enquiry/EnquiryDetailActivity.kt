package com.renrivio.schoolmanagementsystem.Activity.Enquiry

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.R

/**
 * The enquiry at the "selected_pos" extra of Links.Inquiry_list (the only list, sent with type
 * "all"): the student's name, number, and the date and time it was added.
 */
class EnquiryDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_text)
        Links.set_screenshot_data(this)
        val enquiry = Links.Inquiry_list[intent.getStringExtra("selected_pos").toString().toInt()]
        findViewById<TextView>(R.id.tvTitle).text = "" + enquiry.getStudentName()
        findViewById<TextView>(R.id.detail_txt).text =
            "" + enquiry.getStudentContactNumber() + "\n" + enquiry.getAddedDate() + " " + enquiry.getAddedTime()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
    }
}
