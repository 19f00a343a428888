/*
 * Gives activities one reusable Retrofit callback for calls whose reply is a bare BaseResponse, so
 * each caller supplies only what happens after success. The host activity must contain views with
 * the ids loading_layout and main_layout, because both branches look them up on it.
 */
package com.renrivio.schoolmanagementsystem.Activity

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import com.google.android.material.snackbar.Snackbar
import com.renrivio.schoolmanagementsystem.Network.model.BaseResponse
import com.renrivio.schoolmanagementsystem.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback of a call answered with a plain BaseResponse: hides the activity's loading_layout,
 * shows the server's message and runs done when success is 1.
 */
class BaseResponseCallback(private val activity: Activity, private val done: () -> Unit) : Callback<BaseResponse> {

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        activity.findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
        // The server's message shows for successful and unsuccessful replies alike, and it appears
        // before done runs.
        Snackbar.make(activity.findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
        // Only a success value of exactly 1 runs done. A null body or field skips it.
        if (response.body()?.success?.toInt() == 1) {
            done()
        }
    }

    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        activity.findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
        // A network or parse failure never calls done.
        Snackbar.make(activity.findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
    }
}
