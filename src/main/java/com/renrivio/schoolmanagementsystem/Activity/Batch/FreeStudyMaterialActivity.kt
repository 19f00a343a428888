/*
 * Collects a name, a type picked from a two-item spinner and a link, and sends them in one add
 * request together with the saved credentials and Links.selected_batch_id. The screen closes only
 * on a reply whose success is exactly 1, which returns control to ViewBatchActivity. Any other
 * reply or a failure keeps the form filled in and shows the message.
 */
package com.renrivio.schoolmanagementsystem.Activity.Batch

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.snackbar.Snackbar
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.Network.model.BaseResponse
import com.renrivio.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.renrivio.schoolmanagementsystem.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Adds a free (demo) material to the batch ViewBatchActivity shows (Links.selected_batch_id):
 * a name, a type ("video link" or "file") and its link. ViewBatchActivity reloads its lists in
 * onResume.
 */
class FreeStudyMaterialActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_study_material)
        Links.set_screenshot_data(this)
        // These are the exact strings sent as the type. "video link" and "file" match the values
        // DemoMaterialItemAdapter compares to pick its icon and viewer.
        findViewById<Spinner>(R.id.material_type_sp).adapter =
            ArrayAdapter(this, R.layout.spinnerlayout, R.id.txt_spinner, listOf("video link", "file"))
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        // Every tap sends a new request. No field is checked first, so an empty name or link is
        // sent as "".
        findViewById<Button>(R.id.btn_submit).setOnClickListener { api_calling_for_add_material() }
    }

    private fun api_calling_for_add_material() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val preferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val call = ServiceCall.callAddDemoStudyMaterial(
            this,
            preferences.getString("Auth_ID", ""),
            preferences.getString("Auth_Token", ""),
            preferences.getString("User_Type", ""),
            preferences.getString("Ins_id", ""),
            Links.selected_batch_id,
            findViewById<EditText>(R.id.et_material_name).text.toString(),
            findViewById<Spinner>(R.id.material_type_sp).selectedItem.toString(),
            findViewById<EditText>(R.id.et_material_link).text.toString()
        )
        call.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                // On success the screen closes without a message.
                if (response.body()?.success?.toInt() == 1) {
                    finish()
                } else {
                    // On an unsuccessful reply the entered values stay, so the user can correct
                    // them and submit again. A null message shows as "null".
                    Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                // A failure without a message shows as "null", and the form stays as entered.
                Snackbar.make(findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }
}
