/*
 * Shows every batch in a list backed by the shared Links.Temp_batch_list, which each load
 * overwrites, so a row position handed to AddBatchClassActivity refers to the list as last loaded.
 * onCreate only sets up views and listeners. The request runs from onResume, which Android also
 * calls right after onCreate, so the first load and every later reload go through one path.
 */
package com.renrivio.schoolmanagementsystem.Activity.Batch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cymevia.logisticbookingapp.Adpater.BatchClassItemAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.Network.model.BatchList.BatchListBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.BatchList.BatchListDatum
import com.renrivio.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.renrivio.schoolmanagementsystem.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The drawer's "Batch/Class" list: batches in Links.Temp_batch_list, each opening
 * AddBatchClassActivity to edit it; the add button opens it in add mode. Reloads in onResume, so a
 * change made there shows on return.
 */
class BatchClassActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_list)
        init()
        click_fun()
    }

    private fun init() {
        Links.set_screenshot_data(this)
        findViewById<TextView>(R.id.tvTitle).text = resources.getString(R.string.lbl_batch_class)
        findViewById<RecyclerView>(R.id.common_rv).layoutManager = LinearLayoutManager(this)
        // In this document, only this screen turns on add_fab; the other screens that share
        // activity_common_list leave it alone.
        findViewById<FloatingActionButton>(R.id.add_fab).visibility = View.VISIBLE
    }

    private fun click_fun() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<FloatingActionButton>(R.id.add_fab).setOnClickListener {
            // "no"/"0" rather than no extras: this build types getStringExtra as a platform String, so
            // AddBatchClassActivity's getStringExtra(…).toString() would throw on a missing extra.
            startActivity(Intent(this, AddBatchClassActivity::class.java).putExtra("Edit", "no").putExtra("position", "0"))
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume starts a new request, even if one is still running. Replies replace the
        // adapter in the order they arrive.
        api_calling_for_batch_list()
    }

    private fun api_calling_for_batch_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val preferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val call = ServiceCall.callGetBatchList(
            this,
            preferences.getString("Auth_ID", ""),
            preferences.getString("Auth_Token", ""),
            preferences.getString("User_Type", ""),
            preferences.getString("Ins_id", "")
        )
        call.enqueue(object : Callback<BatchListBaseResponse> {
            override fun onResponse(call: Call<BatchListBaseResponse>, response: Response<BatchListBaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                // Only a success value of exactly 1 with a non-null list updates the screen. An
                // empty list gives an empty RecyclerView.
                if (response.body()?.success?.toInt() == 1 && response.body()!!.batchListData != null) {
                    // Overwriting the shared list here is what lets AddBatchClassActivity look up
                    // a batch by the index the row sends.
                    Links.Temp_batch_list = response.body()!!.batchListData as MutableList<BatchListDatum>
                    findViewById<RecyclerView>(R.id.common_rv).adapter =
                        BatchClassItemAdapter(Links.Temp_batch_list, this@BatchClassActivity)
                } else {
                    // A null body or message shows as "null", and the previous adapter, if any,
                    // stays in place.
                    Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<BatchListBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                // A failed request leaves the earlier list on screen.
                Snackbar.make(findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }
}
