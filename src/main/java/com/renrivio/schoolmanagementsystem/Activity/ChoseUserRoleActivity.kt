/*
 * Routes the user either to sign-in or straight to a role-specific home screen, using the private
 * preferences file "School App" as shared state. On create, init checks the stored login flag.
 * When it is "True", move_next_page reads the role code and opens the matching home activity.
 * Otherwise each role button writes its code under "Is_student" and opens sign-in. The codes
 * written here ("1", "3", "2") must stay in step with the branches in move_next_page that read
 * them back.
 */
package com.renrivio.schoolmanagementsystem.Activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.renrivio.schoolmanagementsystem.Activity.Admin.HomeActivity
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.R
import com.renrivio.schoolmanagementsystem.User.SignIn_Activity

class ChoseUserRoleActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigning this flag replaces any other system UI flags, leaving only the dark status-bar
        // icons used on a light background.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        setContentView(R.layout.activity_choose_your_role)
        // init runs first and may start a home screen and call finish; click_fun still wires the
        // buttons afterwards, even though the activity is already finishing.
        init()
        click_fun()
    }

    private fun init() {
        Links.set_screenshot_data(this)
        val shared_preferences: SharedPreferences =
            getSharedPreferences("School App", Context.MODE_PRIVATE)
        // Only the exact string "True" counts as logged in; a missing key falls back to "False".
        if (shared_preferences.getString("Is_Login", "False") == "True") {
            move_next_page()
        }
    }

    private fun click_fun() {
        findViewById<Button>(R.id.btn_student).setOnClickListener {
            val shared_preferences = getSharedPreferences(
                "School App", Context.MODE_PRIVATE
            )
            val editor: SharedPreferences.Editor = shared_preferences.edit()
            editor.putString("Is_student", "1")
            // commit writes synchronously, so the role code is saved before sign-in opens and this
            // activity finishes.
            editor.commit()
            val i: Intent = Intent(this, SignIn_Activity::class.java)
            startActivity(i)
            finish()
        }

        findViewById<Button>(R.id.btn_teacher).setOnClickListener {
            val shared_preferences = getSharedPreferences(
                "School App", Context.MODE_PRIVATE
            )
            val editor: SharedPreferences.Editor = shared_preferences.edit()
            // Teacher is stored as "3", which move_next_page reaches only through its final else
            // branch.
            editor.putString("Is_student", "3")
            editor.commit()
            val i: Intent = Intent(this, SignIn_Activity::class.java)
            startActivity(i)
            finish()
        }
        findViewById<Button>(R.id.btn_admin).setOnClickListener {
            val shared_preferences = getSharedPreferences(
                "School App", Context.MODE_PRIVATE
            )
            val editor: SharedPreferences.Editor = shared_preferences.edit()
            editor.putString("Is_student", "2")
            editor.commit()
            val i: Intent = Intent(this, SignIn_Activity::class.java)
            startActivity(i)
            finish()
        }
    }

    private fun move_next_page() {
        val shared_preferences: SharedPreferences =
            getSharedPreferences("School App", Context.MODE_PRIVATE)
        // A missing role defaults to "1", so a logged-in user with no stored role lands on the
        // student home.
        val role: String? = shared_preferences.getString("Is_student", "1")
        if (role == "1") {
            val i: Intent =
                Intent(this, HomeStudentActivity::class.java)
            startActivity(i)
            finish()
        } else if (role == "2") {
            val i = Intent(this, HomeActivity::class.java)
            startActivity(i)
            finish()
        } else {
            val i = Intent(this, HomeTeacherActivity::class.java)
            startActivity(i)
            finish()
        }
    }
}
