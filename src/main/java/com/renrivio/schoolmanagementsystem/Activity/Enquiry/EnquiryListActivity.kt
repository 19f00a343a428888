/*
 * Loads the institute's enquiries from the server and lists them. onCreate sets the layout, init
 * prepares the title and list manager, and click_fun wires the back button. The request goes out
 * last, and the loading overlay stays up until either callback hides it. A successful reply
 * replaces the shared Links.Inquiry_list before the adapter is built on it, and
 * EnquiryDetailActivity later reads that list by index.
 */
package com.renrivio.schoolmanagementsystem.Activity.Enquiry

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cymevia.logisticbookingapp.Adpater.AllEnquiryListItemAdapter
import com.google.android.material.snackbar.Snackbar
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.Network.model.Inquirylist.InquiryListBaseResponse
import com.renrivio.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.renrivio.schoolmanagementsystem.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The institute's enquiries, into Links.Inquiry_list: a row's view button opens
 * EnquiryDetailActivity with the row's index in that list.
 */
class EnquiryListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_list)
        init()
        click_fun()
        api_calling_for_enquiry_list()
    }

    private fun init() {
        Links.set_screenshot_data(this)
        findViewById<TextView>(R.id.tvTitle).text = resources.getString(R.string.lbl_enquiry)
        findViewById<RecyclerView>(R.id.common_rv).layoutManager = LinearLayoutManager(this)
    }

    private fun click_fun() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
    }

    /**
     * Sends the Auth_ID, Auth_Token, User_Type and Ins_id saved in the "School App" preferences,
     * and a missing key goes as an empty string.
     */
    private fun api_calling_for_enquiry_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val preferences = getSharedPreferences("School App", MODE_PRIVATE)
        val call = ServiceCall.callGetInquiryList(
            this, preferences.getString("Auth_ID", ""), preferences.getString("Auth_Token", ""),
            preferences.getString("User_Type", ""), preferences.getString("Ins_id", "")
        )
        call.enqueue(object : Callback<InquiryListBaseResponse> {
            override fun onResponse(call: Call<InquiryListBaseResponse>, response: Response<InquiryListBaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                // Success means the body's success field equals 1. A missing body makes the left
                // side null, so that reply takes the message branch.
                if (response.body()?.success?.toInt() == 1) {
                    // The list is stored before the adapter is built, so the index a row passes on
                    // points into this same list.
                    Links.Inquiry_list = response.body()!!.inquiryData
                    findViewById<RecyclerView>(R.id.common_rv).adapter =
                        AllEnquiryListItemAdapter(Links.Inquiry_list, this@EnquiryListActivity)
                } else {
                    // Shows the server's message, which reads as the text null when there is no
                    // body.
                    Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<InquiryListBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                // Network or parsing failures show the throwable's message, and the list is left
                // as it was.
                Snackbar.make(findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }
}
