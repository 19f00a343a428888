/*
 * Builds Razorpay checkout options from the institute id, email and contact number saved in the
 * "School App" preferences, then opens the payment sheet over the given activity. Razorpay reports
 * the result to that activity as a PaymentResultListener, which HomeStudentActivity implements.
 */
package com.renrivio.schoolmanagementsystem.Activity

import android.app.Activity
import android.content.Context
import android.util.Log
import com.razorpay.Checkout
import com.renrivio.schoolmanagementsystem.R
import org.json.JSONObject

// Opens Razorpay's checkout for a batch's price, with the options ViewBatchActivity.startPayment sends.
fun open_batch_checkout(activity: Activity, plan_amount: Int) {
    val co = Checkout()
    co.setKeyID("YOUR_RAZORPAY_KEY_ID")
    co.setImage(R.drawable.app_logo)
    try {
        val preferences = activity.getSharedPreferences("School App", Context.MODE_PRIVATE)
        val options = JSONObject()
        options.put("name", "" + activity.resources.getString(R.string.app_name))
        options.put("description", "Instituted ID : " + preferences.getString("Ins_id", ""))
        options.put("image", "" + R.drawable.app_logo)
        options.put("order_id", "")
        options.put("theme.color", "#3399cc")
        options.put("currency", "INR")
        // Razorpay takes the amount in the smallest currency unit, so a price of 499 is sent as
        // 49900.
        options.put("amount", plan_amount * 100)
        options.put("prefill.email", "" + preferences.getString("Email", ""))
        options.put("prefill.contact", "" + preferences.getString("ContactNumber", ""))
        co.open(activity, options)
    } catch (e: Exception) {
        // Any failure while building the options or opening checkout is only logged, and the user
        // sees nothing.
        Log.e("PaymentLog", "Error in starting Razorpay Checkout", e)
    }
}
