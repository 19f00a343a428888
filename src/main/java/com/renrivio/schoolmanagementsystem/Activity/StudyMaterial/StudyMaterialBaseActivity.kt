/*
 * Shows the study material of one chapter and carries out the actions that
 * StudyMaterialItemAdapter triggers: viewing after the server counts the view, downloading through
 * DownloadManager, renaming, deleting, and the no-attempts message. init reads the credentials and
 * chapter_id once, and every request reuses them. The list is requested in onResume. A rename or
 * delete passes a reload lambda to BaseResponseCallback. material_list is the same list the
 * adapter shows, so an adapter position can index it directly. The top-level edit_name_dialogbox
 * is shared with SubjectActivity.
 */
package com.renrivio.schoolmanagementsystem.Activity.StudyMaterial

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.cymevia.logisticbookingapp.Adpater.StudyMaterialItemAdapter
import com.renrivio.schoolmanagementsystem.Activity.NoActionDialogListener
import com.renrivio.schoolmanagementsystem.Activity.BaseResponseCallback
import com.renrivio.schoolmanagementsystem.Network.model.DemoStudyMaterial.MaterialListBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.StudyMaterial.StudyMaterialList
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.renrivio.schoolmanagementsystem.R
import com.shashank.sony.fancydialoglib.Animation
import com.shashank.sony.fancydialoglib.FancyAlertDialog
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener
import com.shashank.sony.fancydialoglib.Icon
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The study material of the chapter handed in "chapter_id", with the five members
 * StudyMaterialItemAdapter calls. StudyMaterialActivity and the three folder screens extend it as
 * siblings: the adapter tests each of them with `is`, so one extending another would be called twice.
 */
abstract class StudyMaterialBaseActivity : AppCompatActivity() {

    /**
     * The credentials are copied from "School App" preferences in init. A missing key leaves "".
     */
    var Auth_id: String? = ""
    var Auth_Token: String? = ""
    var User_Type: String? = ""
    var Ins_id: String? = ""
    /**
     * A missing "chapter_id" extra becomes the string "null" through toString(), and that string
     * is sent to the server.
     */
    var chapter_id = ""
    /**
     * This starts empty and is replaced only by a successful load. The adapter gets this exact
     * list, which keeps adapter positions and indexes here aligned.
     */
    var material_list: List<StudyMaterialList> = ArrayList()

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
        chapter_id = intent.getStringExtra("chapter_id").toString()
        findViewById<TextView>(R.id.tvTitle).text = "" + intent.getStringExtra("chapter_name")
        findViewById<RecyclerView>(R.id.common_rv).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    private fun click_fun() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
    }

    // Reloaded on every return, so the attempts left show what the viewer used up.
    override fun onResume() {
        super.onResume()
        api_calling_for_study_material_list()
    }

    /**
     * Each call builds a new adapter. Calling it again after a rename or delete therefore shows
     * the server's current list.
     */
    private fun api_calling_for_study_material_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        ServiceCall.callGetStudyMaterialList(this, Auth_id, Auth_Token, User_Type, Ins_id, chapter_id)
            .enqueue(object : Callback<MaterialListBaseResponse> {
                override fun onResponse(call: Call<MaterialListBaseResponse>, response: Response<MaterialListBaseResponse>) {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    // Both success == 1 and a non-null list are needed. Otherwise the Snackbar
                    // shows, and the previous adapter and material_list stay unchanged.
                    if (response.body()?.success?.toInt() == 1 && response.body()!!.studyMaterialList != null) {
                        material_list = response.body()!!.studyMaterialList
                        findViewById<RecyclerView>(R.id.common_rv).adapter =
                            StudyMaterialItemAdapter("" + User_Type, material_list, this@StudyMaterialBaseActivity)
                    } else {
                        Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                }

                override fun onFailure(call: Call<MaterialListBaseResponse>, t: Throwable) {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    Snackbar.make(findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
                }
            })
    }

    /**
     * The file name on disk is the URL's last path segment. For example, ".../notes/ch1.pdf" is
     * saved as "ch1.pdf" in this app's external Downloads folder. name becomes the notification
     * title and type its description. The notification stays visible while downloading and after
     * completion. The download id that enqueue returns is not kept.
     */
    fun download(file: String, type: String, name: String) {
        val request = DownloadManager.Request(Uri.parse(file))
            .setTitle(name)
            .setDescription(type)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "" + Uri.parse(file).lastPathSegment)
        (getSystemService(DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        Snackbar.make(findViewById(R.id.main_layout), resources.getString(R.string.lbl_downloading) + " " + name, Snackbar.LENGTH_LONG).show()
    }

    /**
     * This only shows the no-attempts message. It makes no request and changes no state.
     */
    fun mes() {
        Snackbar.make(findViewById(R.id.main_layout), resources.getString(R.string.lbl_no_attempts_left), Snackbar.LENGTH_LONG).show()
    }

    // The server counts the view (lowering the attempts left) before the viewer opens.
    fun api_calling_for_view_study_material(study_material_id: String, file: String, type: String, name: String) {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        // file, type and name are captured in the lambda. They reach open_material only if
        // BaseResponseCallback invokes that lambda.
        ServiceCall.callViewStudyMaterial(this, Auth_id, Auth_Token, User_Type, Ins_id, study_material_id)
            .enqueue(BaseResponseCallback(this) { open_material(file, type, name) })
    }

    // The viewer for each type, as StudyMaterialItemAdapter opens it for staff.
    private fun open_material(file: String, type: String, name: String) {
        // Matching is exact and case-sensitive. "video link" and "video" open the player, and
        // "file" opens the PDF screen. Any other value, such as "image" or "Video", opens the
        // image screen.
        val intent = Intent(this, when (type) {
            "video link", "video" -> PlayerActivity::class.java
            "file" -> OpenPDFFileActivity::class.java
            else -> MaterialShowActivity::class.java
        })
        intent.putExtra("Url_link", file)
        intent.putExtra("File_Type", type)
        intent.putExtra("Header", "" + name)
        // Only PDF intents carry "Page_type"; the other viewers get just the three extras above.
        if (type == "file") {
            intent.putExtra("Page_type", "server")
        }
        startActivity(intent)
    }

    fun delete_app_dilogbox(message: String, study_material_id: String) {
        // The dialog cannot be cancelled, so the user must choose OK or Cancel. OK sends the
        // delete for study_material_id and reloads the list through BaseResponseCallback's lambda.
        // Cancel uses NoActionDialogListener and does nothing.
        FancyAlertDialog.Builder(this).setTitle(resources.getString(R.string.app_name))
            .setMessage(message)
            .setPositiveBtnText(resources.getString(R.string.okay))
            .setNegativeBtnText(resources.getString(R.string.cancel))
            .setAnimation(Animation.POP).isCancellable(false)
            .setIcon(R.drawable.sad_face, Icon.Visible)
            .OnPositiveClicked(object : FancyAlertDialogListener {
                override fun OnClick() {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
                    ServiceCall.callDeleteStudyMaterial(this@StudyMaterialBaseActivity, Auth_id, Auth_Token, User_Type, Ins_id, study_material_id)
                        .enqueue(BaseResponseCallback(this@StudyMaterialBaseActivity) { api_calling_for_study_material_list() })
                }
            })
            .OnNegativeClicked(NoActionDialogListener())
            .build()
    }

    fun edit_study_material(position: Int) {
        // position is an adapter index into material_list. The current name prefills the dialog,
        // and a null name shows as "null".
        edit_name_dialogbox(this, "" + material_list[position].studyMaterialName) { name ->
            findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
            // The name is sent exactly as typed, with no trimming. An empty entry is sent as "".
            ServiceCall.callEditStudyMaterial(this, Auth_id, Auth_Token, User_Type, Ins_id, material_list[position].studyMaterialId, name)
                .enqueue(BaseResponseCallback(this) { api_calling_for_study_material_list() })
        }
    }
}

/**
 * A dialog to rename something: the name is filled in, and save gets the new one on OK.
 */
fun edit_name_dialogbox(activity: Activity, name: String, save: (String) -> Unit) {
    // The dialog_edit_name layout must have an EditText as its root. Any other root makes this
    // cast throw ClassCastException. A null parent means the view gets no layout params from a
    // container.
    val et_edit_name = activity.layoutInflater.inflate(R.layout.dialog_edit_name, null) as EditText
    et_edit_name.setText(name)
    // Cancel has a null listener, so it only closes the dialog. OK passes the field's current text
    // to save.
    AlertDialog.Builder(activity)
        .setTitle(activity.resources.getString(R.string.lbl_rename))
        .setView(et_edit_name)
        .setPositiveButton(activity.resources.getString(R.string.okay)) { _, _ -> save(et_edit_name.text.toString()) }
        .setNegativeButton(activity.resources.getString(R.string.cancel), null)
        .show()
}
