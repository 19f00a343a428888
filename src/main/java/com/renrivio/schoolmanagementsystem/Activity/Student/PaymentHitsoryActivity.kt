/*
 * Shows a payment history screen where tabs switch between lists of records loaded from two server
 * calls. onCreate sets up the window and layout, then init gives three RecyclerViews vertical
 * layout managers, and setupViewPager adds the tabs and starts both requests. A tab listener shows
 * one list and hides the rest based on the tab position. Each request reads the user's identifiers
 * from the "School App" shared preferences and shows a loading overlay. On success it replaces
 * lists held in Links and binds a new adapter to them; otherwise it hides the overlay and shows a
 * Snackbar.
 */
package com.renrivio.schoolmanagementsystem.Activity.Student

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.cymevia.logisticbookingapp.Adpater.StoreSubscirptionItemAdapter
import com.cymevia.logisticbookingapp.Adpater.SubscirptionItemAdapter
import com.cymevia.logisticbookingapp.Adpater.SubscirptionPDItemAdapter
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.Network.model.StoreSubscriptionList.StoreSubscriptionListBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.Subscirption.GetSubscriptionBaseResponse
import com.renrivio.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.renrivio.schoolmanagementsystem.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentHitsoryActivity : AppCompatActivity(){
    /**
     * Assigned in init before setupViewPager and the tab listener use it, so the non-null
     * assertions in those places depend on that call order.
     */
    var transaction_tab_layout : TabLayout? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView = window.decorView
        // Assigning the whole flag field replaces any other system UI flags, leaving only the
        // light status bar, which draws dark status bar icons.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        setContentView(R.layout.activity_payment_hitsory)
        // init runs after setContentView because every findViewById call in it needs the inflated
        // layout.
        init()
        click_fun()
    }

    private fun init() {
        Links.set_screenshot_data(this)
        transaction_tab_layout = findViewById<View>(R.id.transaction_tab_layout) as TabLayout
        // The three lists are local values captured by the tab listener below, which later changes
        // their visibility.
        val transaction_history_rv_list = (findViewById<View>(R.id.transaction_history_rv_list) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        }
        val store_transaction_history_rv_list = (findViewById<View>(R.id.store_transaction_history_rv_list) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        }
        val pendrive_transaction_history_rv_list = (findViewById<View>(R.id.pendrive_transaction_history_rv_list) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        }
        // The first tab added to an empty TabLayout is selected automatically, but the listener is
        // registered after setupViewPager and gets no callback for that selection, so the starting
        // visibility for tab 0 is set here by hand.
        transaction_history_rv_list.visibility=View.VISIBLE
        store_transaction_history_rv_list.visibility=View.GONE
        pendrive_transaction_history_rv_list.visibility=View.GONE
        setupViewPager()

        // Show only the list that belongs to the selected tab
        transaction_tab_layout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Each branch sets all three lists, so exactly one stays visible whatever tab was
            // shown before. For example, going from position 1 back to 0 hides the store list and
            // shows the subscription list. Any position other than 0 or 1 maps to the pendrive
            // list.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.getPosition() == 0) {


                    transaction_history_rv_list.visibility=View.VISIBLE
                    store_transaction_history_rv_list.visibility=View.GONE
                    pendrive_transaction_history_rv_list.visibility=View.GONE

                } else if (tab.getPosition() == 1) {

                    transaction_history_rv_list.visibility=View.GONE
                    store_transaction_history_rv_list.visibility=View.VISIBLE
                    pendrive_transaction_history_rv_list.visibility=View.GONE

                } else {

                    transaction_history_rv_list.visibility=View.GONE
                    store_transaction_history_rv_list.visibility=View.GONE
                    pendrive_transaction_history_rv_list.visibility=View.VISIBLE

                }


            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            // Reselecting a tab does nothing, so no list is refetched or reset.
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * The back icon only closes this screen; the slide-in animation is set in onCreate.
     */
    private fun click_fun() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
               finish()
            }
        })
    }

    /**
     * Loads the subscription history and the pendrive history from a single response and binds
     * each to its own list view.
     */
    private fun api_calling_for_transaction_history_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).setVisibility(View.VISIBLE)
        // Missing preference keys fall back to an empty string, and those empty values are passed
        // on to the request unchanged.
        val preferences = getSharedPreferences("School App", MODE_PRIVATE)
        val user_id = preferences.getString("Auth_ID", "")
        val Auth_Token = preferences.getString("Auth_Token", "")
        val user_type = preferences.getString("User_Type", "")
        val ins_id = preferences.getString("Ins_id", "")
        // The extra id is the stored Auth_ID only for user type "4". For example, type "4" with
        // Auth_ID "17" sends "17", while type "2" sends "0".
        val UserId: String? = if(user_type == "4"){user_id.toString()}else{"0"}
        val response: Call<GetSubscriptionBaseResponse> =
            ServiceCall.callGetStudentSubscriptionList(
                this@PaymentHitsoryActivity,
                user_id,
                Auth_Token,
                user_type,
                ins_id,
                UserId
            )
         // enqueue returns at once. On Android, Retrofit delivers the callbacks on the main
         // thread, which lets them change views directly.
         response.enqueue(object :
            Callback<GetSubscriptionBaseResponse> {

            // Covers transport or parsing errors. The empty-string concatenation turns the
            // throwable's message into text even when it is null.
            override fun onFailure(call: Call<GetSubscriptionBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).setVisibility(View.GONE)
                Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout),""+t.message,Snackbar.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<GetSubscriptionBaseResponse>,
                response: Response<GetSubscriptionBaseResponse>
            ) {
                findViewById<RelativeLayout>(R.id.loading_layout).setVisibility(View.GONE)
                // isSuccessful means an HTTP status in the 200 range; the body's own success flag
                // is checked separately below.
                if (response.isSuccessful) {
                    val success = response.body()?.success
                    // Both shared lists are cleared before the success flag is checked. A reply
                    // whose flag is not 1 therefore leaves them empty, and no adapter is rebound.
                    Links.Subscription_list.clear()
                    Links.Subscription_pendrivelist.clear()
                    // A null flag or any value other than 1 falls through to the Snackbar branch
                    // that shows the server's message.
                    if (success!=null&&success.toInt() == 1) {
                        findViewById<RelativeLayout>(R.id.loading_layout).setVisibility(View.GONE)

                        if(response.body()!!.subscriptionListData != null){
                            // The Links field is pointed at the response's list rather than filled
                            // from it. A null field in the response leaves the list that was just
                            // cleared.
                            Links.Subscription_list = response.body()!!.subscriptionListData
                        }
                        if(response.body()!!.mSubscriptionPenDriveLists != null){
                            Links.Subscription_pendrivelist = response.body()!!.mSubscriptionPenDriveLists
                        }
                        // A new adapter is built on every successful reply, so the view always
                        // shows the list object Links holds at that moment.
                        findViewById<RecyclerView>(R.id.transaction_history_rv_list).apply {
                            adapter = SubscirptionItemAdapter(Links.Subscription_list,
                                applicationContext
                            )
                        }
                        findViewById<RecyclerView>(R.id.pendrive_transaction_history_rv_list).apply {
                            adapter = SubscirptionPDItemAdapter(Links.Subscription_pendrivelist,
                                applicationContext
                            )
                        }




                    }else {

                        // The server answered over HTTP but reported failure, so its body message
                        // is shown.
                        findViewById<RelativeLayout>(R.id.loading_layout).setVisibility(View.GONE)
                        Snackbar.make(
                            findViewById<RelativeLayout>(R.id.main_layout),
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }else {

                    // A non-2xx status shows the HTTP reason phrase from response.message().
                    findViewById<RelativeLayout>(R.id.loading_layout).setVisibility(View.GONE)
                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.main_layout),
                        "" + response.message(),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        })
    }

    /**
     * Follows the same flow as the subscription call, but uses the store endpoint, sends two empty
     * strings as the last two arguments, and fills only the store list.
     */
    private fun api_calling_for_store_transaction_history_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).setVisibility(View.VISIBLE)
        val preferences = getSharedPreferences("School App", MODE_PRIVATE)
        val user_id = preferences.getString("Auth_ID", "")
        val Auth_Token = preferences.getString("Auth_Token", "")
        val user_type = preferences.getString("User_Type", "")
        val ins_id = preferences.getString("Ins_id", "")
        val response: Call<StoreSubscriptionListBaseResponse> =
            ServiceCall.callGetStoreSubscriptionList(
                this@PaymentHitsoryActivity,
                user_id,
                Auth_Token,
                user_type,
                ins_id,
                "",""
            )
        response.enqueue(object :
            Callback<StoreSubscriptionListBaseResponse> {

            override fun onFailure(call: Call<StoreSubscriptionListBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).setVisibility(View.GONE)
                Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout),""+t.message,Snackbar.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<StoreSubscriptionListBaseResponse>,
                response: Response<StoreSubscriptionListBaseResponse>
            ) {
                findViewById<RelativeLayout>(R.id.loading_layout).setVisibility(View.GONE)
                if (response.isSuccessful) {
                    val success = response.body()?.success
                    // Only the store list is cleared here, so this reply never touches the
                    // subscription or pendrive lists loaded by the other call.
                    Links.Store_Subscription_list.clear()
                    if (success!=null&&success.toInt() == 1) {
                        findViewById<RelativeLayout>(R.id.loading_layout).setVisibility(View.GONE)

                        if(response.body()!!.subscriptionListData != null){
                            Links.Store_Subscription_list = response.body()!!.subscriptionListData
                        }
                        // Binds the store tab's list view, which stays hidden until tab position 1
                        // is selected.
                        findViewById<RecyclerView>(R.id.store_transaction_history_rv_list).apply {
                            adapter = StoreSubscirptionItemAdapter(Links.Store_Subscription_list,
                                applicationContext
                            )
                        }
                    }else {

                        findViewById<RelativeLayout>(R.id.loading_layout).setVisibility(View.GONE)
                        Snackbar.make(
                            findViewById<RelativeLayout>(R.id.main_layout),
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }else {

                    findViewById<RelativeLayout>(R.id.loading_layout).setVisibility(View.GONE)
                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.main_layout),
                        "" + response.message(),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        })
    }

    /**
     * Adds the Batch and Store tabs at positions 0 and 1, sets the starting visibility and starts
     * both requests. It is called from init before the tab listener is registered.
     */
    private fun setupViewPager() {
        transaction_tab_layout!!.addTab(transaction_tab_layout!!.newTab().setText("Batch"));
        transaction_tab_layout!!.addTab(transaction_tab_layout!!.newTab().setText("Store"));
        // GRAVITY_FILL spreads the tabs evenly across the full width of the TabLayout.
        transaction_tab_layout!!.setTabGravity(TabLayout.GRAVITY_FILL);
        findViewById<RecyclerView>(R.id.transaction_history_rv_list).visibility=View.VISIBLE
        findViewById<RecyclerView>(R.id.store_transaction_history_rv_list).visibility=View.GONE

        // The two requests run at the same time and share one loading overlay. Each shows it when
        // it starts, and whichever reply arrives first hides it.
        api_calling_for_transaction_history_list()
        api_calling_for_store_transaction_history_list()
    }
    /**
     * Builds three tabs, with PenDrive at position 2, which the listener's last branch maps to the
     * pendrive list. It also hides the pendrive list at the start and fires the same two requests
     * as setupViewPager.
     */
    private fun setupViewPager_78(){
        transaction_tab_layout!!.addTab(transaction_tab_layout!!.newTab().setText("Batch"));
        transaction_tab_layout!!.addTab(transaction_tab_layout!!.newTab().setText("Store"));
        transaction_tab_layout!!.addTab(transaction_tab_layout!!.newTab().setText("PenDrive"));
        transaction_tab_layout!!.setTabGravity(TabLayout.GRAVITY_FILL);
       findViewById<RecyclerView>(R.id.transaction_history_rv_list).visibility=View.VISIBLE
        findViewById<RecyclerView>(R.id.store_transaction_history_rv_list).visibility=View.GONE
        findViewById<RecyclerView>(R.id.pendrive_transaction_history_rv_list).visibility=View.GONE

        api_calling_for_transaction_history_list()
        api_calling_for_store_transaction_history_list()
    }

}
