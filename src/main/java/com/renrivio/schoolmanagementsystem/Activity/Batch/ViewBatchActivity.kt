/*
 * Shows one batch taken from one of two shared in-memory lists, decides whether the user may open
 * its sections, lists its demo study material and takes payment for it through Razorpay Checkout.
 * onCreate runs init, which reads the intent, finds the batch's index and starts three material
 * requests. Then set_data fills the header and sets the shared purchase flag that every section
 * entry in click_on_button checks before opening its screen. Buying goes from the buy button,
 * sometimes through a shipping-address sheet, to startPayment. Razorpay then calls
 * onPaymentSuccess, which posts the subscription to the server using Batch_id, shipping_addres and
 * Links.payment_amount, all set before the checkout opened.
 */
package com.renrivio.schoolmanagementsystem.Activity.Batch

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.cymevia.logisticbookingapp.Adpater.DemoMaterialItemAdapter
import com.cymevia.logisticbookingapp.Adpater.DemoPDFMaterialItemAdapter
import com.cymevia.logisticbookingapp.Adpater.DemoVideoMaterialItemAdapter
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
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
import com.renrivio.schoolmanagementsystem.Network.model.DemoStudyMaterial.MaterialListBaseResponse
import com.renrivio.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.renrivio.schoolmanagementsystem.R

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements PaymentResultListener so that Razorpay Checkout, opened with this activity in
 * startPayment, reports its outcome back through onPaymentSuccess and onPaymentError.
 */
class ViewBatchActivity : AppCompatActivity(), PaymentResultListener {

    /**
     * Selected section: 0 shows the overview, 1 the free-material area and any other value the
     * batch content. The section headers in click_fun write it and set_tab_data reads it.
     */
    var click = 0
    /**
     * Index of the batch in whichever list Type selects; every lookup in set_data and in the buy
     * button reads that list at this index.
     */
    var selected_pos = 0
    /**
     * Batch id copied in startPayment and read later by api_calling_for_student_subscription,
     * because the Razorpay success callback carries only the payment id.
     */
    var Batch_id = ""
    /**
     * Address sent with the subscription. The buy button clears it and only the shipping sheet
     * fills it, so a purchase that skips the sheet sends an empty string.
     */
    var shipping_addres = ""
    /**
     * Batch id from the intent extra; it is used to find selected_pos and is sent as the class
     * parameter of every material request.
     */
    var selected_batch_id = ""
    /**
     * List selector from the intent: "0" means Links.batch_list and anything else means
     * Links.pendrive_batch_list; "1" also makes the buy button ask for a shipping address first.
     */
    var Type = ""
    /**
     * init must run before set_data, because set_data indexes the lists with selected_pos and
     * Type, which init fills. click_fun runs after init so its tab listener attaches to tabs that
     * already exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView = window.decorView
        // Plain assignment replaces the whole flag set, so only the light-status-bar flag (dark
        // icons) stays on.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        setContentView(R.layout.activity_view_batch)
        init()
        set_data()
        click_fun()
        click_on_button()
    }

    private fun init() {
        Links.set_screenshot_data(this)
        // getStringExtra returns null for a missing extra and toString turns that into the text
        // "null", so a missing id surfaces as a failed lookup below rather than here.
        selected_batch_id = intent.getStringExtra("batch_id").toString()
        // A missing type extra becomes "null", which is not "0", so it selects the pendrive list.
        Type = intent.getStringExtra("type").toString()
        // Matches batchId across the chosen list: with ids ["7", "12", "30"] and selected_batch_id
        // "12" the index is 1. An id that is not present gives -1, which set_data then uses as a
        // list index.
        selected_pos = (if (Type == "0") Links.batch_list.map { it.batchId } else Links.pendrive_batch_list.map { it.batchId }).indexOf(selected_batch_id)
        only_for_78()
        // Starts on the overview section, and set_tab_data applies that at once.
        click = 0
        set_tab_data()
        // Each of the three material lists gets its own vertical layout manager before the request
        // callbacks attach adapters to it.
        findViewById<RecyclerView>(R.id.all_material_rv)
            .layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.video_material_rv)
            .layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.pdf_material_rv)
            .layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        // Adds the three tabs whose positions 0, 1 and 2 the listener in click_fun maps to the
        // all, video and PDF lists.
        setupViewPager()
        // The three requests run in parallel and share one loading overlay, which the first reply
        // to arrive hides. onResume sends the same three again right after onCreate, so on first
        // launch each list is fetched twice and the last reply fills it.
        api_calling_for_study_material_list()
        api_calling_for_study_video_list()
        api_calling_for_study_pdf_list()
    }

    /**
     * Fills the header from the selected batch and decides access. The two branches do the same
     * thing apart from the list they read and some property names (getmBatchDescription against
     * batchDescription, getmIsPurchased against isPurchased, getmSubscriptionExpiredDate against
     * subscriptionExpiredDate), so a change to one branch usually needs the same change in the
     * other.
     */
    private fun set_data() {
        if (Type == "0") {
            // Concatenating with "" turns a null value into the text null instead of failing.
            findViewById<TextView>(R.id.tvTitle).text = "" + Links.batch_list[selected_pos].batchName
            // A Free batch shows its type as the title and hides the free-material header; any
            // other type shows the batch name and shows the header.
            if (Links.batch_list[selected_pos].batchType == "Free") {
                findViewById<TextView>(R.id.batch_title).text =
                    "" + Links.batch_list[selected_pos].batchType
                findViewById<TextView>(R.id.batch_content_txt).text =
                    "" + getResources().getString(R.string.lbl_contents)
                findViewById<RelativeLayout>(R.id.free_material_rel).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.batch_title).text =
                    "" + Links.batch_list[selected_pos].batchName
                findViewById<TextView>(R.id.batch_content_txt).text =
                    "" + getResources().getString(R.string.lbl_paid_contents)
                findViewById<RelativeLayout>(R.id.free_material_rel).visibility = View.VISIBLE
            }
            // The description view is only ever made visible here; when the description is empty
            // it keeps the visibility the layout gives it.
            if (Links.batch_list[selected_pos].getmBatchDescription().isNotEmpty()) {
                findViewById<TextView>(R.id.batch_description).visibility = View.VISIBLE
                findViewById<TextView>(R.id.batch_description).text =
                    "" + Links.batch_list[selected_pos].getmBatchDescription()
            }
            findViewById<TextView>(R.id.batch_price).text =
                "\u20B9 " + Links.batch_list[selected_pos].batchPrice + " /-"
            findViewById<TextView>(R.id.batch_offer_price).text =
                "\u20B9 " + Links.batch_list[selected_pos].batchOfferPrice + " /-"
            // The button label shows the offer price, which is the same value the buy button later
            // parses and charges.
            findViewById<Button>(R.id.btn_batch_submit).text =
                "Buy Now for \u20B9 " + Links.batch_list[selected_pos].batchOfferPrice + " /-"
            // Glide loads the banner into batch_img_icon and shows defaul_bg until it arrives; it
            // uses the application context, so the request is not bound to this activity's
            // lifecycle.
            Glide.with(getApplicationContext())
                .load("" + Links.batch_list[selected_pos].bannerImage)
                .placeholder(getResources().getDrawable(R.drawable.defaul_bg))
                .into(findViewById<ImageView>(R.id.batch_img_icon))

            // Publishes the batch id to shared state; the buy button passes this value, not
            // selected_batch_id, to the payment.
            Links.selected_batch_id = Links.batch_list[selected_pos].batchId

            val preferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
            // Only User_Type "4" gets purchase-dependent access. Every other user type counts as
            // having bought the batch, sees the add button and never sees the buy button.
            if (preferences.getString("User_Type", "") == "4") {
                findViewById<FloatingActionButton>(R.id.add_detail_fab).visibility = View.GONE
                // The purchase flag starts from the server's value and is then forced to true for
                // Free batches, so a Free batch opens every section without payment.
                Links.selected_batch_is_purchase = Links.batch_list[selected_pos].getmIsPurchased()
                if (Links.batch_list[selected_pos].batchType == "Free") {
                    findViewById<Button>(R.id.btn_batch_submit).visibility = View.GONE
                    findViewById<TextView>(R.id.batch_duration_txt).visibility = View.GONE
                    Links.selected_batch_is_purchase = true
                    findViewById<TextView>(R.id.batch_duration_txt).text =
                        "Validity : " + Links.batch_list[selected_pos].batchExpiredTime
                } else {
                    // For a bought paid batch, hide the buy button and show the subscription end
                    // date; for an unbought one, show the buy button and the batch validity.
                    if (Links.selected_batch_is_purchase) {
                        findViewById<Button>(R.id.btn_batch_submit).visibility = View.GONE
                        findViewById<TextView>(R.id.batch_duration_txt).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.batch_duration_txt).text =
                            "Valid Till : " + Links.batch_list[selected_pos].getmSubscriptionExpiredDate()
                    } else {
                        findViewById<Button>(R.id.btn_batch_submit).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.batch_duration_txt).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.batch_duration_txt).text =
                            "Validity : " + Links.batch_list[selected_pos].batchExpiredTime
                    }
                }
            } else {
                findViewById<FloatingActionButton>(R.id.add_detail_fab).visibility = View.VISIBLE
                Links.selected_batch_is_purchase = true
                findViewById<Button>(R.id.btn_batch_submit).visibility = View.GONE
                findViewById<TextView>(R.id.batch_duration_txt).text =
                    "Validity : " + Links.batch_list[selected_pos].batchExpiredTime
            }
        } else {
            findViewById<TextView>(R.id.tvTitle).text =
                "" + Links.pendrive_batch_list[selected_pos].batchName
            if (Links.pendrive_batch_list[selected_pos].batchType == "Free") {
                findViewById<TextView>(R.id.batch_title).text =
                    "" + Links.pendrive_batch_list[selected_pos].batchType
                findViewById<TextView>(R.id.batch_content_txt).text =
                    "" + getResources().getString(R.string.lbl_contents)
                findViewById<RelativeLayout>(R.id.free_material_rel).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.batch_title).text =
                    "" + Links.pendrive_batch_list[selected_pos].batchName
                findViewById<TextView>(R.id.batch_content_txt).text =
                    "" + getResources().getString(R.string.lbl_paid_contents)
                findViewById<RelativeLayout>(R.id.free_material_rel).visibility = View.VISIBLE
            }
            if (Links.pendrive_batch_list[selected_pos].batchDescription.isNotEmpty()) {
                findViewById<TextView>(R.id.batch_description).visibility = View.VISIBLE
                findViewById<TextView>(R.id.batch_description).text =
                    "" + Links.pendrive_batch_list[selected_pos].batchDescription
            }
            findViewById<TextView>(R.id.batch_price).text =
                "\u20B9 " + Links.pendrive_batch_list[selected_pos].batchPrice + " /-"
            findViewById<TextView>(R.id.batch_offer_price).text =
                "\u20B9 " + Links.pendrive_batch_list[selected_pos].batchOfferPrice + " /-"
            findViewById<Button>(R.id.btn_batch_submit).text =
                "Buy Now for \u20B9 " + Links.pendrive_batch_list[selected_pos].batchOfferPrice + " /-"
            Glide.with(getApplicationContext())
                .load("" + Links.pendrive_batch_list[selected_pos].bannerImage)
                .placeholder(getResources().getDrawable(R.drawable.defaul_bg))
                .into(findViewById<ImageView>(R.id.batch_img_icon))

            // Here Links.selected_batch_id holds a pendrive batch id, and the buy button sends it
            // after asking for a shipping address when Type is "1".
            Links.selected_batch_id = Links.pendrive_batch_list[selected_pos].batchId

            val preferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
            if (preferences.getString("User_Type", "") == "4") {
                findViewById<FloatingActionButton>(R.id.add_detail_fab).visibility = View.GONE
                Links.selected_batch_is_purchase =
                    Links.pendrive_batch_list[selected_pos].isPurchased
                if (Links.pendrive_batch_list[selected_pos].batchType == "Free") {
                    findViewById<Button>(R.id.btn_batch_submit).visibility = View.GONE
                    findViewById<TextView>(R.id.batch_duration_txt).visibility = View.GONE
                    Links.selected_batch_is_purchase = true
                    findViewById<TextView>(R.id.batch_duration_txt).text =
                        "Validity : " + Links.pendrive_batch_list[selected_pos].batchExpiredTime
                } else {
                    if (Links.selected_batch_is_purchase) {
                        findViewById<Button>(R.id.btn_batch_submit).visibility = View.GONE
                        findViewById<TextView>(R.id.batch_duration_txt).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.batch_duration_txt).text =
                            "Valid Till : " + Links.pendrive_batch_list[selected_pos].subscriptionExpiredDate
                    } else {
                        findViewById<Button>(R.id.btn_batch_submit).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.batch_duration_txt).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.batch_duration_txt).text =
                            "Validity : " + Links.pendrive_batch_list[selected_pos].batchExpiredTime
                    }
                }
            } else {
                findViewById<FloatingActionButton>(R.id.add_detail_fab).visibility = View.VISIBLE
                Links.selected_batch_is_purchase = true
                findViewById<Button>(R.id.btn_batch_submit).visibility = View.GONE
                findViewById<TextView>(R.id.batch_duration_txt).text =
                    "Validity : " + Links.pendrive_batch_list[selected_pos].batchExpiredTime
            }
        }
    }

    /**
     * Shows exactly one of three pairs of indicator view and content layout: click 0 shows the
     * overview, 1 the material list, and any other value the batch content, so a value such as 5
     * behaves like 2.
     */
    private fun set_tab_data() {
        if (click == 0) {
            findViewById<View>(R.id.overview_view).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.overview_layout).visibility = View.VISIBLE
            findViewById<View>(R.id.free_material_view).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.material_layout).visibility = View.GONE
            findViewById<View>(R.id.batch_content_view).visibility = View.GONE
            findViewById<LinearLayout>(R.id.content_layout).visibility = View.GONE
        } else if (click == 1) {
            findViewById<View>(R.id.overview_view).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.overview_layout).visibility = View.GONE
            findViewById<View>(R.id.free_material_view).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.material_layout).visibility = View.VISIBLE
            findViewById<View>(R.id.batch_content_view).visibility = View.GONE
            findViewById<LinearLayout>(R.id.content_layout).visibility = View.GONE
        } else {
            findViewById<View>(R.id.overview_view).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.overview_layout).visibility = View.GONE
            findViewById<View>(R.id.free_material_view).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.material_layout).visibility = View.GONE
            findViewById<View>(R.id.batch_content_view).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.content_layout).visibility = View.VISIBLE
        }
    }

    /**
     * Wires up navigation, the section headers, the add button, the material tabs and the buy
     * button. init must have run first, because the buy button reads Type and selected_pos.
     */
    private fun click_fun() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        findViewById<RelativeLayout>(R.id.batch_overview_rel).setOnClickListener {
            click = 0
            set_tab_data()
        }
        findViewById<RelativeLayout>(R.id.batch_content_rel).setOnClickListener {
            click = 2
            set_tab_data()
        }
        findViewById<RelativeLayout>(R.id.free_material_rel).setOnClickListener {
            click = 1
            set_tab_data()
        }
        // Opens the material editor with the fixed extras position "0", type "0" and is_edit "no",
        // whatever batch is shown. Only users whose User_Type is not "4" can see this button.
        findViewById<FloatingActionButton>(R.id.add_detail_fab).setOnClickListener {
            var i = Intent(this, FreeStudyMaterialActivity::class.java)
            i.putExtra("position", "0")
            i.putExtra("type", "0")
            i.putExtra("is_edit", "no")
            startActivity(i)
        }
        // Positions follow the order in which setupViewPager added the tabs, and any position
        // above 1 shows the PDF list. The first tab was added before this listener existed, so the
        // list visible at start is whatever the layout declares.
        findViewById<TabLayout>(R.id.material_tab_layout).addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (tab.position == 0) {
                        findViewById<RecyclerView>(R.id.all_material_rv).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.video_material_rv).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.pdf_material_rv).visibility = View.GONE
                    } else if (tab.position == 1) {
                        findViewById<RecyclerView>(R.id.all_material_rv).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.video_material_rv).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.pdf_material_rv).visibility = View.GONE
                    } else {
                        findViewById<RecyclerView>(R.id.all_material_rv).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.video_material_rv).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.pdf_material_rv).visibility = View.VISIBLE
                    }
                }

                // Nothing to undo here, because onTabSelected sets all three visibilities itself.
                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            }
        )
        findViewById<Button>(R.id.btn_batch_submit).setOnClickListener {
            // Clears any address from an earlier attempt. The price is then parsed with toInt,
            // which needs a whole-number string: "499" is charged as 499, while "499.50" throws
            // NumberFormatException before any payment starts.
            shipping_addres = ""
            // The price must come from the same list the screen was filled from
            val offer_price = if (Type == "0") Links.batch_list[selected_pos].batchOfferPrice.toString().toInt()
            else Links.pendrive_batch_list[selected_pos].batchOfferPrice.toString().toInt()
            // Type "1" goes through the shipping sheet, which calls startPayment only once a
            // non-empty address is entered; every other type pays at once.
            if (Type == "1") add_shipping_dialogbox(offer_price, Links.selected_batch_id) else startPayment(offer_price, Links.selected_batch_id)
        }
    }

    /**
     * Each section entry opens its screen only while Links.selected_batch_is_purchase is true, as
     * set_data left it; otherwise it shows the same snackbar. None of these intents carries
     * extras.
     */
    private fun click_on_button() {
        findViewById<RelativeLayout>(R.id.test_rel).setOnClickListener {
            if (Links.selected_batch_is_purchase) {
                var i = Intent(this, TestListActivity::class.java)
                startActivity(i)
            } else {
                val snack =
                    Snackbar.make(findViewById(R.id.main_layout), "Please purchase this batch", Snackbar.LENGTH_LONG)
                snack.show()
            }
        }
        findViewById<RelativeLayout>(R.id.batch_study_material_rel).setOnClickListener {
            if (Links.selected_batch_is_purchase) {
                var i = Intent(this, SubjectActivity::class.java)
                startActivity(i)
            } else {
                val snack =
                    Snackbar.make(findViewById(R.id.main_layout), "Please purchase this batch", Snackbar.LENGTH_LONG)
                snack.show()
            }
        }
        findViewById<RelativeLayout>(R.id.batch_live_class_rel).setOnClickListener {
            if (Links.selected_batch_is_purchase) {
                var i = Intent(this, GetLiveClassActivity::class.java)
                startActivity(i)
            } else {
                val snack =
                    Snackbar.make(findViewById(R.id.main_layout), "Please purchase this batch", Snackbar.LENGTH_LONG)
                snack.show()
            }
        }
        findViewById<RelativeLayout>(R.id.batch_daily_quiz_rel).setOnClickListener {
            if (Links.selected_batch_is_purchase) {
                var i = Intent(this, DailyQuizActivity::class.java)
                startActivity(i)
            } else {
                val snack =
                    Snackbar.make(findViewById(R.id.main_layout), "Please purchase this batch", Snackbar.LENGTH_LONG)
                snack.show()
            }
        }
        findViewById<RelativeLayout>(R.id.batch_home_work_rel).setOnClickListener {
            if (Links.selected_batch_is_purchase) {
                var i = Intent(this, HomeWorkListActivity::class.java)
                startActivity(i)
            } else {
                val snack =
                    Snackbar.make(findViewById(R.id.main_layout), "Please purchase this batch", Snackbar.LENGTH_LONG)
                snack.show()
            }
        }
        findViewById<RelativeLayout>(R.id.batch_doubt_session_rel).setOnClickListener {
            if (Links.selected_batch_is_purchase) {
                var i = Intent(this, DoubtSessionActivity::class.java)
                startActivity(i)
            } else {
                val snack =
                    Snackbar.make(findViewById(R.id.main_layout), "Please purchase this batch", Snackbar.LENGTH_LONG)
                snack.show()
            }
        }
        findViewById<RelativeLayout>(R.id.batch_announcement_rel).setOnClickListener {
            if (Links.selected_batch_is_purchase) {
                var i = Intent(this, AnnouncemnetLsitActivity::class.java)
                startActivity(i)
            } else {
                val snack =
                    Snackbar.make(findViewById(R.id.main_layout), "Please purchase this batch", Snackbar.LENGTH_LONG)
                snack.show()
            }
        }
        findViewById<RelativeLayout>(R.id.batch_book_rel).setOnClickListener {
            if (Links.selected_batch_is_purchase) {
                var i = Intent(this, BookListActivity::class.java)
                startActivity(i)
            } else {
                val snack =
                    Snackbar.make(findViewById(R.id.main_layout), "Please purchase this batch", Snackbar.LENGTH_LONG)
                snack.show()
            }
        }
        findViewById<RelativeLayout>(R.id.batch_gallery_rel).setOnClickListener {
            if (Links.selected_batch_is_purchase) {
                var i = Intent(this, GalleryActivity::class.java)
                startActivity(i)
            } else {
                val snack =
                    Snackbar.make(findViewById(R.id.main_layout), "Please purchase this batch", Snackbar.LENGTH_LONG)
                snack.show()
            }
        }
        // Rating and sharing are not gated by purchase.
        findViewById<RelativeLayout>(R.id.batch_rate_us_rel).setOnClickListener {
            rate_app()
        }
        findViewById<RelativeLayout>(R.id.batch_share_app_rel).setOnClickListener {
            share_app()
        }
    }

    /**
     * Sends the store link through the system chooser; any exception while building or starting it
     * is only logged, and the screen stays as it is.
     */
    private fun share_app() {
        try {
            val i = Intent(Intent.ACTION_SEND)
            i.type = "text/plain"
            i.putExtra(Intent.EXTRA_SUBJECT, "" + getResources().getString(R.string.app_name))
            var sAux = "\nLet me recommend you this application\n\n"
            sAux = sAux + "https://play.google.com/store/apps/details?id=" + "com.renrivio.schoolmanagementsystem" + "\n\n"
            i.putExtra(Intent.EXTRA_TEXT, sAux)
            startActivity(Intent.createChooser(i, "choose one"))
        } catch (e: Exception) {
            Log.e("error", "" + e.toString())
        }
    }

    /**
     * Tries the market: scheme first, which only a store app handles; an ActivityNotFoundException
     * sends the user to the web page instead. The flags open the store as a separate task and keep
     * it out of this app's back stack.
     */
    private fun rate_app() {
        val uri = Uri.parse("market://details?id=" + getPackageName())
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())
                )
            )
        }
    }

    /**
     * Converts rupees to paise for Checkout, so a plan_amount of 499 becomes an amount of 49900.
     * The rupee amount and batch id are stored first, because the subscription call after a
     * success reads them from those fields.
     */
    fun startPayment(plan_amount: Int, batch_id: String) {
        Links.payment_amount = plan_amount.toString()
        Batch_id = batch_id
        var amount = plan_amount * 100
        val co = Checkout()
        co.setKeyID("YOUR_RAZORPAY_KEY_ID")
        co.setImage(R.drawable.app_logo)
        val activity: Activity = this
        try {
            // Prefill and description come from the saved login values; missing keys become empty
            // strings.
            var preferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
            var contact_no: String = preferences.getString("ContactNumber", "").toString()
            var Contact_Email: String = preferences.getString("Email", "").toString()
            var instituted_id: String = preferences.getString("Ins_id", "").toString()
            val options = JSONObject()
            options.put("name", "" + getResources().getString(R.string.app_name))
            options.put("description", "Instituted ID : " + instituted_id)
            options.put("image", "" + R.drawable.app_logo)
            options.put("order_id", "")
            options.put("theme.color", "#3399cc")
            options.put("currency", "INR")
            // The amount goes in as the whole-paise integer computed above, matching the INR
            // currency set beside it.
            options.put("amount", amount)
            options.put("prefill.email", "" + Contact_Email)
            options.put("prefill.contact", "" + contact_no)
            // Checkout takes over the screen; its result comes back through onPaymentSuccess or
            // onPaymentError, never as a return value here.
            co.open(activity, options)
        } catch (e: Exception) {
            Log.e("PaymentLog", "Error in starting Razorpay Checkout", e)
        }
    }

    /**
     * A null payment id becomes the text "null" here and is sent that way.
     */
    override fun onPaymentSuccess(razorpayPaymentID: String?) {
        Log.e("PaymentLog", "Sucess " + razorpayPaymentID)
        api_calling_for_student_subscription("" + razorpayPaymentID)
    }

    /**
     * Errors are only logged. The values stored in startPayment stay until the next attempt
     * overwrites them.
     */
    override fun onPaymentError(code: Int, response: String?) {
        Log.e("PaymentLog", "Error  " + response + " " + code)
    }

    /**
     * Registers the paid batch with the server, using Batch_id, Links.payment_amount and
     * shipping_addres from the earlier steps plus the saved login values. Only a success value of
     * 1 closes the screen, after a 2000 ms delay while the server message shows; any other reply
     * shows the message and keeps the screen open.
     */
    private fun api_calling_for_student_subscription(payment_id: String) {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val preferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        var Auth_id = preferences.getString("Auth_ID", "")
        var Auth_Token = preferences.getString("Auth_Token", "")
        var User_Type = preferences.getString("User_Type", "")
        var instituted_id = preferences.getString("Ins_id", "")
        // The empty strings are positional arguments sent blank, so their order must match the
        // parameter order of ServiceCall.callStudentSubscription.
        val call = ServiceCall.callStudentSubscription(
            this,
            Auth_id,
            Auth_Token,
            User_Type,
            instituted_id,
            Batch_id,
            "",
            "",
            Links.payment_amount,
            payment_id,
            shipping_addres,
            "",
            "",
            ""
        )
        call.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                // Retrofit gives no body for an unsuccessful status, so the snackbar in that
                // branch shows the text null.
                if (response.isSuccessful) {
                    // toInt runs on success, and a missing body or missing success field gives
                    // null, which is not 1, so that case takes the message branch.
                    if (response.body()?.success?.toInt() == 1) {
                        Snackbar.make(
                            findViewById(R.id.main_layout),
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                        withDelay(2000) {
                            finish()
                        }
                    } else {
                        Snackbar.make(
                            findViewById(R.id.main_layout),
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Snackbar.make(
                        findViewById(R.id.main_layout),
                        "" + response.body()?.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Posts block to the Looper of the calling thread after delay milliseconds. The only caller
     * here runs inside a Retrofit callback on the main thread, so finish runs there.
     */
    fun withDelay(delay: Long = 1000L, block: () -> Unit) {
        Handler().postDelayed({ block() }, delay)
    }

    /**
     * Fetches the "all" material for the batch into the first tab's list. Each reply first clears
     * Links.Batch_Material_list and attaches an adapter over that empty list, so a failed or empty
     * reply leaves the tab empty rather than stale. The clear acts on the shared list object,
     * which the adapter from the previous load also holds.
     */
    private fun api_calling_for_study_material_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val preferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        var Auth_id = preferences.getString("Auth_ID", "")
        var Auth_Token = preferences.getString("Auth_Token", "")
        var User_Type = preferences.getString("User_Type", "")
        var instituted_id = preferences.getString("Ins_id", "")
        // The batch id goes in the class parameter, and the last argument picks the material kind:
        // "all", "video link" or "file" in the three loaders.
        val selected_class = selected_batch_id
        val call = ServiceCall.callGetDemoStudyMaterial(
            this,
            Auth_id,
            Auth_Token,
            User_Type,
            instituted_id,
            selected_class,
            "all"
        )
        call.enqueue(object : Callback<MaterialListBaseResponse> {
            override fun onResponse(call: Call<MaterialListBaseResponse>, response: Response<MaterialListBaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Links.Batch_Material_list.clear()
                findViewById<RecyclerView>(R.id.all_material_rv).setAdapter(
                    DemoMaterialItemAdapter(
                        User_Type.toString(), Links.Batch_Material_list, this@ViewBatchActivity
                    )
                )
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {
                        // A null list keeps the empty adapter set above. A non-null list replaces
                        // the shared reference and gets a new adapter, so the next load clears
                        // this reply's list.
                        if (response.body()!!.studyMaterialList != null) {
                            Links.Batch_Material_list = response.body()!!.studyMaterialList
                            findViewById<RecyclerView>(R.id.all_material_rv).setAdapter(
                                DemoMaterialItemAdapter(
                                    User_Type.toString(), Links.Batch_Material_list, this@ViewBatchActivity
                                )
                            )
                        }
                    } else {
                        Snackbar.make(
                            findViewById(R.id.main_layout),
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Snackbar.make(
                        findViewById(R.id.main_layout),
                        "" + response.body()?.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

            override fun onFailure(call: Call<MaterialListBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Same flow as the all-material loader, with kind "video link", filling
     * Links.Batch_Video_Material_list and the Videos tab's list.
     */
    private fun api_calling_for_study_video_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val preferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        var Auth_id = preferences.getString("Auth_ID", "")
        var Auth_Token = preferences.getString("Auth_Token", "")
        var User_Type = preferences.getString("User_Type", "")
        var instituted_id = preferences.getString("Ins_id", "")
        val selected_class = selected_batch_id
        val call = ServiceCall.callGetDemoStudyMaterial(
            this,
            Auth_id,
            Auth_Token,
            User_Type,
            instituted_id,
            selected_class,
            "video link"
        )
        call.enqueue(object : Callback<MaterialListBaseResponse> {
            override fun onResponse(call: Call<MaterialListBaseResponse>, response: Response<MaterialListBaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Links.Batch_Video_Material_list.clear()
                findViewById<RecyclerView>(R.id.video_material_rv).setAdapter(
                    DemoVideoMaterialItemAdapter(
                        User_Type.toString(), Links.Batch_Video_Material_list, this@ViewBatchActivity
                    )
                )
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {
                        if (response.body()!!.studyMaterialList != null) {
                            Links.Batch_Video_Material_list = response.body()!!.studyMaterialList
                            findViewById<RecyclerView>(R.id.video_material_rv).setAdapter(
                                DemoVideoMaterialItemAdapter(
                                    User_Type.toString(),
                                    Links.Batch_Video_Material_list,
                                    this@ViewBatchActivity
                                )
                            )
                        }
                    } else {
                        Snackbar.make(
                            findViewById(R.id.main_layout),
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Snackbar.make(
                        findViewById(R.id.main_layout),
                        "" + response.body()?.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

            override fun onFailure(call: Call<MaterialListBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Same flow again, with kind "file", filling Links.Batch_Pdf_Material_list and the Notes tab's
     * list.
     */
    private fun api_calling_for_study_pdf_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val preferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        var Auth_id = preferences.getString("Auth_ID", "")
        var Auth_Token = preferences.getString("Auth_Token", "")
        var User_Type = preferences.getString("User_Type", "")
        var instituted_id = preferences.getString("Ins_id", "")
        val selected_class = selected_batch_id
        val call = ServiceCall.callGetDemoStudyMaterial(
            this,
            Auth_id,
            Auth_Token,
            User_Type,
            instituted_id,
            selected_class,
            "file"
        )
        call.enqueue(object : Callback<MaterialListBaseResponse> {
            override fun onResponse(call: Call<MaterialListBaseResponse>, response: Response<MaterialListBaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Links.Batch_Pdf_Material_list.clear()
                findViewById<RecyclerView>(R.id.pdf_material_rv).setAdapter(
                    DemoPDFMaterialItemAdapter(
                        User_Type.toString(), Links.Batch_Pdf_Material_list, this@ViewBatchActivity
                    )
                )
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {
                        if (response.body()!!.studyMaterialList != null) {
                            Links.Batch_Pdf_Material_list = response.body()!!.studyMaterialList
                            findViewById<RecyclerView>(R.id.pdf_material_rv).setAdapter(
                                DemoPDFMaterialItemAdapter(
                                    User_Type.toString(),
                                    Links.Batch_Pdf_Material_list,
                                    this@ViewBatchActivity
                                )
                            )
                        }
                    } else {
                        Snackbar.make(
                            findViewById(R.id.main_layout),
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Snackbar.make(
                        findViewById(R.id.main_layout),
                        "" + response.body()?.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

            override fun onFailure(call: Call<MaterialListBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Public; deletes one material by sending the batch id and material_id, and shows the server
     * message whatever the outcome. The default empty id is sent as it is. No list is reloaded, so
     * a deleted item stays on screen until a loader runs again, for example in onResume.
     */
    fun api_calling_for_delete_study_material(material_id: String = "") {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val preferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        var Auth_id = preferences.getString("Auth_ID", "")
        var Auth_Token = preferences.getString("Auth_Token", "")
        var User_Type = preferences.getString("User_Type", "")
        var instituted_id = preferences.getString("Ins_id", "")
        val selected_class = selected_batch_id
        val call = ServiceCall.callDeleteDemoStudyMaterial(
            this,
            Auth_id,
            Auth_Token,
            User_Type,
            instituted_id,
            selected_class,
            material_id
        )
        call.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {
                        Snackbar.make(
                            findViewById(R.id.main_layout),
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    } else {
                        Snackbar.make(
                            findViewById(R.id.main_layout),
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Snackbar.make(
                        findViewById(R.id.main_layout),
                        "" + response.body()?.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /**
     * The tab order fixes the positions the listener in click_fun uses: All is 0, Videos 1 and
     * Notes 2. GRAVITY_FILL spreads the tabs across the full width.
     */
    private fun setupViewPager() {
        findViewById<TabLayout>(R.id.material_tab_layout).addTab(
            findViewById<TabLayout>(R.id.material_tab_layout).newTab().setText("All")
        );
        findViewById<TabLayout>(R.id.material_tab_layout).addTab(
            findViewById<TabLayout>(R.id.material_tab_layout).newTab().setText("Videos")
        );
        findViewById<TabLayout>(R.id.material_tab_layout).addTab(
            findViewById<TabLayout>(R.id.material_tab_layout).newTab().setText("Notes")
        );
        findViewById<TabLayout>(R.id.material_tab_layout).setTabGravity(
            TabLayout.GRAVITY_FILL
        );
    }

    private fun only_for_78() {
    }

    /**
     * Runs after onCreate on first start and on every return to the screen, so material added or
     * deleted elsewhere shows up when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        api_calling_for_study_material_list()
        api_calling_for_study_video_list()
        api_calling_for_study_pdf_list()
    }

    // Asks for a shipping address, then starts the payment with it
    fun add_shipping_dialogbox(offer_price: Int, batch_id: String) {
        // Inside apply the implicit receiver is the dialog, so findViewById searches the sheet's
        // layout and returns a nullable view, hence the !! calls; startPayment and shipping_addres
        // still refer to the activity.
        val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        dialog.apply {
            setContentView(R.layout.add_receive_bottom_sheet_layout)
            findViewById<RelativeLayout>(R.id.btn_submit_rel)!!.setOnClickListener {
                // An empty field shows the error text and leaves the sheet open; input of only
                // spaces counts as non-empty, because isEmpty does not trim.
                if (findViewById<EditText>(R.id.et_shipping_address)!!.text.toString().isEmpty()) {
                    findViewById<TextView>(R.id.et_shipping_address_error)!!.text =
                        this@ViewBatchActivity.resources.getText(R.string.shipping_address)
                } else {
                    findViewById<TextView>(R.id.et_shipping_address_error)!!.text = ""
                    // The address is stored before startPayment so the later subscription call can
                    // send it. The sheet is not dismissed here and stays behind the checkout.
                    shipping_addres = findViewById<EditText>(R.id.et_shipping_address)!!.text.toString()
                    startPayment(offer_price, batch_id)
                }
            }
            show()
        }
    }

}
