/*
 * Admin home screen that builds a slide-out drawer menu and a dashboard of tiles, each of which
 * opens another activity. init fills the dashboard from three server calls that run in parallel.
 * Banner, batch and about-us responses arrive on Retrofit callbacks and are stored in shared lists
 * on Links, which WalkAdapter and the two batch adapters read. The banner response also saves the
 * screenshot setting and starts a Handler loop that rotates the pager. Every request sends
 * Auth_ID, Auth_Token and Ins_id from the "School App" preferences, and logout blanks those keys.
 */
package com.renrivio.schoolmanagementsystem.Activity.Admin

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.cymevia.logisticbookingapp.Adpater.BatchDashboardItemAdapter
import com.cymevia.logisticbookingapp.Adpater.PDBatchItemAdapter
import com.razorpay.Checkout
import com.renrivio.schoolmanagementsystem.Activity.Announcement.AnnouncemnetLsitActivity
import com.renrivio.schoolmanagementsystem.Activity.Attendance.AttendanceListActivity
import com.renrivio.schoolmanagementsystem.Activity.Batch.AllBatchListActivity
import com.renrivio.schoolmanagementsystem.Activity.Batch.BatchClassActivity
import com.renrivio.schoolmanagementsystem.Activity.Book.BookListActivity
import com.renrivio.schoolmanagementsystem.Activity.Chat.StudentChatListActivity
import com.renrivio.schoolmanagementsystem.Activity.DailyQuiz.DailyQuizActivity
import com.renrivio.schoolmanagementsystem.Activity.DoubtSession.DoubtSessionActivity
import com.renrivio.schoolmanagementsystem.Activity.Download.DownloadVideoActivity
import com.renrivio.schoolmanagementsystem.Activity.Enquiry.EnquiryListActivity
import com.renrivio.schoolmanagementsystem.Activity.Gallery.GalleryActivity
import com.renrivio.schoolmanagementsystem.Activity.GroupChat.StudentChatGActivity
import com.renrivio.schoolmanagementsystem.Activity.HomeStudentPageChangeListener
import com.renrivio.schoolmanagementsystem.Activity.HomeWork.HomeWorkListActivity
import com.renrivio.schoolmanagementsystem.Activity.Live.GetLiveClassActivity
import com.renrivio.schoolmanagementsystem.Activity.Notification.NotificationActivity
import com.renrivio.schoolmanagementsystem.Activity.Settings.SettingsActivity
import com.renrivio.schoolmanagementsystem.Activity.Slider.SilderActivity
import com.renrivio.schoolmanagementsystem.Activity.Store.StoreListActivity
import com.renrivio.schoolmanagementsystem.Activity.Student.EditStudentActivity
import com.renrivio.schoolmanagementsystem.Activity.Student.PaymentHitsoryActivity
import com.renrivio.schoolmanagementsystem.Activity.Student.StudentListActivity
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.SubjectActivity
import com.renrivio.schoolmanagementsystem.Activity.Teacher.EditProfileTeacher
import com.renrivio.schoolmanagementsystem.Activity.Teacher.TeacherListActivity
import com.renrivio.schoolmanagementsystem.Activity.Test.TestListActivity
import com.renrivio.schoolmanagementsystem.Activity.UpdateDialogListener
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.Network.model.AboutUs.AboutUsBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.Banner.BannerListDatum
import com.renrivio.schoolmanagementsystem.Network.model.Banner.GetBannerBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.BatchList.BatchListBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.BatchList.BatchListDatum
import com.renrivio.schoolmanagementsystem.Network.model.BatchList.PenDriveBatchListData
import com.renrivio.schoolmanagementsystem.Network.model.SignIn.Settings
import com.renrivio.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.renrivio.schoolmanagementsystem.R
import com.renrivio.schoolmanagementsystem.User.SignIn_Activity
import com.shashank.sony.fancydialoglib.Animation
import com.shashank.sony.fancydialoglib.FancyAlertDialog
import com.shashank.sony.fancydialoglib.Icon

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

import de.hdodenhof.circleimageview.CircleImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The deprecated calls used below, such as setSystemUiVisibility, getDrawable without a theme, the
 * no-argument Handler and onBackPressed, compile without warnings because of this annotation.
 */
@Suppress("DEPRECATION")
open class HomeActivity : AppCompatActivity() {

    /**
     * Index of the next banner page the rotation runnable sets; it rises by one per tick and goes
     * back to 0 once it passes the banner count.
     */
    var counter_banner = 0
    /**
     * Time of the last back press outside the drawer, in epoch milliseconds; starting at 0 makes
     * the very first press fall outside the exit window.
     */
    var mBackPressed: Long = 0
    /**
     * Exit window checked in onBackPressed: a second press 5000 ms after the first finishes the
     * activity, one 10000 ms after only shows the hint again.
     */
    val TIME_INTERVAL = 9000 // # milliseconds, desired time passed between two back presses.
    /**
     * Delay in milliseconds before the first banner move and between every later move.
     */
    var speedScroll: Long = 9000

    /**
     * Both lists are lateinit and assigned in init before the batch request is queued, so the
     * batch callback can always set their adapters.
     */
    lateinit var batch_dashboard_rv: RecyclerView
    lateinit var PD_batch_rv: RecyclerView

    /**
     * Social and website addresses come from the first about-us record; each stays empty until
     * that call succeeds, and its icon click does nothing while it is empty.
     */
    var youtube_link = ""
    var fb_link = ""
    var website_link = ""
    var insta_link = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The light status bar flag asks the system to draw dark status bar icons.
        val decorView: View = window.decorView
        val uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.setSystemUiVisibility(uiOptions)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // Must come before init and the other setup calls, because every one of them looks views
        // up in this layout.
        setContentView(R.layout.admin_drawer_layout)
        Checkout.preload(applicationContext)
        // init queues the network requests; the calls after it only read preferences and attach
        // listeners, so they run while those requests are in flight.
        init()
        profile_detail()
        set_drawer()
        click_fun()
        tab_click_fun()
    }

    /**
     * Changes the screen to another set of labels: shows the pendrive section, hides rate-us and
     * share, renames four tiles and swaps the horizontal batch rows for grids; it must run after
     * init, or init would put the horizontal managers back.
     */
    private fun only_for_78() {
        findViewById<LinearLayout>(R.id.pendrive_li).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.rate_us_li).visibility = View.GONE
        findViewById<LinearLayout>(R.id.share_app_li).visibility = View.GONE
        findViewById<TextView>(R.id.batch_clas).text = "" + resources.getString(R.string.courses)
        findViewById<TextView>(R.id.study_material_tb_txt).text = "" + resources.getString(R.string.video_lecture)
        findViewById<TextView>(R.id.doubt_session_tb_txt).text = "" + resources.getString(R.string.ask_doubt)
        findViewById<TextView>(R.id.book_tb_txt).text = "" + resources.getString(R.string.ebooks)


        // Two-column grid: with 5 batches the rows hold 2, 2 and 1 items.
        batch_dashboard_rv = findViewById(R.id.batch_dashboard_rv)
        batch_dashboard_rv.layoutManager = GridLayoutManager(applicationContext, 2)
        PD_batch_rv = findViewById(R.id.PD_batch_rv)
        PD_batch_rv.layoutManager = GridLayoutManager(applicationContext, 2)

    }

    /**
     * Wires the bottom tab row; my_course_rel is hidden, so only the remaining tabs can be tapped.
     */
    private fun tab_click_fun() {
        findViewById<RelativeLayout>(R.id.my_course_rel).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.download_rel).setOnClickListener {
            val i = Intent(this@HomeActivity, DownloadVideoActivity::class.java)
            startActivity(i)
        }
        findViewById<RelativeLayout>(R.id.enquiry_rel).setOnClickListener {
            val i = Intent(this@HomeActivity, EnquiryListActivity::class.java)
            startActivity(i)
        }
        findViewById<ImageButton>(R.id.btn_notification).setOnClickListener {
            val i = Intent(this@HomeActivity, NotificationActivity::class.java)
            startActivity(i)
        }
        // The chat tab and admin_chat_txt both open the chat list with type "0", while the
        // drawer's student list passes type "1".
        findViewById<RelativeLayout>(R.id.chat_rel).setOnClickListener {
            val i = Intent(this@HomeActivity, StudentChatListActivity::class.java)
            i.putExtra("type", "0")
            startActivity(i)
        }
        findViewById<TextView>(R.id.admin_chat_txt).setOnClickListener {
            val i = Intent(this@HomeActivity, StudentChatListActivity::class.java)
            i.putExtra("type", "0")
            startActivity(i)
        }
        findViewById<RelativeLayout>(R.id.store_rel).setOnClickListener {
            val i = Intent(this@HomeActivity, StoreListActivity::class.java)
            startActivity(i)
        }
        findViewById<TextView>(R.id.view_all).setOnClickListener {
            val i = Intent(this@HomeActivity, AllBatchListActivity::class.java)
            startActivity(i)
        }
    }

    private fun init() {
        batch_dashboard_rv = findViewById(R.id.batch_dashboard_rv)
        // Horizontal single rows for the dashboard and pendrive batch lists.
        batch_dashboard_rv.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
        PD_batch_rv = findViewById(R.id.PD_batch_rv)
        PD_batch_rv.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
        // The page listener is attached before the pager has an adapter; the adapter only arrives
        // with the banner response.
        findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(HomeStudentPageChangeListener())
        findViewById<ImageView>(R.id.btn_new).visibility = View.GONE
        // The version check finishes before the three requests below are queued, because it waits
        // for its result.
        check_version_code()
        // The three requests run in parallel and share one loading_layout overlay: each shows it,
        // and the first response of any kind hides it even if the others are still pending.
        api_calling_for_banner_list()
        api_calling_for_batch_list()
        api_calling_for_list_about_us()
    }

    private fun check_version_code() {
        // execute starts the AsyncTask and get blocks the calling thread until the task yields its
        // result, which may be null.
        val newVersion: String? = Links.VersionChecker().execute().get()
        val manager = this.packageManager
        val info: PackageInfo = manager.getPackageInfo(this.packageName, 0)
        val versionName = info.versionName
        Log.e("Version", " " + newVersion + " " + versionName)
        // Versions are compared as plain strings, so any difference shows the dialog, whether the
        // other version is higher or lower; for example "1.2" against "1.10" counts as different,
        // and a null result skips the check.
        if (newVersion != null && (!versionName.equals(newVersion))) {
            // isFinishing stops a dialog from being built for an activity that is already closing.
            if (!isFinishing)
                update_app_dilogbox("Oops! Your application is in old version, Please update from play store")
        }
    }

    /**
     * Fills the drawer header from preferences; onResume calls it again, so values saved while
     * another screen was on top show on return.
     */
    private fun profile_detail() {
        val pref = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val FullName = pref.getString("FullName", "")
        val ContactNumber = pref.getString("ContactNumber", "")
        val Photo = pref.getString("Photo", "")

        // The empty-string prefix turns a null Photo into the text "null" instead of handing null
        // to Glide; ic_engineer is shown while the image loads.
        Glide.with(applicationContext).load("" + Photo).placeholder(resources.getDrawable(R.drawable.ic_engineer)).into(findViewById<CircleImageView>(R.id.profile_img))
        findViewById<TextView>(R.id.tv_user_name).text = "" + FullName
        findViewById<TextView>(R.id.tv_user_mobile).text = "" + ContactNumber
    }

    private fun click_fun() {
        // Each drawer entry below closes the drawer before starting its activity, so the drawer is
        // shut when the user comes back.
        findViewById<ImageButton>(R.id.btnMenu).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).openDrawer(GravityCompat.START)
        }
        findViewById<LinearLayout>(R.id.batch_class_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
            startActivity(Intent(this@HomeActivity, BatchClassActivity::class.java))
        }
        // live_class_rel here and live_class_li further down both open GetLiveClassActivity.
        findViewById<RelativeLayout>(R.id.live_class_rel).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
            startActivity(Intent(this@HomeActivity, GetLiveClassActivity::class.java))
        }
        findViewById<RelativeLayout>(R.id.test_rel).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
            startActivity(Intent(this@HomeActivity, TestListActivity::class.java))
        }
        findViewById<RelativeLayout>(R.id.home_work_rel).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
            startActivity(Intent(this@HomeActivity, HomeWorkListActivity::class.java))
        }
        findViewById<RelativeLayout>(R.id.attendance_rel).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
            startActivity(Intent(this@HomeActivity, AttendanceListActivity::class.java))
        }
        findViewById<RelativeLayout>(R.id.group_chat_rel).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
            startActivity(Intent(this@HomeActivity, StudentChatGActivity::class.java))
        }
        findViewById<LinearLayout>(R.id.silder_img_video_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
            startActivity(Intent(this@HomeActivity, SilderActivity::class.java))
        }
        findViewById<RelativeLayout>(R.id.announcement_rel).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
            startActivity(Intent(this@HomeActivity, AnnouncemnetLsitActivity::class.java))
        }
        findViewById<RelativeLayout>(R.id.doubt_session_rel).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
            startActivity(Intent(this@HomeActivity, DoubtSessionActivity::class.java))
        }
        findViewById<RelativeLayout>(R.id.book_rel).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
            startActivity(Intent(this@HomeActivity, BookListActivity::class.java))
        }
        findViewById<RelativeLayout>(R.id.gallery_rel).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
            startActivity(Intent(this@HomeActivity, GalleryActivity::class.java))
        }
        findViewById<LinearLayout>(R.id.your_students_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
            val i = Intent(this@HomeActivity, StudentListActivity::class.java)
            i.putExtra("type", "1")
            startActivity(i)
        }
        findViewById<LinearLayout>(R.id.your_faculty_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
            startActivity(Intent(this@HomeActivity, TeacherListActivity::class.java))
        }
        findViewById<LinearLayout>(R.id.live_class_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
            startActivity(Intent(this@HomeActivity, GetLiveClassActivity::class.java))
        }
        findViewById<LinearLayout>(R.id.transaction_history_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
            startActivity(Intent(this@HomeActivity, PaymentHitsoryActivity::class.java))
        }
        findViewById<RelativeLayout>(R.id.study_material_rel).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
            startActivity(Intent(this@HomeActivity, SubjectActivity::class.java))
        }
        findViewById<RelativeLayout>(R.id.daily_quiz_rel).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
            startActivity(Intent(this@HomeActivity, DailyQuizActivity::class.java))
        }
        // Share and rate leave the drawer as it is, unlike the entries that start activities.
        findViewById<RelativeLayout>(R.id.share_app_rel).setOnClickListener {
            share_app()
        }
        findViewById<RelativeLayout>(R.id.rate_us_rel).setOnClickListener {
            rate_app()
        }

        findViewById<LinearLayout>(R.id.settings_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
            startActivity(Intent(this@HomeActivity, SettingsActivity::class.java))
        }
        // Chooses the profile editor from the stored User_Type: "2" opens EditSubAdminActivity,
        // "3" opens EditProfileTeacher, and any other value, including the empty one left by
        // logout, opens EditStudentActivity.
        findViewById<TextView>(R.id.profile_txt).setOnClickListener {
            val pref = getSharedPreferences("School App", Context.MODE_PRIVATE)
            val User_Type = pref.getString("User_Type", "")
            if (User_Type == "2") {
                val i = Intent(this@HomeActivity, EditSubAdminActivity::class.java)
                startActivity(i)
            } else if (User_Type == "3") {
                val i = Intent(this@HomeActivity, EditProfileTeacher::class.java)
                startActivity(i)
            } else {
                val i = Intent(this@HomeActivity, EditStudentActivity::class.java)
                startActivity(i)
            }
        }
        findViewById<TextView>(R.id.notification_txt).setOnClickListener {
            startActivity(Intent(this@HomeActivity, NotificationActivity::class.java))
        }
        findViewById<LinearLayout>(R.id.logout_li).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(GravityCompat.START)
            logout()
        }
        // Each social icon opens its link with ACTION_VIEW. An empty link does nothing. Any
        // exception from parsing or starting the intent, such as having no app that can view it,
        // is caught and ignored.
        findViewById<ImageView>(R.id.youtube_img).setOnClickListener {
            if (youtube_link.length != 0) {
                try {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(youtube_link))
                    startActivity(i)
                } catch (e: Exception) {
                }
            }
        }
        findViewById<ImageView>(R.id.facebook_img).setOnClickListener {
            if (fb_link.length != 0) {
                try {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(fb_link))
                    startActivity(i)
                } catch (e: Exception) {
                }
            }
        }
        findViewById<ImageView>(R.id.website_img).setOnClickListener {
            if (website_link.length != 0) {
                try {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(website_link))
                    startActivity(i)
                } catch (e: Exception) {
                }
            }
        }
        findViewById<ImageView>(R.id.insta_img).setOnClickListener {
            if (insta_link.length != 0) {
                try {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(insta_link))
                    startActivity(i)
                } catch (e: Exception) {
                }
            }
        }
    }

    internal fun logout() {
        val preferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        // Every session key is overwritten with an empty string rather than removed, and Is_Login
        // is set to the text "False".
        editor.putString("FullName", "")
        editor.putString("ContactNumber", "")
        editor.putString("Photo", "")
        editor.putString("Auth_ID", "")
        editor.putString("Auth_Token", "")
        editor.putString("Ins_id", "")
        editor.putString("User_Type", "")
        editor.putString("Is_Login", "False")
        // commit writes synchronously, so the cleared session is stored before the sign-in screen
        // starts and reads it.
        editor.commit()
        // Finishing first removes this screen from the back stack, so pressing back on sign-in
        // does not return here.
        finish()
        startActivity(Intent(this@HomeActivity, SignIn_Activity::class.java))
    }

    private fun set_drawer() {
        // The toggle serves only as a drawer listener; it is not tied to an action bar, and
        // btnMenu opens the drawer through click_fun.
        val toggle = object : ActionBarDrawerToggle(this, findViewById<DrawerLayout>(R.id.drawerlayout), R.string.open, R.string.close) {

            // this scale factor value can be changed as you like ;)
            private val scaleFactor = 10f

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)

                // move the content along with the drawer and shrink it slightly
                val xOffset = drawerView.width * slideOffset
                // For a 300 px drawer at slideOffset 0.5, the content shifts 150 px and scales to
                // 1 - 0.5/10 = 0.95; fully open, it shifts 300 px and scales to 0.9.
                findViewById<LinearLayout>(R.id.content).translationX = xOffset
                findViewById<LinearLayout>(R.id.content).scaleX = 1 - slideOffset / scaleFactor
                findViewById<LinearLayout>(R.id.content).scaleY = 1 - slideOffset / scaleFactor
            }

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                // The menu icon comes back when the drawer closes, and the back arrow is shown
                // while it is open.
                findViewById<ImageButton>(R.id.btnMenu).setImageResource(R.drawable.ic_drawer)
            }

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                findViewById<ImageButton>(R.id.btnMenu).setImageResource(R.drawable.ic_back_arrow)
            }
        }
        // A transparent scrim and zero elevation leave the shifted, shrunk content visible beside
        // the drawer, with no dimming or shadow.
        findViewById<DrawerLayout>(R.id.drawerlayout).setScrimColor(0x00000000)
        findViewById<DrawerLayout>(R.id.drawerlayout).setDrawerElevation(0f)

        // set the toggle to listen to drawe events
        findViewById<DrawerLayout>(R.id.drawerlayout).addDrawerListener(toggle)
    }

    private fun api_calling_for_banner_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val pref = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val Auth_ID = pref.getString("Auth_ID", "")
        val Auth_Token = pref.getString("Auth_Token", "")
        val Ins_id = pref.getString("Ins_id", "")
        // The fourth argument is the literal "2" here and in the batch call, while the about-us
        // call passes the stored User_Type in that place.
        ServiceCall.callGetBannerList(this, Auth_ID, Auth_Token, "2", Ins_id).enqueue(object : Callback<GetBannerBaseResponse> {
            override fun onResponse(call: Call<GetBannerBaseResponse>, response: Response<GetBannerBaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                if (response.isSuccessful) {
                    // The list is cleared on every successful HTTP response, before the success
                    // code is checked, so any code other than 1 leaves it empty.
                    Links.banner_list.clear()
                    // success is compared as a Long: 1 fills the banners, 2 leads to logout, and
                    // any other value shows the server's message.
                    if (response.body()?.success == 1L) {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        if (response.body()!!.bannerListData != null) {
                            // The response's own list becomes Links.banner_list, so later reads
                            // use that list object.
                            Links.banner_list = response.body()!!.bannerListData as MutableList<BannerListDatum>
                        }
                        // A new WalkAdapter reads Links.banner_list for its count and pages, so
                        // the assignment above has to come first.
                        val adapter = WalkAdapter()
                        findViewById<ViewPager>(R.id.viewpager).adapter = adapter
                        findViewById<DotsIndicator>(R.id.dots).setViewPager(findViewById<ViewPager>(R.id.viewpager))


                        // Settings from the same response are saved before the rotation starts.
                        store_data(response.body()!!.getmPermissionData());

                        // Rotation starts only after the adapter and the dots indicator are
                        // attached to the pager.
                        auto_swipe_banner()

                    } else if (response.body()?.success == 2L) {
                        // Logout runs 1500 ms later on the main thread, through withDelay.
                        withDelay(1500) {
                            logout()
                        }
                    } else {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                        Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE


                    // For a non-2xx response Retrofit leaves body() null, so the Snackbar text
                    // here becomes "null".
                    Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<GetBannerBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE


                // t.message may be null, and the empty-string prefix turns it into the text
                // "null".
                Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }


    internal fun store_data(settings: Settings?) {
        val preferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val editor = preferences.edit()

        // settings is unwrapped with !!. When screenshotMode is null nothing is written, not even
        // singleDeviceCheck, but commit and set_screenshot_data still run.
        if (settings!!.screenshotMode != null) {
            editor.putString("singleDeviceCheck", "" + settings.singleDeviceCheck)
            // "0" turns screenshots off, and every other value turns them on. The flag is kept
            // both in preferences and in Links.screeshot_permission.
            if (settings.screenshotMode.equals("0")) {
                editor.putString("screeshot_permission", "false")
                Links.screeshot_permission = false
            } else {
                editor.putString("screeshot_permission", "true")
                Links.screeshot_permission = true
            }
        }
        // commit is synchronous, so preferences already hold the new values when
        // Links.set_screenshot_data runs.
        editor.commit();
        Links.set_screenshot_data(this@HomeActivity);
    }

    private fun api_calling_for_batch_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val pref = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val Auth_ID = pref.getString("Auth_ID", "")
        val Auth_Token = pref.getString("Auth_Token", "")
        val Ins_id = pref.getString("Ins_id", "")
        ServiceCall.callGetBatchList(this, Auth_ID, Auth_Token, "2", Ins_id).enqueue(object : Callback<BatchListBaseResponse> {
            override fun onResponse(call: Call<BatchListBaseResponse>, response: Response<BatchListBaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                if (response.isSuccessful) {
                    // All three shared lists are emptied before the success code is checked, so a
                    // failing code leaves them empty.
                    Links.batch_list.clear()
                    Links.pendrive_batch_list.clear()
                    Links.dashboard_batch_list.clear()
                    if (response.body()?.success == 1L) {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        if (response.body()!!.batchListData != null) {
                            Links.batch_list = response.body()!!.batchListData as MutableList<BatchListDatum>


                            // dashboard_batch_list and batch_list now name the same list object,
                            // so the selection flags set below also show through batch_list, which
                            // BatchDashboardItemAdapter receives.
                            Links.dashboard_batch_list = Links.batch_list


                            // Clears every flag, then marks only the first batch: with 3 batches
                            // the flags end as true, false, false, and an empty list stays
                            // unmarked.
                            for (data in Links.dashboard_batch_list) {
                                data.setIs_selected(false)
                            }
                            if (Links.dashboard_batch_list.isNotEmpty()) {
                                Links.dashboard_batch_list[0].setIs_selected(true)
                            }
                        }

                        if (response.body()!!.getmPenDriveBatchListData() != null) {
                            Links.pendrive_batch_list = response.body()!!.getmPenDriveBatchListData() as MutableList<PenDriveBatchListData>

                            Log.e("Size", " " + Links.pendrive_batch_list.size)

                            // Pendrive batches all start unselected, and none is preselected,
                            // unlike the dashboard list.
                            for (data in Links.pendrive_batch_list) {
                                data.setIs_selected(false)
                            }
                        }

                        // Adapters are created even when a list was missing from the response;
                        // they then get the lists that were emptied above.
                        batch_dashboard_rv.adapter = BatchDashboardItemAdapter(Links.batch_list, this@HomeActivity)
                        PD_batch_rv.adapter = PDBatchItemAdapter(Links.pendrive_batch_list, this@HomeActivity)
                    } else {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        // Unlike the banner call, code 2 has no logout branch here; every code
                        // other than 1 shows the message.
                        Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<BatchListBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()

            }
        })
    }

    private fun share_app() {
        try {
            // Plain-text share of a store link built from a fixed package id and shown through a
            // chooser; any exception is only logged.
            val i = Intent(Intent.ACTION_SEND)
            i.type = "text/plain"
            i.putExtra(Intent.EXTRA_SUBJECT, "" + resources.getString(R.string.app_name))
            var sAux = "\nLet me recommend you this application\n\n"
            sAux = sAux + "https://play.google.com/store/apps/details?id=" + "com.renrivio.schoolmanagementsystem" + "\n\n"
            i.putExtra(Intent.EXTRA_TEXT, sAux)
            startActivity(Intent.createChooser(i, "choose one"))
        } catch (e: Exception) {
            Log.e("error", "" + e.toString())
        }


    }

    private fun rate_app() {
        // The market: URI targets an installed store app and is built from this app's runtime
        // package name, while share_app uses a fixed id.
        val uri: Uri = Uri.parse("market://details?id=" + this.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT together with
        // MULTIPLE_TASK opens it as a task of its own.
        goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // When no app handles market: URIs, the same details page is opened over http instead.
            startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + this.packageName)))
        }

    }

    override fun onResume() {
        super.onResume()

        // The screenshot setting is applied again each time the activity resumes, including the
        // first resume straight after onCreate.
        Links.set_screenshot_data(this);

        profile_detail();
        Log.e("size_home", "" + Links.dashboard_batch_list.size);
    }

    override fun onBackPressed() {
        // An open drawer takes the back press first; closing it does not update mBackPressed, so
        // that press does not count toward exiting.
        if (findViewById<DrawerLayout>(R.id.drawerlayout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawerlayout).closeDrawer(Gravity.LEFT);
        } else {
            // Exiting takes two presses within TIME_INTERVAL; a press outside that window only
            // shows the hint.
            if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
                finish()
            } else {
                Links.Snackbar_Short(findViewById<RelativeLayout>(R.id.main_layout), resources.getString(R.string.exit_press_back_twice_message))
            }
            // The time is recorded on every press outside the drawer case, so each hint restarts
            // the window.
            mBackPressed = System.currentTimeMillis();
        }
    }

    internal fun auto_swipe_banner() {
        // The runnable posts itself again on every run, so once started the rotation repeats
        // until the activity is destroyed.
        val handler = Handler()
        val runnableCode = object : Runnable {
            override fun run() {
                // Ends the loop after the activity is destroyed; without this check the runnable
                // would keep reposting itself and touching views of a dead activity.
                if (isDestroyed) return
                // The counter can reach banner_list.size, one past the last page, and ViewPager
                // clamps that to the last page. With 3 banners the items set are 0, 1, 2 and 3
                // (shown as 2); then the counter resets, page 0 is shown, and the next tick shows
                // page 0 again before moving on.
                if (counter_banner <= Links.banner_list.size) {
                    findViewById<ViewPager>(R.id.viewpager).currentItem = counter_banner
                    counter_banner += 1
                    handler.postDelayed(this, speedScroll)
                    Log.e("counter_banner", "" + counter_banner)
                } else {
                    counter_banner = 0
                    findViewById<ViewPager>(R.id.viewpager).currentItem = counter_banner
                    handler.postDelayed(this, speedScroll)
                    Log.e("counter_banner", "" + counter_banner)
                }
            }
        }
        // The first move comes speedScroll ms after the start, not straight away.
        handler.postDelayed(runnableCode, speedScroll)
    }

    fun update_app_dilogbox(error: String) {
        // Tapping outside cannot dismiss the dialog; the positive button opens the store page, and
        // the negative button is handled by UpdateDialogListener.
        FancyAlertDialog.Builder(this)
                .setTitle(resources.getString(R.string.app_name))
                .setMessage(error)
                .setPositiveBtnText(resources.getString(R.string.okay))
                .setNegativeBtnText(resources.getString(R.string.cancel))
                .setAnimation(Animation.POP)
                .isCancellable(false)
                .setIcon(R.drawable.ic_error, Icon.Visible)
                .OnPositiveClicked {
                    // If the viewer cannot be started, a toast is shown and the stack trace is
                    // printed instead of the exception escaping.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.renrivio.schoolmanagementsystem"))
                        startActivity(intent)
                    } catch (e: Exception) {
                        Toast.makeText(applicationContext, "Unable to Connect Try Again...", Toast.LENGTH_LONG).show()
                        e.printStackTrace()
                    }
                }
                .OnNegativeClicked(UpdateDialogListener())
                .build()
    }


    private fun api_calling_for_list_about_us() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE

        val pref = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val Auth_ID = pref.getString("Auth_ID", "")
        val Auth_Token = pref.getString("Auth_Token", "")
        val User_type = pref.getString("User_Type", "")
        val Ins_id = pref.getString("Ins_id", "")


        ServiceCall.callAboutUsDetail(this, Auth_ID, Auth_Token, User_type, Ins_id).enqueue(object : Callback<AboutUsBaseResponse> {
            override fun onResponse(call: Call<AboutUsBaseResponse>, response: Response<AboutUsBaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                if (response.isSuccessful) {
                    // Only code 1 fills the links and phone; there is no logout branch for other
                    // codes here.
                    if (response.body()?.success == 1L) {
                        set_data_aboutus(response)
                    } else {
                        Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<AboutUsBaseResponse>, t: Throwable) {

                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                Snackbar.make(findViewById<RelativeLayout>(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    private fun set_data_aboutus(response: Response<AboutUsBaseResponse>) {
        // Only index 0 of aboutUsData is read; the links and the phone all come from that first
        // record.
        youtube_link = response.body()!!.aboutUsData[0].youtubeLink
        fb_link = response.body()!!.aboutUsData[0].facebookLink
        website_link = response.body()!!.aboutUsData[0].websiteLink
        insta_link = response.body()!!.aboutUsData[0].instagramLink
        // The empty-string prefix turns a null phone into the text "null".
        findViewById<TextView>(R.id.contactus_no).text = "" + response.body()!!.aboutUsData[0].phone
    }

    /**
     * Posts block on a Handler for the calling thread's looper, here the main thread, after delay
     * ms, 1000 by default.
     */
    fun withDelay(delay: Long = 1000, block: () -> Unit) {
        Handler().postDelayed(Runnable(block), delay)
    }

    /**
     * Builds pager pages on demand from Links.banner_list, so the list must be set before this
     * adapter is attached; the page count follows the list's current size.
     */
    inner class WalkAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return Links.banner_list.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Each page's key object is its root view, which lets destroyItem remove it directly.
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(container.context)
            // attachToRoot is false because the view is added to the container two lines below.
            val view = inflater.inflate(R.layout.layout_viewpager, container, false)
            Glide.with(applicationContext)
                    .load("" + Links.banner_list[position].bannerImage)
                    .placeholder(resources.getDrawable(R.drawable.ic_engineer))
                    .into(view.findViewById<ImageView>(R.id.img_banner))
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View);
        }
    }
}
