/*
 * Shows a live class's name and creator from the intent, and its button asks the server to
 * complete that class. init captures the class id from the intent, and the click reuses it. The
 * credentials are read from preferences at click time.
 */
package com.renrivio.schoolmanagementsystem.Activity.Live

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renrivio.schoolmanagementsystem.Activity.BaseResponseCallback
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.renrivio.schoolmanagementsystem.R

/**
 * A live class (extras Live_Class_id, class_name, created_name) with a button that ends it.
 */
class EndStreamNewActivity : AppCompatActivity() {

    var Live_Class_id = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_end_stream_new)
        init()
        click_fun()
    }

    private fun init() {
        Links.set_screenshot_data(this)
        // A missing extra becomes the string null here, and that is the id later sent to the
        // server.
        Live_Class_id = intent.getStringExtra("Live_Class_id").toString()
        findViewById<TextView>(R.id.live_class_name_txt).text = "" + intent.getStringExtra("class_name")
        findViewById<TextView>(R.id.live_created_name_txt).text = "" + intent.getStringExtra("created_name")
    }

    private fun click_fun() {
        findViewById<Button>(R.id.btn_end_stream).setOnClickListener {
            val preferences = getSharedPreferences("School App", MODE_PRIVATE)
            findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
            // The loading overlay goes up first. BaseResponseCallback then receives this activity
            // and a lambda that closes the screen, and GetLiveClassActivity reloads its list when
            // it is shown again.
            ServiceCall.callCompleteLiveClass(
                this,
                preferences.getString("Auth_ID", ""),
                preferences.getString("Auth_Token", ""),
                preferences.getString("User_Type", ""),
                preferences.getString("Ins_id", ""),
                Live_Class_id
            ).enqueue(BaseResponseCallback(this) { finish() })
        }
    }
}
