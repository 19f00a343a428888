/*
 * Fetches the homework of the currently selected batch and lists it. onCreate sets the layout,
 * prepares the title and list manager, wires the back button, then sends the request. The loading
 * overlay stays up until a callback hides it. A successful reply replaces the shared
 * Links.running_hw_list, which the detail screens search by homework id, so those screens find a
 * homework only after this list has loaded it.
 */
package com.renrivio.schoolmanagementsystem.Activity.HomeWork

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cymevia.logisticbookingapp.Adpater.RunningHWListItemAdapter
import com.google.android.material.snackbar.Snackbar
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.Network.model.HomeWorkList.HomeWorkListBaseResponse
import com.renrivio.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.renrivio.schoolmanagementsystem.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The homework of the batch in Links.selected_batch_id, into Links.running_hw_list (which the rows'
 * taps and HomeWorkDetailActivity read). A student's tap opens the upload screen, staff's the
 * student list; the file icon opens the PDF or image viewer by the homework's file type.
 */
class HomeWorkListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_list)
        init()
        click_fun()
        api_calling_for_home_work_list()
    }

    private fun init() {
        Links.set_screenshot_data(this)
        findViewById<TextView>(R.id.tvTitle).text = resources.getString(R.string.lbl_home_work)
        findViewById<RecyclerView>(R.id.common_rv).layoutManager = LinearLayoutManager(this)
    }

    private fun click_fun() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
    }

    private fun api_calling_for_home_work_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val preferences = getSharedPreferences("School App", MODE_PRIVATE)
        // Read once and used both for the request and for the adapter, so the rows follow the same
        // user type the server was asked with.
        val User_Type = preferences.getString("User_Type", "")
        // Links.selected_batch_id must already be set when this screen opens, because it decides
        // whose homework is returned.
        val call = ServiceCall.callGetHomeWorkList(
            this, preferences.getString("Auth_ID", ""), preferences.getString("Auth_Token", ""),
            User_Type, preferences.getString("Ins_id", ""), Links.selected_batch_id
        )
        call.enqueue(object : Callback<HomeWorkListBaseResponse> {
            override fun onResponse(call: Call<HomeWorkListBaseResponse>, response: Response<HomeWorkListBaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                // Only a success of 1 updates the shared list. On any other reply the previous
                // Links.running_hw_list stays as it was.
                if (response.body()?.success?.toInt() == 1) {
                    Links.running_hw_list = response.body()!!.homeworkData
                    // A null User_Type reaches the adapter as the text null.
                    findViewById<RecyclerView>(R.id.common_rv).adapter =
                        RunningHWListItemAdapter("" + User_Type, Links.running_hw_list, this@HomeWorkListActivity)
                } else {
                    Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<HomeWorkListBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                // A failure leaves both the list and Links.running_hw_list unchanged and shows the
                // error text.
                Snackbar.make(findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }
}
