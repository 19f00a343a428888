/*
 * Extends the shared home screen for a student: it gates the batch feature rows and runs a batch
 * purchase. The purchase is stateful. startPayment records the batch id and amount and opens
 * Razorpay checkout, and the SDK later calls onPaymentSuccess or onPaymentError on this activity.
 * On success, the payment id, saved credentials, recorded batch and amount, and the buyer and
 * shipping fields set through the setters are sent as a subscription. The screen is then recreated
 * if the server accepts it.
 */
package com.renrivio.schoolmanagementsystem.Activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.razorpay.PaymentResultListener
import com.renrivio.schoolmanagementsystem.Activity.Admin.HomeActivity
import com.renrivio.schoolmanagementsystem.Activity.Announcement.AnnouncemnetLsitActivity
import com.renrivio.schoolmanagementsystem.Activity.Book.BookListActivity
import com.renrivio.schoolmanagementsystem.Activity.DailyQuiz.DailyQuizActivity
import com.renrivio.schoolmanagementsystem.Activity.DoubtSession.DoubtSessionActivity
import com.renrivio.schoolmanagementsystem.Activity.Gallery.GalleryActivity
import com.renrivio.schoolmanagementsystem.Activity.HomeWork.HomeWorkListActivity
import com.renrivio.schoolmanagementsystem.Activity.Live.GetLiveClassActivity
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.SubjectActivity
import com.renrivio.schoolmanagementsystem.Activity.Test.TestListActivity
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.Network.model.BaseResponse
import com.renrivio.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.renrivio.schoolmanagementsystem.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeStudentActivity : HomeActivity(), PaymentResultListener {

    /**
     * Holds the batch of the payment in progress. startPayment sets it, and it is read when the
     * subscription is sent after checkout returns.
     */
    private var Batch_id = ""
    /**
     * These buyer and shipping fields start empty and change only through the setters below.
     * Whatever they hold when a payment succeeds is what the subscription request sends.
     */
    private var name = ""
    private var mobile_no = ""
    private var shipping_addres = ""
    private var city = ""
    private var state = ""
    private var pincode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A student opens the selected batch's rows only once it is bought or free, as
        // ViewBatchActivity does.
        mapOf(
            R.id.test_rel to TestListActivity::class.java, R.id.study_material_rel to SubjectActivity::class.java,
            R.id.live_class_rel to GetLiveClassActivity::class.java, R.id.live_class_li to GetLiveClassActivity::class.java,
            R.id.daily_quiz_rel to DailyQuizActivity::class.java, R.id.home_work_rel to HomeWorkListActivity::class.java,
            R.id.doubt_session_rel to DoubtSessionActivity::class.java, R.id.announcement_rel to AnnouncemnetLsitActivity::class.java,
            R.id.book_rel to BookListActivity::class.java, R.id.gallery_rel to GalleryActivity::class.java
        ).forEach { (id, screen) ->
            findViewById<View>(id).setOnClickListener {
                // Every mapped row closes the navigation drawer first, whether or not its screen
                // then opens.
                findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
                // The purchase flag is read at tap time, so it reflects the batch selected when
                // the row is tapped, not when the listener was set.
                if (Links.selected_batch_is_purchase) {
                    startActivity(Intent(this, screen))
                } else {
                    Snackbar.make(findViewById(R.id.main_layout), "Please purchase this batch", Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }

    fun setName(name: String) { this.name = name }
    fun setMobile_no(mobile_no: String) { this.mobile_no = mobile_no }
    fun setShipping_addres(shipping_addres: String) { this.shipping_addres = shipping_addres }
    fun setCity(city: String) { this.city = city }
    fun setState(state: String) { this.state = state }
    fun setPincode(pincode: String) { this.pincode = pincode }

    /**
     * Shows a bottom sheet for delivery details. Its submit button is handled by a
     * ShippingDialogClickListener, which receives the sheet, this activity, the offer price and
     * the batch id.
     */
    fun add_shipping_dialogbox(offer_price: Int, batch_id: String) {
        val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(R.layout.add_receive_bottom_sheet_layout)
        dialog.findViewById<RelativeLayout>(R.id.btn_submit_rel)!!
            .setOnClickListener(ShippingDialogClickListener(dialog, this, offer_price, batch_id))
        dialog.show()
    }

    /**
     * Must run before checkout completes, because onPaymentSuccess relies on the batch id and
     * amount stored here. The amount is kept in whole units as text: 499 is saved as "499", while
     * checkout is asked for 49900.
     */
    fun startPayment(plan_amount: Int, batch_id: String) {
        Links.payment_amount = plan_amount.toString()
        Batch_id = batch_id
        open_batch_checkout(this, plan_amount)
    }

    override fun onPaymentSuccess(razorpayPaymentID: String?) {
        // The payment id is turned into a string by joining it to "", so a null id is sent as
        // "null".
        api_calling_for_student_subscription("" + razorpayPaymentID)
    }

    override fun onPaymentError(code: Int, response: String?) {
        // Shows Razorpay's error response. Nothing is sent to the server, and the stored batch and
        // amount stay as they were.
        Snackbar.make(findViewById(R.id.main_layout), "" + response, Snackbar.LENGTH_LONG).show()
    }

    private fun api_calling_for_student_subscription(payment_id: String) {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val preferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // Arguments are the four saved credentials, then batch, buyer name, phone, amount and
        // payment id, then the four shipping fields.
        ServiceCall.callStudentSubscription(
            this,
            preferences.getString("Auth_ID", ""),
            preferences.getString("Auth_Token", ""),
            preferences.getString("User_Type", ""),
            preferences.getString("Ins_id", ""),
            Batch_id,
            name,
            mobile_no,
            Links.payment_amount,
            payment_id,
            shipping_addres,
            city,
            state,
            pincode
        ).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                // The server's message is shown for success and failure alike.
                Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                // Only a success of 1 leads to the delayed recreate, and any other reply leaves
                // the screen as it is.
                if (response.body()?.success?.toInt() == 1) {
                    // Reloads the home so the batch shows as purchased.
                    withDelay(2000) { recreate() }
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                // A network failure after a completed payment only shows the error, and the
                // subscription is not sent again here.
                Snackbar.make(findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }
}
