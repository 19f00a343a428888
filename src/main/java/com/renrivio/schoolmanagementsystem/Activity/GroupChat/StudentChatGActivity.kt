/*
 * Fetches the institute's teacher list and shows it through TeacherGItemAdapter. The steps match
 * the other list screens: layout, then title and layout manager, then the back button, then the
 * request. The loading overlay stays up until a callback hides it. Unlike the enquiry and homework
 * lists, the reply goes straight to the adapter and is kept in no shared Links field.
 */
package com.renrivio.schoolmanagementsystem.Activity.GroupChat

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cymevia.logisticbookingapp.Adpater.TeacherGItemAdapter
import com.google.android.material.snackbar.Snackbar
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.Network.model.TeacherList.TeacherListBaseResponse
import com.renrivio.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.renrivio.schoolmanagementsystem.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The institute's teachers; tapping one opens ChatGActivity with that teacher.
 */
class StudentChatGActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_list)
        init()
        click_fun()
        api_calling_for_teacher_list()
    }

    private fun init() {
        Links.set_screenshot_data(this)
        findViewById<TextView>(R.id.tvTitle).text = resources.getString(R.string.lbl_group_chat)
        findViewById<RecyclerView>(R.id.common_rv).layoutManager = LinearLayoutManager(this)
    }

    private fun click_fun() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
    }

    private fun api_calling_for_teacher_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val preferences = getSharedPreferences("School App", MODE_PRIVATE)
        // The credentials and institute id come from the "School App" preferences, and each is
        // empty when unset.
        val call = ServiceCall.callGetTeacherList(
            this, preferences.getString("Auth_ID", ""), preferences.getString("Auth_Token", ""),
            preferences.getString("User_Type", ""), preferences.getString("Ins_id", "")
        )
        call.enqueue(object : Callback<TeacherListBaseResponse> {
            override fun onResponse(call: Call<TeacherListBaseResponse>, response: Response<TeacherListBaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                // Only a body whose success field is 1 fills the list. Anything else, including no
                // body, falls to the message branch.
                if (response.body()?.success?.toInt() == 1) {
                    // The adapter is set only here. Until then the list view has a layout manager
                    // but no adapter, so it shows nothing.
                    findViewById<RecyclerView>(R.id.common_rv).adapter =
                        TeacherGItemAdapter(response.body()!!.teacherListData, this@StudentChatGActivity)
                } else {
                    // Shows the server's message, which reads as null when the body is missing.
                    Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<TeacherListBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                // Shows the failure's message. The list keeps whatever it showed before, which on
                // a first load is nothing.
                Snackbar.make(findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }
}
