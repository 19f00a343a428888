/*
 * Signs a user in. A tap on the sign-in button checks that login and password are both filled,
 * shows the loading layer and sends them with the stored Is_student value through
 * ServiceCall.callSignIn. A reply whose success reads 1 goes to store_data, which saves the
 * returned data to the "School App" preferences, opens ChoseUserRoleActivity and closes this
 * screen. Any other reply, or a network failure, hides the loading layer and shows a message in a
 * Snackbar.
 */
package com.renrivio.schoolmanagementsystem.User

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.renrivio.schoolmanagementsystem.Activity.ChoseUserRoleActivity
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.Network.model.SignIn.SignInBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.SignIn.SignInData
import com.renrivio.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.renrivio.schoolmanagementsystem.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SignIn_Activity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks for dark status-bar icons over a light background.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        setContentView(R.layout.activity_sign_in)
        Links.set_screenshot_data(this)
        click_fun()
    }

    private fun click_fun() {
        findViewById<Button>(R.id.btn_sign_in).setOnClickListener {
            val login = findViewById<EditText>(R.id.et_login).text.toString()
            val password = findViewById<EditText>(R.id.et_password).text.toString()
            // Both labels are rewritten on every tap, so a field that is now filled loses its old
            // message, and with both fields empty both messages show at once.
            findViewById<TextView>(R.id.et_login_error).text = if (login.isEmpty()) resources.getText(R.string.login_error) else ""
            findViewById<TextView>(R.id.et_password_error).text = if (password.isEmpty()) resources.getText(R.string.password_error) else ""
            if (login.isNotEmpty() && password.isNotEmpty()) {
                api_calling_for_sign_in(login, password)
            }
        }
    }

    private fun api_calling_for_sign_in(login: String, password: String) {
        // Shown here and hidden again in both callbacks, so it stays up only while the request is
        // outstanding.
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val pref = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // Without a stored Is_student value, "1" is sent.
        ServiceCall.callSignIn(this, login, password, pref.getString("Is_student", "1")).enqueue(object : Callback<SignInBaseResponse> {
            override fun onResponse(call: Call<SignInBaseResponse>, response: Response<SignInBaseResponse>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                // A missing body or success gives null, which is not 1, so such a reply goes to
                // the message branch; the !! below runs only when the body was present.
                if (response.body()?.success?.toInt() == 1) {
                    store_data(response.body()!!.data)
                } else {
                    // With no body the message reads "null", because "" + null yields that text.
                    Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<SignInBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    private fun store_data(data: SignInData) {
        val editor = getSharedPreferences("School App", Context.MODE_PRIVATE).edit()
        // Each value is prefixed with "", so a null field is stored as the text "null" and the key
        // is still written.
        editor.putString("FullName", "" + data.fullName)
        editor.putString("ContactNumber", "" + data.contactNumber)
        editor.putString("Email", "" + data.email)
        editor.putString("Photo", "" + data.photo)
        editor.putString("Auth_ID", "" + data.userId)
        editor.putString("Auth_Token", "" + data.authToken)
        editor.putString("Ins_id", "" + data.insId)
        editor.putString("User_Type", "" + data.userType)
        editor.putString("Is_Login", "True")
        // commit writes synchronously, so every value, Is_Login included, is saved before the next
        // screen starts and reads them.
        editor.commit()
        // The role picker opens the home of the stored role now that Is_Login is "True".
        startActivity(Intent(this, ChoseUserRoleActivity::class.java))
        // Removes this screen from the back stack, so Back from the role picker does not return to
        // the sign-in form.
        finish()
    }
}
