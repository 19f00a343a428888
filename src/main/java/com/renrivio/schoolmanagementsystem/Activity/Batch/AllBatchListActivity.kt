/*
 * Loads the batch list, stores it in Links.batch_list and shows it through AllBatchItemAdapter.
 * startPayment saves the amount in Links.payment_amount and the batch in Batch_id before
 * open_batch_checkout opens the checkout. Razorpay reports the outcome through this activity's
 * PaymentResultListener methods, and the subscription request reads both saved values at that
 * point. A successful subscription reply runs the batch list request again.
 */
package com.renrivio.schoolmanagementsystem.Activity.Batch

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cymevia.logisticbookingapp.Adpater.AllBatchItemAdapter
import com.google.android.material.snackbar.Snackbar
import com.razorpay.PaymentResultListener
import com.renrivio.schoolmanagementsystem.Activity.open_batch_checkout
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.Network.model.BaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.BatchList.BatchListBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.BatchList.BatchListDatum
import com.renrivio.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.renrivio.schoolmanagementsystem.R


import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * HomeActivity's "view all": every batch in Links.batch_list. A row's Buy pays through Razorpay
 * as ViewBatchActivity does; a successful payment is recorded and the list reloaded.
 */
class AllBatchListActivity : AppCompatActivity(), PaymentResultListener {

    /**
     * Holds the batch being bought from startPayment until the subscription request is built. It
     * is empty until startPayment runs.
     */
    var Batch_id = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_list)
        Links.set_screenshot_data(this)
        findViewById<TextView>(R.id.tvTitle).text = resources.getString(R.string.lbl_all_batches)
        findViewById<RecyclerView>(R.id.common_rv).layoutManager = LinearLayoutManager(this)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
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
                // Both the success value and a non-null list are required. An empty list still
                // passes, giving an empty RecyclerView.
                if (response.body()?.success?.toInt() == 1 && response.body()!!.batchListData != null) {
                    // This overwrites the shared Links.batch_list, so any other screen reading it
                    // sees this latest list.
                    Links.batch_list = response.body()!!.batchListData as MutableList<BatchListDatum>
                    findViewById<RecyclerView>(R.id.common_rv).adapter =
                        AllBatchItemAdapter(Links.batch_list, this@AllBatchListActivity)
                } else {
                    // A null body or message shows as "null".
                    Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<BatchListBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /**
     * The amount is saved as text, e.g. 499 as "499", and that same text is sent to the server
     * once payment succeeds. Both values must be saved before checkout, because the result arrives
     * later through a separate callback.
     */
    fun startPayment(plan_amount: Int, batch_id: String) {
        Links.payment_amount = plan_amount.toString()
        Batch_id = batch_id
        open_batch_checkout(this, plan_amount)
    }

    /**
     * A null payment id becomes the text "null" through the "" prefix.
     */
    override fun onPaymentSuccess(razorpayPaymentID: String?) {
        api_calling_for_student_subscription("" + razorpayPaymentID)
    }

    /**
     * A payment error is only logged. No server call is made, no message is shown, and Batch_id
     * and Links.payment_amount keep the values from startPayment.
     */
    override fun onPaymentError(code: Int, response: String?) {
        Log.e("PaymentLog", "Error  " + response + " " + code)
    }

    private fun api_calling_for_student_subscription(payment_id: String) {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val preferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // This sends the batch and amount saved by startPayment together with Razorpay's payment
        // id. Every other argument goes as an empty string.
        val call = ServiceCall.callStudentSubscription(
            this,
            preferences.getString("Auth_ID", ""),
            preferences.getString("Auth_Token", ""),
            preferences.getString("User_Type", ""),
            preferences.getString("Ins_id", ""),
            Batch_id,
            "",
            "",
            Links.payment_amount,
            payment_id,
            "",
            "",
            "",
            ""
        )
        call.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                // The list reloads only after a successful reply. The reload shows loading_layout
                // again and replaces the adapter with a fresh one.
                if (response.body()?.success?.toInt() == 1) {
                    api_calling_for_batch_list()
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                // A failed subscription request leaves the list as it was.
                Snackbar.make(findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }
}
