/*
 * onCreate sets the shared list layout and then runs init, click_fun and the request in that
 * order, so the RecyclerView has its layout manager before any response can attach an adapter. The
 * request sends the saved user id, token, user type and institute id from the "School App"
 * preferences. It shows loading_layout while it runs and, on success, sets an
 * AbsentStudentItemAdapter over the returned studentsData. A failed or unsuccessful reply hides
 * the loading view and shows the message in a Snackbar.
 */
package com.renrivio.schoolmanagementsystem.Activity.Attendance

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cymevia.logisticbookingapp.Adpater.AbsentStudentItemAdapter
import com.google.android.material.snackbar.Snackbar
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.Network.model.Attendence.AbsentStudentBaseResponse
import com.renrivio.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.renrivio.schoolmanagementsystem.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The absent students of the batch in Links.selected_batch_id.
 */
class AttendanceListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_list)
        init()
        click_fun()
        api_calling_for_absent_student_list()
    }

    private fun init() {
        Links.set_screenshot_data(this)
        findViewById<TextView>(R.id.tvTitle).text = resources.getString(R.string.lbl_attendance)
        findViewById<RecyclerView>(R.id.common_rv).layoutManager = LinearLayoutManager(this)
    }

    private fun click_fun() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
    }

    private fun api_calling_for_absent_student_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        // Any key missing from preferences is read as "" and sent as is.
        val preferences = getSharedPreferences("School App", MODE_PRIVATE)
        // Links.selected_batch_id is read when the call is built, so it uses whichever batch was
        // last stored there.
        val call = ServiceCall.callGetAbsentStudentList(
            this, preferences.getString("Auth_ID", ""), preferences.getString("Auth_Token", ""),
            preferences.getString("User_Type", ""), preferences.getString("Ins_id", ""), Links.selected_batch_id
        )
        call.enqueue(object : Callback<AbsentStudentBaseResponse> {
            override fun onResponse(call: Call<AbsentStudentBaseResponse>, response: Response<AbsentStudentBaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                // A missing body or missing success field makes the left side null, so only a
                // reply whose success is exactly 1 reaches the adapter.
                if (response.body()?.success?.toInt() == 1) {
                    // The check above passes only when body() is non-null, so the !! here cannot
                    // meet null.
                    findViewById<RecyclerView>(R.id.common_rv).adapter =
                        AbsentStudentItemAdapter(response.body()!!.studentsData, this@AttendanceListActivity)
                } else {
                    // A null body or message shows as the text "null".
                    Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<AbsentStudentBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                // A throwable without a message shows as "null".
                Snackbar.make(findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }
}
