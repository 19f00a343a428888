/*
 * A two-level browser: the subjects of Links.selected_batch_id sit in a horizontal list and the
 * chapters of one subject in a vertical list below. init clears the remembered subject and loads
 * the subjects. The response marks one subject as selected before SubjectItemAdapter receives the
 * list. api_calling_for_chapter_list stores the requested subject id in Links, so a later subject
 * reload, such as after open_edit_subject, selects the same subject again. The credentials are
 * read once and reused by all three requests.
 */
package com.renrivio.schoolmanagementsystem.Activity.StudyMaterial

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.cymevia.logisticbookingapp.Adpater.ChapterItemAdapter
import com.cymevia.logisticbookingapp.Adpater.SubjectItemAdapter
import com.renrivio.schoolmanagementsystem.Activity.BaseResponseCallback
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.Network.model.Chapter.ChapterListBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.GetSubject.SubjectListBaseResponse
import com.renrivio.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.renrivio.schoolmanagementsystem.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Subjects of the selected batch in a row, with the chapters of the selected subject below.
 * SubjectItemAdapter asks for the chapters whenever it binds the selected subject.
 */
class SubjectActivity : AppCompatActivity() {

    /**
     * These are filled from "School App" preferences in init and sent with every request from this
     * screen. A missing key leaves "".
     */
    var Auth_id: String? = ""
    var Auth_Token: String? = ""
    var User_Type: String? = ""
    var Ins_id: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subject)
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
        findViewById<TextView>(R.id.tvTitle).text = "" + resources.getString(R.string.lbl_study_material)
        findViewById<RecyclerView>(R.id.subject_rv).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.chapter_rv).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // A subject kept from another visit must not be selected: the first one is.
        Links.selected_subject_id = ""
        // The subject list loads only here, at creation, and after a rename. Resuming the screen
        // does not reload it.
        api_calling_for_subject_list()
    }

    private fun click_fun() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
    }

    private fun api_calling_for_subject_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        ServiceCall.callGetSubjectList(this, Auth_id, Auth_Token, User_Type, Ins_id, Links.selected_batch_id)
            .enqueue(object : Callback<SubjectListBaseResponse> {
                override fun onResponse(call: Call<SubjectListBaseResponse>, response: Response<SubjectListBaseResponse>) {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    val subject_list = response.body()?.subjectListData
                    // Example: right after init the id is "", so the find fails unless a subject's
                    // id is "" and subject_list[0] is flagged. After chapters for id "12" were
                    // requested, a reload flags the subject with id "12". If several subjects
                    // share an id, find flags only the first. An empty list flags nothing but
                    // still gets an adapter.
                    if (response.body()?.success?.toInt() == 1 && subject_list != null) {
                        // The subject selected before a reload stays selected, else the first one.
                        if (subject_list.isNotEmpty()) {
                            (subject_list.find { it.subjectId == Links.selected_subject_id } ?: subject_list[0]).is_selected = true
                        }
                        findViewById<RecyclerView>(R.id.subject_rv).adapter =
                            SubjectItemAdapter(subject_list, Links.selected_batch_id, this@SubjectActivity, "" + User_Type)
                    } else {
                        Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                }

                override fun onFailure(call: Call<SubjectListBaseResponse>, t: Throwable) {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    Snackbar.make(findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
                }
            })
    }

    /**
     * The id is stored before the request, so it changes even if the chapter load then fails.
     */
    fun api_calling_for_chapter_list(batch_id: String, subject_name: String, subject_id: String) {
        Links.selected_subject_id = subject_id
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        ServiceCall.callGetChapterList(this, Auth_id, Auth_Token, User_Type, Ins_id, batch_id, subject_id)
            .enqueue(object : Callback<ChapterListBaseResponse> {
                override fun onResponse(call: Call<ChapterListBaseResponse>, response: Response<ChapterListBaseResponse>) {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    val chapter_list = response.body()?.chapterListData
                    if (response.body()?.success?.toInt() == 1 && chapter_list != null) {
                        // A new adapter replaces the previous chapters. On failure, the chapter
                        // list shown before stays as it was.
                        findViewById<RecyclerView>(R.id.chapter_rv).adapter = ChapterItemAdapter(chapter_list, this@SubjectActivity)
                    } else {
                        Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                }

                override fun onFailure(call: Call<ChapterListBaseResponse>, t: Throwable) {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    Snackbar.make(findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
                }
            })
    }

    /**
     * OK sends the new name, and the reload lambda then rebuilds the subject list. The renamed
     * subject stays selected when its id is the one last stored in Links.selected_subject_id.
     */
    fun open_edit_subject(subject_id: String, subject_name: String) {
        edit_name_dialogbox(this, subject_name) { name ->
            findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
            ServiceCall.callEditSubject(this, Auth_id, Auth_Token, User_Type, Ins_id, subject_id, name)
                .enqueue(BaseResponseCallback(this) { api_calling_for_subject_list() })
        }
    }
}
