/*
 * Lists the live classes of Links.selected_batch_id and runs every action on them: add, edit, go
 * live, complete and join. init reads the saved credentials once into fields that every request
 * reuses. The list is fetched in onResume, so each return to the screen refreshes it. Each action
 * shows the loading overlay, sends its request, and through BaseResponseCallback either reloads
 * the list or, for join, opens PlayerActivity. The public methods take either a position in
 * live_class_list or a class id.
 */
package com.renrivio.schoolmanagementsystem.Activity.Live

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.cymevia.logisticbookingapp.Adpater.ScheduledClassItemAdapter
import com.renrivio.schoolmanagementsystem.Activity.NoActionDialogListener
import com.renrivio.schoolmanagementsystem.Activity.BaseResponseCallback
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.PlayerActivity
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.Network.model.LiveClass.LiveClassBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.LiveClass.LiveClassListDatum
import com.renrivio.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.renrivio.schoolmanagementsystem.R
import com.shashank.sony.fancydialoglib.Animation
import com.shashank.sony.fancydialoglib.FancyAlertDialog
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Live classes of the selected batch. Staff add, edit, take live and end them; a student joins a
 * live one. Completed classes are not listed.
 */
class GetLiveClassActivity : AppCompatActivity() {

    /**
     * Filled from the "School App" preferences in init and passed unchanged to every request this
     * screen makes.
     */
    var Auth_id: String? = ""
    var Auth_Token: String? = ""
    var User_Type: String? = ""
    var Ins_id: String? = ""
    /**
     * Replaced on each successful load. The edit and go-live dialogs read it by position, so a
     * position must come from the list currently shown.
     */
    var live_class_list: List<LiveClassListDatum> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_list)
        init()
        click_fun()
    }

    private fun init() {
        Links.set_screenshot_data(this)
        val preferences = getSharedPreferences("School App", MODE_PRIVATE)
        Auth_id = preferences.getString("Auth_ID", "")
        Auth_Token = preferences.getString("Auth_Token", "")
        User_Type = preferences.getString("User_Type", "")
        Ins_id = preferences.getString("Ins_id", "")
        findViewById<TextView>(R.id.tvTitle).text = "" + resources.getString(R.string.lbl_live_class)
        findViewById<RecyclerView>(R.id.common_rv).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // For any User_Type other than "4" the add button is made visible; otherwise it keeps the
        // layout's visibility.
        if (User_Type != "4") {
            findViewById<FloatingActionButton>(R.id.add_fab).visibility = View.VISIBLE
        }
    }

    private fun click_fun() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        // The add button opens the dialog in add mode, where the 0 position is not read.
        findViewById<FloatingActionButton>(R.id.add_fab).setOnClickListener { add_live_class_dialogbox(false, 0) }
    }

    // Reloaded on every return, so a class ended in EndStreamNewActivity leaves the list.
    override fun onResume() {
        super.onResume()
        // This is also the first load, because onCreate sends no request.
        api_calling_for_live_class_list()
    }

    private fun api_calling_for_live_class_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        ServiceCall.callGetLiveClassList(this, Auth_id, Auth_Token, User_Type, Ins_id, Links.selected_batch_id)
            .enqueue(object : Callback<LiveClassBaseResponse> {
                override fun onResponse(call: Call<LiveClassBaseResponse>, response: Response<LiveClassBaseResponse>) {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    // A reply counts only with success 1 and a non-null list. Otherwise the
                    // previous list and adapter stay and the message is shown.
                    if (response.body()?.success?.toInt() == 1 && response.body()!!.liveClassListData != null) {
                        live_class_list = response.body()!!.liveClassListData
                        findViewById<RecyclerView>(R.id.common_rv).adapter =
                            ScheduledClassItemAdapter(live_class_list, "" + User_Type, this@GetLiveClassActivity)
                    } else {
                        Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                }

                override fun onFailure(call: Call<LiveClassBaseResponse>, t: Throwable) {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    Snackbar.make(findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
                }
            })
    }

    // Title, date, time and link; filled from the class at position when editing.
    fun add_live_class_dialogbox(is_edit: Boolean, position: Int) {
        val view = layoutInflater.inflate(R.layout.dialog_add_live_class, null)
        val et_live_title = view.findViewById<EditText>(R.id.et_live_title)
        val et_live_date = view.findViewById<EditText>(R.id.et_live_date)
        val et_live_time = view.findViewById<EditText>(R.id.et_live_time)
        val et_live_link = view.findViewById<EditText>(R.id.et_live_link)
        // In edit mode the four fields start with the chosen class's title, start date, start time
        // and URL.
        if (is_edit) {
            et_live_title.setText(live_class_list[position].liveClassTitle)
            et_live_date.setText(live_class_list[position].liveClassStartDate)
            et_live_time.setText(live_class_list[position].liveClassStartTime)
            et_live_link.setText(live_class_list[position].mLiveClassUrl)
        }
        AlertDialog.Builder(this)
            .setTitle(resources.getString(if (is_edit) R.string.lbl_edit_live_class else R.string.lbl_add_live_class))
            .setView(view)
            .setPositiveButton(resources.getString(R.string.okay)) { _, _ ->
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
                // The texts are read when OK is pressed, not when the dialog opens, so the user's
                // edits are what gets sent.
                val title = et_live_title.text.toString()
                val date = et_live_date.text.toString()
                val time = et_live_time.text.toString()
                val link = et_live_link.text.toString()
                // Editing sends the existing class's id, and adding sends the selected batch id in
                // its place. The title, date, time and link follow in both cases.
                val call = if (is_edit) {
                    ServiceCall.callEditLiveClass(this, Auth_id, Auth_Token, User_Type, Ins_id, live_class_list[position].liveClassId, title, date, time, link)
                } else {
                    ServiceCall.callAddLiveClass(this, Auth_id, Auth_Token, User_Type, Ins_id, Links.selected_batch_id, title, date, time, link)
                }
                // The list reload is handed to BaseResponseCallback as the action for the reply.
                call.enqueue(BaseResponseCallback(this) { api_calling_for_live_class_list() })
            }
            .setNegativeButton(resources.getString(R.string.cancel), null)
            .show()
    }

    /**
     * Asks for confirmation before taking the class at the given position live.
     * isCancellable(false) keeps the dialog from being dismissed outside its buttons, and the
     * negative button gets a NoActionDialogListener.
     */
    fun go_live_class_dialogbox(position: Int) {
        FancyAlertDialog.Builder(this).setTitle(resources.getString(R.string.app_name))
            .setMessage(resources.getString(R.string.lbl_go_live_mes) + " " + live_class_list[position].liveClassTitle)
            .setPositiveBtnText(resources.getString(R.string.okay))
            .setNegativeBtnText(resources.getString(R.string.cancel))
            .setAnimation(Animation.POP).isCancellable(false)
            .OnPositiveClicked(object : FancyAlertDialogListener {
                override fun OnClick() {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
                    // Confirming sends the go-live request with that class's id, then reloads the
                    // list through BaseResponseCallback.
                    ServiceCall.callGoLiveClass(this@GetLiveClassActivity, Auth_id, Auth_Token, User_Type, Ins_id, live_class_list[position].liveClassId)
                        .enqueue(BaseResponseCallback(this@GetLiveClassActivity) { api_calling_for_live_class_list() })
                }
            })
            .OnNegativeClicked(NoActionDialogListener())
            .build()
    }

    /**
     * Takes a class id directly rather than a position, and reloads the list afterwards through
     * the same kind of callback.
     */
    fun api_calling_for_complete_live_class(live_class_id: String) {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        ServiceCall.callCompleteLiveClass(this, Auth_id, Auth_Token, User_Type, Ins_id, live_class_id)
            .enqueue(BaseResponseCallback(this) { api_calling_for_live_class_list() })
    }

    // The server records the student joining; the class link then plays.
    fun api_calling_for_join_live_class(live_class_id: String, created_by: String, url: String, title: String, created_name: String, method: String) {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        // PlayerActivity opens from the callback's action, not right away, so it waits on the join
        // request's reply.
        ServiceCall.callJoinLiveClass(this, Auth_id, Auth_Token, User_Type, Ins_id, live_class_id)
            .enqueue(BaseResponseCallback(this) {
                val intent = Intent(this, PlayerActivity::class.java)
                intent.putExtra("Url_link", url)
                // The class URL is opened as a "Video Links" file, with the class title as its
                // header.
                intent.putExtra("File_Type", "Video Links")
                intent.putExtra("Header", "" + title)
                startActivity(intent)
            })
    }
}
