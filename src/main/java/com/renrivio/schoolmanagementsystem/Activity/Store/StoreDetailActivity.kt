/*
 * Shows one store course as an overview page and as Videos, Notes and Tests lists, and lets the
 * user buy it through Razorpay Checkout. The course is picked by extras from the starting Intent,
 * and the title comes from the shared Links.Store_list at the passed position. Four Retrofit calls
 * fill shared Links lists: the course detail, video content, PDF content and tests. The offer
 * price from the detail reply goes into Links.payment_amount, the Buy button charges that amount,
 * and a successful payment posts a subscription record to the server. The three content lists are
 * fetched again on every onResume, so they refresh after returning from AddStoreActivity.
 */
package com.renrivio.schoolmanagementsystem.Activity.Store

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.cymevia.logisticbookingapp.Adpater.StoreContentItemAdapter
import com.cymevia.logisticbookingapp.Adpater.StorePDFItemAdapter
import com.cymevia.logisticbookingapp.Adpater.StoreTestsItemAdapter
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.Network.model.BaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.StoreContent.StoreContentBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.StoreDetail.StoreDetailBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.StoreTest.StoreTestBaseResponse
import com.renrivio.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.renrivio.schoolmanagementsystem.R
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements PaymentResultListener so that Razorpay reports the result of checkout.open back to
 * this activity through onPaymentSuccess and onPaymentError.
 */
class StoreDetailActivity : AppCompatActivity(),PaymentResultListener {
    /**
     * Assigned in init and used later by setupViewPager and both section click handlers, so init
     * must run before either of them.
     */
    var store_tab_layout: TabLayout? = null
    /**
     * Index into Links.Store_list, parsed from the "position" extra; it is read only to fill the
     * header title.
     */
    var Position = 0
    var course_id: String = ""
    /**
     * "1" means already purchased; together with User_Type "4" it hides the Buy button, and it is
     * also passed to each list adapter.
     */
    var Is_purchase: String = ""
    var Amount: String = ""


    /**
     * The order matters: the layout must be set before init looks up views, and init must create
     * store_tab_layout before setupViewPager adds tabs to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        setContentView(R.layout.activity_store_detail)
        init()
        click_fun()
        setupViewPager()
    }

    /**
     * Reads the Intent extras, sets the starting visibility (overview shown, content hidden),
     * wires tab switching and list layout managers, then starts all four network calls.
     */
    private fun init() {
        Links.set_screenshot_data(this)

        // Each extra is passed through toString, so a missing extra becomes the text "null" rather
        // than null; for "position" that text cannot be parsed, and toInt throws.
        course_id = intent.getStringExtra("course_id").toString()
        Is_purchase = intent.getStringExtra("is_purchase").toString()
        Amount = intent.getStringExtra("amount").toString()
        Position = intent.getStringExtra("position").toString().toInt()
        val tvTitle = findViewById<TextView>(R.id.tvTitle_Store)
        tvTitle.text = "" + Links.Store_list[Position].courseTitle
        val sharedPreferences = getSharedPreferences("School App", MODE_PRIVATE)
        // With User_Type "4" the add-content FAB is hidden and the Buy button appears only when
        // the course is not purchased; any other user type always sees the Buy button.
        if (sharedPreferences.getString("User_Type", "") == "4") {
            val content_detail_fab = findViewById<FloatingActionButton>(R.id.content_detail_fab)
            content_detail_fab.visibility = View.GONE
            if (Is_purchase.equals("1")) {
                val btn_submit = findViewById<Button>(R.id.btn_submit)
                btn_submit.visibility = View.GONE
            } else {
                val btn_submit = findViewById<Button>(R.id.btn_submit)
                btn_submit.visibility = View.VISIBLE
            }
        } else {
            val btn_submit = findViewById<Button>(R.id.btn_submit)
            btn_submit.visibility = View.VISIBLE
        }
        // Starting state matches the overview_rel click handler: overview visible, content section
        // and FAB hidden.
        var overview_li = findViewById<LinearLayout>(R.id.overview_li)
        overview_li.visibility = View.VISIBLE
        var overview_view = findViewById<View>(R.id.overview_view)
        overview_view.visibility = View.VISIBLE
        var content_li = findViewById<LinearLayout>(R.id.content_li)
        content_li.visibility = View.GONE
        var content_view = findViewById<View>(R.id.content_view)
        content_view.visibility = View.GONE
        var content_detail_fab = findViewById<FloatingActionButton>(R.id.content_detail_fab)
        content_detail_fab.visibility = View.GONE
        store_tab_layout = findViewById(R.id.store_tab_layout)
        // Each tab shows exactly one of the three RecyclerViews and hides the other two; the
        // positions follow the order in which setupViewPager adds the tabs.
        store_tab_layout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 is "Videos" and position 1 is "Notes", which uses pdf_rv; every other
                // position, in practice 2 for "Tests", falls to the else branch.
                if (tab.position == 0) {
                    var video_rv = findViewById<RecyclerView>(R.id.video_rv)
                    video_rv.visibility = View.VISIBLE
                    var pdf_rv = findViewById<RecyclerView>(R.id.pdf_rv)
                    pdf_rv.visibility = View.GONE
                    var test_rv = findViewById<RecyclerView>(R.id.test_rv)
                    test_rv.visibility = View.GONE
                } else if (tab.position == 1) {
                    var video_rv = findViewById<RecyclerView>(R.id.video_rv)
                    video_rv.visibility = View.GONE
                    var pdf_rv = findViewById<RecyclerView>(R.id.pdf_rv)
                    pdf_rv.visibility = View.VISIBLE
                    var test_rv = findViewById<RecyclerView>(R.id.test_rv)
                    test_rv.visibility = View.GONE
                } else {
                    var test_rv = findViewById<RecyclerView>(R.id.test_rv)
                    test_rv.visibility = View.VISIBLE
                    var video_rv = findViewById<RecyclerView>(R.id.video_rv)
                    video_rv.visibility = View.GONE
                    var pdf_rv = findViewById<RecyclerView>(R.id.pdf_rv)
                    pdf_rv.visibility = View.GONE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        val video_rv = findViewById<RecyclerView>(R.id.video_rv)
        val pdf_rv = findViewById<RecyclerView>(R.id.pdf_rv)
        val test_rv = findViewById<RecyclerView>(R.id.test_rv)
        // Layout managers are set here, before any reply arrives, so each callback only has to
        // attach an adapter.
        video_rv.layoutManager = LinearLayoutManager(applicationContext)
        pdf_rv.layoutManager = LinearLayoutManager(applicationContext)
        test_rv.layoutManager = LinearLayoutManager(applicationContext)
        // All four calls are enqueued at once, and their callbacks may arrive in any order.
        // Because onResume also runs after onCreate, the three content calls are enqueued twice on
        // first launch.
        api_calling_for_store_detail()
        api_calling_for_get_store_detail()
        api_calling_for_get_store_detail_pdf()
        api_calling_for_get_store_test()
    }

    /**
     * Sets up back navigation, switching between the two sections, the add-content FAB and the Buy
     * button.
     */
    private fun click_fun() {
        findViewById<View>(R.id.ivBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@StoreDetailActivity.finish() // to end this activity
            }
        })
        // Switches to the overview section and hides the tab strip; the Buy button uses the same
        // rule as init.
        findViewById<View>(R.id.overview_rel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                var overview_li = findViewById<LinearLayout>(R.id.overview_li)
                overview_li.visibility = View.VISIBLE
                var overview_view = findViewById<View>(R.id.overview_view)
                overview_view.visibility = View.VISIBLE
                var btn_submit = findViewById<Button>(R.id.btn_submit)
                // Hidden only when User_Type is "4" and the course is already purchased; otherwise
                // it is shown.
                btn_submit.visibility = if (getSharedPreferences("School App", MODE_PRIVATE).getString("User_Type", "") == "4" && Is_purchase.equals("1")) View.GONE else View.VISIBLE
                var content_li = findViewById<LinearLayout>(R.id.content_li)
                content_li.visibility = View.GONE
                var content_view = findViewById<View>(R.id.content_view)
                content_view.visibility = View.GONE
                var content_detail_fab = findViewById<FloatingActionButton>(R.id.content_detail_fab)
                content_detail_fab.visibility = View.GONE
                store_tab_layout!!.visibility = View.GONE
            }
        })
        // Switches to the content section. The Buy button is always hidden here, and the FAB is
        // shown to every user type except "4".
        findViewById<View>(R.id.content_rel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                var overview_li = findViewById<LinearLayout>(R.id.overview_li)
                overview_li.visibility = View.GONE
                var overview_view = findViewById<View>(R.id.overview_view)
                overview_view.visibility = View.GONE
                var btn_submit = findViewById<Button>(R.id.btn_submit)
                btn_submit.visibility = View.GONE
                var content_li = findViewById<LinearLayout>(R.id.content_li)
                content_li.visibility = View.VISIBLE
                var content_view = findViewById<View>(R.id.content_view)
                content_view.visibility = View.VISIBLE
                store_tab_layout!!.visibility = View.VISIBLE
                val sharedPreferences = getSharedPreferences("School App", MODE_PRIVATE)
                if (sharedPreferences.getString("User_Type", "") == "4") {
                    var content_detail_fab = findViewById<FloatingActionButton>(R.id.content_detail_fab)
                    content_detail_fab.visibility = View.GONE
                } else {
                    var content_detail_fab = findViewById<FloatingActionButton>(R.id.content_detail_fab)
                    content_detail_fab.visibility = View.VISIBLE
                }
            }
        })
        // Opens AddStoreActivity for this course with fixed extras. When that activity closes,
        // onResume reloads the three content lists.
        findViewById<View>(R.id.content_detail_fab).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent(this@StoreDetailActivity, AddStoreActivity::class.java)
                intent.putExtra("course_id", "" + course_id)
                intent.putExtra("Edit", "no")
                // The extras are sent as literal strings, not numbers.
                intent.putExtra("Position", "0")
                intent.putExtra("Type", "0")
                startActivity(intent)
            }
        })
        // Links.payment_amount must hold a whole-number string by now; set_data copies the course
        // offer price into it when the detail reply arrives.
        findViewById<View>(R.id.btn_submit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                Log.e("Payment_amount", "" + Links.payment_amount)
                startPayment(Links.payment_amount.toInt(), course_id)
            }
        })
    }

    /**
     * The order of the three addTab calls fixes tab positions 0, 1 and 2, which onTabSelected
     * relies on.
     */
    private fun setupViewPager() {
        store_tab_layout!!.addTab(store_tab_layout!!.newTab().setText("Videos"))
        store_tab_layout!!.addTab(store_tab_layout!!.newTab().setText("Notes"))
        store_tab_layout!!.addTab(store_tab_layout!!.newTab().setText("Tests"))
        store_tab_layout!!.tabGravity = TabLayout.GRAVITY_FILL
    }

    /**
     * Loads the course detail. On success it replaces Links.Store_Detail_list and calls set_data;
     * otherwise it shows the server message in a Snackbar.
     */
    private fun api_calling_for_store_detail() {
        findViewById<View>(R.id.loading_layout).visibility = View.VISIBLE
        val sharedPreferences = getSharedPreferences("School App", MODE_PRIVATE)
        val Auth_id = sharedPreferences.getString("Auth_ID", "")
        val Auth_Token = sharedPreferences.getString("Auth_Token", "")
        val User_type = sharedPreferences.getString("User_Type", "")
        val Ins_id = sharedPreferences.getString("Ins_id", "")
        val call = ServiceCall.callStoreDetail(this@StoreDetailActivity, Auth_id, Auth_Token, User_type, Ins_id, course_id)
        call.enqueue(object : Callback<StoreDetailBaseResponse> {
            override fun onResponse(call: Call<StoreDetailBaseResponse>, response: Response<StoreDetailBaseResponse>) {
                // Each of the four calls shows and hides the same loading_layout without counting
                // how many are still pending, so the first reply hides it.
                findViewById<View>(R.id.loading_layout).visibility = View.GONE
                if (response.isSuccessful) {
                    // clear() empties the old list object, and the assignment below then puts the
                    // reply's list in its place; when success is not 1 the list stays empty.
                    Links.Store_Detail_list.clear()
                    // The reply must carry a success field before it is parsed as an integer; a
                    // reply without one gets the same Snackbar as a failed reply.
                    if (response.body()?.success != null) {
                        val success = response.body()!!.success.toInt()
                        if (success == 1) {
                            Links.Store_Detail_list = response.body()!!.courseData
                            set_data()
                        } else {
                            Snackbar.make(findViewById(R.id.store_detail_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                        }
                    } else {
                        Snackbar.make(findViewById(R.id.store_detail_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    Snackbar.make(findViewById(R.id.store_detail_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<StoreDetailBaseResponse>, t: Throwable) {
                findViewById<View>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById(R.id.store_detail_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Fills the overview from the first entry of Links.Store_Detail_list, so it requires
     * courseData to be non-empty.
     */
    private fun set_data() {
        Glide.with(applicationContext).load("" + Links.Store_Detail_list[0].courseThumbnail).placeholder(resources.getDrawable(R.drawable.defaul_bg)).into(findViewById<ImageView>(R.id.img_icon1))
        findViewById<TextView>(R.id.course_title).text = "" + Links.Store_Detail_list[0].courseTitle
        findViewById<TextView>(R.id.course_description).text = "" + Links.Store_Detail_list[0].courseDescription
        findViewById<TextView>(R.id.duration_txt).text = "Duration " + Links.Store_Detail_list[0].courseValidity
        // For example, a coursePrice of 999 is shown as "₹ 999 /-"; the Buy button uses the same
        // format with the offer price.
        findViewById<TextView>(R.id.course_price).text = "" + "\u20B9 " + Links.Store_Detail_list[0].coursePrice + " /-"
        findViewById<TextView>(R.id.offer_price).text = "" + "\u20B9 " + Links.Store_Detail_list[0].courseOfferPrice + " /-"
        findViewById<Button>(R.id.btn_submit).text = "" + "Buy Now for " + "\u20B9 " + Links.Store_Detail_list[0].courseOfferPrice + " /-"
        // Stores the offer price that the Buy button later parses with toInt and sends to
        // startPayment.
        Links.payment_amount = Links.Store_Detail_list[0].courseOfferPrice
        Log.e("Payment_amount", "" + Links.payment_amount)
    }

    /**
     * Fetches the course content filtered by the "Video Link" type and attaches a new
     * StoreContentItemAdapter to video_rv on each successful reply.
     */
    private fun api_calling_for_get_store_detail() {
        findViewById<View>(R.id.loading_layout).visibility = View.VISIBLE
        val sharedPreferences = getSharedPreferences("School App", MODE_PRIVATE)
        val Auth_id = sharedPreferences.getString("Auth_ID", "")
        val Auth_Token = sharedPreferences.getString("Auth_Token", "")
        val User_type = sharedPreferences.getString("User_Type", "")
        val Ins_id = sharedPreferences.getString("Ins_id", "")
        val call = ServiceCall.callGetCourseContent(this@StoreDetailActivity, Auth_id, Auth_Token, User_type, Ins_id, "Video Link", course_id)
        call.enqueue(object : Callback<StoreContentBaseResponse> {
            override fun onResponse(call: Call<StoreContentBaseResponse>, response: Response<StoreContentBaseResponse>) {
                findViewById<View>(R.id.loading_layout).visibility = View.GONE
                if (response.isSuccessful) {
                    val success = response.body()?.success?.toInt()
                    // The list is cleared before success is checked, so a reply with success other
                    // than 1 leaves the shared list empty while the old adapter stays attached.
                    Links.Store_Content_list.clear()
                    if (success == 1) {
                        Links.Store_Content_list = response.body()!!.courseContentData
                        // User_type may be null from preferences; toString turns it into the text
                        // "null" before it reaches the adapter.
                        val storeItemAdapter = StoreContentItemAdapter(Is_purchase, Amount, course_id, User_type.toString(), Links.Store_Content_list, this@StoreDetailActivity)
                        findViewById<RecyclerView>(R.id.video_rv).adapter = storeItemAdapter
                    } else {
                        Snackbar.make(findViewById(R.id.store_detail_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    Snackbar.make(findViewById(R.id.store_detail_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<StoreContentBaseResponse>, t: Throwable) {
                findViewById<View>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById(R.id.store_detail_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Same flow as the video call, with the "PDF" content type; the result goes to
     * Links.Store_pdf_Content_list and pdf_rv, which back the Notes tab.
     */
    private fun api_calling_for_get_store_detail_pdf() {
        findViewById<View>(R.id.loading_layout).visibility = View.VISIBLE
        val sharedPreferences = getSharedPreferences("School App", MODE_PRIVATE)
        val Auth_id = sharedPreferences.getString("Auth_ID", "")
        val Auth_Token = sharedPreferences.getString("Auth_Token", "")
        val User_type = sharedPreferences.getString("User_Type", "")
        val Ins_id = sharedPreferences.getString("Ins_id", "")
        val call = ServiceCall.callGetCourseContent(this@StoreDetailActivity, Auth_id, Auth_Token, User_type, Ins_id, "PDF", course_id)
        call.enqueue(object : Callback<StoreContentBaseResponse> {
            override fun onResponse(call: Call<StoreContentBaseResponse>, response: Response<StoreContentBaseResponse>) {
                findViewById<View>(R.id.loading_layout).visibility = View.GONE
                if (response.isSuccessful) {
                    val success = response.body()?.success?.toInt()
                    Links.Store_pdf_Content_list.clear()
                    if (success == 1) {
                        Links.Store_pdf_Content_list = response.body()!!.courseContentData
                        val storeItemAdapter = StorePDFItemAdapter(Is_purchase, Amount, course_id, User_type.toString(), Links.Store_pdf_Content_list, this@StoreDetailActivity)
                        findViewById<RecyclerView>(R.id.pdf_rv).adapter = storeItemAdapter
                    } else {
                        Snackbar.make(findViewById(R.id.store_detail_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    Snackbar.make(findViewById(R.id.store_detail_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<StoreContentBaseResponse>, t: Throwable) {
                findViewById<View>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById(R.id.store_detail_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Fetches the course tests into Links.Store_Test_list and binds them to test_rv. Unlike the
     * other two adapters, this one also receives the Auth_ID.
     */
    private fun api_calling_for_get_store_test() {
        findViewById<View>(R.id.loading_layout).visibility = View.VISIBLE
        val sharedPreferences = getSharedPreferences("School App", MODE_PRIVATE)
        val Auth_id = sharedPreferences.getString("Auth_ID", "")
        val Auth_Token = sharedPreferences.getString("Auth_Token", "")
        val User_type = sharedPreferences.getString("User_Type", "")
        val Ins_id = sharedPreferences.getString("Ins_id", "")
        val call = ServiceCall.callGetStoreTest(this@StoreDetailActivity, Auth_id, Auth_Token, User_type, Ins_id, course_id)
        call.enqueue(object : Callback<StoreTestBaseResponse> {
            override fun onResponse(call: Call<StoreTestBaseResponse>, response: Response<StoreTestBaseResponse>) {
                findViewById<View>(R.id.loading_layout).visibility = View.GONE
                if (response.isSuccessful) {
                    val success = response.body()?.success?.toInt()
                    Links.Store_Test_list.clear()
                    if (success == 1) {
                        Links.Store_Test_list = response.body()!!.testListData
                        val storeItemAdapter = StoreTestsItemAdapter(Is_purchase, Amount, course_id, Auth_id.toString(), User_type.toString(), Links.Store_Test_list, this@StoreDetailActivity)
                        findViewById<RecyclerView>(R.id.test_rv).adapter = storeItemAdapter
                    } else {
                        Snackbar.make(findViewById(R.id.store_detail_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    Snackbar.make(findViewById(R.id.store_detail_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<StoreTestBaseResponse>, t: Throwable) {
                findViewById<View>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById(R.id.store_detail_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }



    /**
     * Records the amount in Links.payment_amount, which the subscription call reads after payment,
     * then opens Razorpay Checkout with prefilled contact details. Any exception while building
     * the options or opening checkout is only logged.
     */
    fun startPayment(plan_amount: Int, course_id: String) {
        Links.payment_amount = plan_amount.toString()
        // Checkout takes the amount in the smallest currency unit
        val amount = plan_amount * 100
        val checkout = Checkout()
        checkout.setKeyID("RAZORPAY_KEY_ID")
        checkout.setImage(R.drawable.app_logo)
        val aContext: Activity = this
        try {
            val sharedPreferences = getSharedPreferences("School App", MODE_PRIVATE)
            val Mobile_num = sharedPreferences.getString("ContactNumber", "")
            val mail_id = sharedPreferences.getString("Email", "")
            val Ins_id = sharedPreferences.getString("Ins_id", "")
            val options = JSONObject()
            // The name comes from the app_name string resource, and the description embeds the
            // Ins_id from preferences.
            options.put("name", "" + resources.getString(R.string.app_name))
            options.put("description", "Instituted ID : $Ins_id")
            options.put("image", "2131230818")
            options.put("order_id", "")
            options.put("theme.color", "#3399cc")
            options.put("currency", "INR")
            // This is the converted value; for example, plan_amount 499 is sent as 49900 with
            // currency INR.
            options.put("amount", amount)
            // The prefix "" turns a missing preference value into the text "null" rather than
            // leaving it out.
            options.put("prefill.email", "" + mail_id)
            options.put("prefill.contact", "" + Mobile_num)
            checkout.open(aContext, options)
        } catch (e: Exception) {
            Log.e("PaymentLog", "Error in starting Razorpay Checkout", e)
        }
    }

    /**
     * Called by Razorpay after a successful checkout. The payment id, or the text "null" if it is
     * absent, becomes the transaction id of the subscription record.
     */
    override fun onPaymentSuccess(razorpayPaymentID: String?) {
        Log.e("PaymentLog", "Sucess " + razorpayPaymentID)
        api_calling_for_add_store_subscription(razorpayPaymentID.toString())
    }

    /**
     * Only logged; the user sees no message and no subscription is posted.
     */
    override fun onPaymentError(code: Int, response: String?) {
        Log.e("PaymentLog", "Error  " + response + " " + code)

    }

    /**
     * Posts the purchase for the current course_id with Links.payment_amount and the Razorpay id.
     * Success and failure both show only the server message, and Is_purchase and the Buy button
     * are not changed here.
     */
    private fun api_calling_for_add_store_subscription(transaction_id:String) {
        findViewById<View>(R.id.loading_layout).visibility = View.VISIBLE
        val sharedPreferences = getSharedPreferences("School App", MODE_PRIVATE)
        val Auth_id = sharedPreferences.getString("Auth_ID", "")
        val Auth_Token = sharedPreferences.getString("Auth_Token", "")
        val User_type = sharedPreferences.getString("User_Type", "")
        val Ins_id = sharedPreferences.getString("Ins_id", "")
        val call = ServiceCall.callAddStoreSubscription(this@StoreDetailActivity, Auth_id, Auth_Token, User_type, Ins_id, course_id, Links.payment_amount,transaction_id)
        call.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                findViewById<View>(R.id.loading_layout).visibility = View.GONE
                if (response.isSuccessful) {
                    val success = response.body()?.success?.toInt()
                    if (success == 1) {
                        Snackbar.make(findViewById(R.id.store_detail_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    } else {
                        Snackbar.make(findViewById(R.id.store_detail_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    Snackbar.make(findViewById(R.id.store_detail_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                findViewById<View>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById(R.id.store_detail_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }
    /**
     * Runs after onCreate and again on each return to this screen, refreshing all three content
     * lists. The course detail is not fetched again, so the overview and the payment amount keep
     * their earlier values.
     */
    override fun onResume() {
        super.onResume()
        api_calling_for_get_store_detail()
        api_calling_for_get_store_detail_pdf()
        api_calling_for_get_store_test()
    }
}
