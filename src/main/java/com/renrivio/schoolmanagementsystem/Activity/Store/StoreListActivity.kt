/*
 * Loads the course list from the server with the credentials saved in "School App" preferences and
 * shows it through StoreListItemAdapter. onCreate only prepares the title, the layout manager and
 * the back button. The request is started from onResume, so the first load also comes from there.
 * The response list is first stored in the shared Links.Store_list and then handed to the adapter.
 * A loading overlay covers the list while a request runs and is hidden on every outcome.
 */
package com.renrivio.schoolmanagementsystem.Activity.Store

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevia.logisticbookingapp.Adpater.StoreListItemAdapter
import com.google.android.material.snackbar.Snackbar
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.Network.model.StoreDetail.StoreDetailBaseResponse
import com.renrivio.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.renrivio.schoolmanagementsystem.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The store's courses. The list is fetched again on resume, so a course bought meanwhile shows as bought.
 */
class StoreListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_list)
        init()
        click_fun()
    }

    private fun init() {
        // Applies the saved screenshot setting to this window and records the application context
        // that Links.VersionChecker reads later.
        Links.set_screenshot_data(this)
        findViewById<TextView>(R.id.tvTitle).text = resources.getString(R.string.lbl_store)
        findViewById<RecyclerView>(R.id.common_rv).layoutManager = LinearLayoutManager(applicationContext)
    }

    private fun click_fun() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        api_calling_for_store_list()
    }

    private fun api_calling_for_store_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val preferences = getSharedPreferences("School App", MODE_PRIVATE)
        // A missing key reads as the "" default, and that empty value is sent unchanged.
        val Auth_id = preferences.getString("Auth_ID", "")
        val Auth_Token = preferences.getString("Auth_Token", "")
        val User_Type = preferences.getString("User_Type", "")
        val Ins_id = preferences.getString("Ins_id", "")
        val call = ServiceCall.callGetStoreList(this, Auth_id, Auth_Token, User_Type, Ins_id)
        call.enqueue(object : Callback<StoreDetailBaseResponse> {
            override fun onResponse(call: Call<StoreDetailBaseResponse>, response: Response<StoreDetailBaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                // Both the HTTP status and a body success value that converts to 1 are required. A
                // null body makes the safe-call chain null, so that case also takes the else
                // branch.
                if (response.isSuccessful && response.body()?.success?.toInt() == 1) {
                    Links.Store_list = response.body()!!.courseData
                    // Each resume builds a fresh adapter over the newly stored list, so no item
                    // from an earlier load survives.
                    findViewById<RecyclerView>(R.id.common_rv).adapter = StoreListItemAdapter(Links.Store_list, this@StoreListActivity)
                } else {
                    // With a null body, "" + null gives the text "null".
                    Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            // Retrofit calls this when the request could not run or its response could not be
            // read. A null t.message also shows as "null".
            override fun onFailure(call: Call<StoreDetailBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }
}
