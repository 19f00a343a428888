/*
 * Tests sign-in and the home screens through their views: picking a role, field errors, buying a
 * pen drive through the shipping sheet, logout, the admin home's banners and double back-press
 * exit, a refused token, and the update dialog. next() reads the application shadow's queue of
 * started activities, checks the class and builds the activity with the queued intent. Several
 * tests seed or read the "School App" preferences and the Backend's items directly to set up or
 * verify state.
 */
package com.renrivio.schoolmanagementsystem

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.Backend
import backend.str
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renrivio.schoolmanagementsystem.Activity.Admin.HomeActivity
import com.renrivio.schoolmanagementsystem.Activity.ChoseUserRoleActivity
import com.renrivio.schoolmanagementsystem.Activity.HomeStudentActivity
import com.renrivio.schoolmanagementsystem.Activity.HomeTeacherActivity
import com.renrivio.schoolmanagementsystem.Activity.Student.PaymentHitsoryActivity
import com.renrivio.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.renrivio.schoolmanagementsystem.User.SignIn_Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class SignInHomeTest : AppTest() {
    /**
     * Declared as a getter, so the preferences are fetched again on each use.
     */
    private val prefs get() = app.getSharedPreferences("School App", Context.MODE_PRIVATE)
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Adding to "" turns a missing snackbar into the text "null" instead of throwing, so waitFor
     * can poll before any snackbar exists.
     */
    private fun Activity.snack() = "" + window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text
    /**
     * Moves the main looper's clock forward by ms and runs everything due in that span; timed work
     * such as banner rotation is driven this way.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    // Builds the activity that was started last, checking its class.
    private fun <T : Activity> next(cls: Class<T>): T {
        // Uses the application's shadow, so a start made by any activity, even one that is
        // finishing, is seen in order.
        val intent = shadowOf(app).nextStartedActivity
        // Fails if the next queued start is not cls; an empty queue makes this line throw.
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Only fills both fields and clicks, without waiting; callers wait on the outcome themselves.
     */
    private fun SignIn_Activity.submit(login: String, password: String) {
        findViewById<EditText>(R.id.et_login).setText(login)
        findViewById<EditText>(R.id.et_password).setText(password)
        findViewById<View>(R.id.btn_sign_in).performClick()
    }

    /**
     * start() infers HomeActivity from the return type.
     */
    private fun adminHome(): HomeActivity {
        signIn("2", "admin@renrivio.test", "admin123")
        return start()
    }

    @Test
    fun pickingARoleAndSigningInOpensItsHomeWithTheNameAndBatches() {
        // Runs one role's whole path. The picker button opens SignIn_Activity; a successful submit
        // finishes it and queues ChoseUserRoleActivity and then the home, in that order, and the
        // two next() calls take them in that order.
        fun check(button: Int, login: String, password: String, home: Class<out HomeActivity>, name: String, type: String) {
            start<ChoseUserRoleActivity>().findViewById<View>(button).performClick()
            val signIn = next(SignIn_Activity::class.java)
            signIn.submit(login, password)
            // Waiting until sign-in is finishing ensures both of the following starts are already
            // queued.
            waitFor { signIn.isFinishing }
            next(ChoseUserRoleActivity::class.java)
            val screen = next(home)
            val rv = screen.findViewById<RecyclerView>(R.id.batch_dashboard_rv)
            waitFor { rv.adapter != null }
            assertEquals(name, screen.text(R.id.tv_user_name))
            assertEquals(3, rv.adapter!!.itemCount)
            // The stored User_Type is not the button's role: student stores "4", teacher "3" and
            // admin "2", as the three calls below assert.
            assertEquals(type, prefs.getString("User_Type", ""))
        }
        check(R.id.btn_student, "sita@renrivio.test", "sita123", HomeStudentActivity::class.java, "Sita Verma", "4")
        check(R.id.btn_teacher, "9000000002", "teach123", HomeTeacherActivity::class.java, "Vikram Rao", "3")
        check(R.id.btn_admin, "admin@renrivio.test", "admin123", HomeActivity::class.java, "Asha Mehta", "2")
    }

    @Test
    fun anEmptyFieldOrAWrongPasswordShowsItsErrorAndStays() {
        // Sets Is_student to "2" before the screen starts, which matches the admin account
        // submitted below.
        prefs.edit().putString("Is_student", "2").commit()
        val screen = start<SignIn_Activity>()
        screen.submit("", "")
        assertEquals(screen.getString(R.string.login_error), screen.text(R.id.et_login_error))
        assertEquals(screen.getString(R.string.password_error), screen.text(R.id.et_password_error))
        // With the login filled, its error clears while the password error stays, so each field is
        // checked on its own.
        screen.submit("admin@renrivio.test", "")
        assertEquals("", screen.text(R.id.et_login_error))
        assertEquals(screen.getString(R.string.password_error), screen.text(R.id.et_password_error))
        screen.submit("admin@renrivio.test", "wrong")
        // The wrong-password message comes from the server later, so the test polls on the
        // snackbar text.
        waitFor { screen.snack() == "Wrong mobile number, email or password" }
        assertFalse(screen.isFinishing)
        // No screen was started and the sign-in screen stays open.
        assertNull(shadowOf(app).nextStartedActivity)
        // The right password for a role the user does not have is refused as well.
        assertEquals(0L, ServiceCall.callSignIn(app, "admin@renrivio.test", "admin123", "1").execute().body()!!.success)
    }

    @Test
    fun aStudentBuysAPenDriveThroughTheShippingSheetAndThePaymentIsRecorded() {
        signIn("1", "ravi@renrivio.test", "ravi123")
        // An offer of "0" is no offer: the card shows the list price alone, and that is charged.
        Backend.items("batches")[3].addProperty("batchOfferPrice", "0")
        val home = start<HomeStudentActivity>()
        val rv = home.findViewById<RecyclerView>(R.id.PD_batch_rv)
        waitFor { rv.adapter != null }
        // Card 0 of the pen-drive list opens the shipping bottom sheet.
        rv.row(0).findViewById<View>(R.id.buy_text).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val fields = listOf(R.id.et_name, R.id.et_mobile_no, R.id.et_shipping_address, R.id.et_city, R.id.et_state, R.id.et_pincode)
        val values = listOf("Ravi K", "9111111111", "12 MG Road", "Pune", "MH", "411001")
        // Fills every field except city, so that only the city error should appear.
        fields.zip(values).forEach { (id, value) -> if (id != R.id.et_city) sheet.findViewById<EditText>(id)!!.setText(value) }
        val submit = sheet.findViewById<View>(R.id.btn_submit_rel)!!
        submit.performClick()
        val errors = listOf(R.id.et_name_error, R.id.et_mobile_no_error, R.id.et_shipping_address_error, R.id.et_city_error, R.id.et_state_error, R.id.et_pincode_error)
        // Errors are checked in field order: only city shows R.string.city_error, and the sheet
        // stays open.
        assertEquals(listOf("", "", "", home.getString(R.string.city_error), "", ""), errors.map { sheet.findViewById<TextView>(it)!!.text.toString() })
        assertTrue(sheet.isShowing)

        sheet.findViewById<EditText>(R.id.et_city)!!.setText("Pune")
        submit.performClick()
        // Idling lets the sheet close and the checkout start run before either is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isShowing)
        // The Razorpay checkout activity is only queued, never built. The test then calls
        // onPaymentSuccess itself with a payment id.
        assertEquals("com.razorpay.CheckoutActivity", shadowOf(app).nextStartedActivity.component!!.className)

        home.onPaymentSuccess("pay_RAVI0001")
        waitFor { home.snack() == "Subscription added" }
        val sub = Backend.items("subscriptions").last()
        // The saved subscription holds batch "4", amount "4000", the payment id and all six
        // shipping values in field order, including the city typed on the second try.
        assertEquals(listOf("4", "4000", "pay_RAVI0001") + values, listOf("batchId", "amount", "paymentId", "name", "mobileNo", "shippingAddress", "city", "state", "pincode").map { sub.str(it) })
        val history = start<PaymentHitsoryActivity>().findViewById<RecyclerView>(R.id.pendrive_transaction_history_rv_list)
        waitFor { history.adapter != null }
        // The address line joins address, city and state with " , " and leaves out the pincode.
        assertEquals("12 MG Road , Pune , MH", history.row(0).findViewById<TextView>(R.id.address_txt).text.toString())
    }

    @Test
    fun logoutReturnsToSignInAndARelaunchShowsTheRolePicker() {
        val home = adminHome()
        // The logout row finishes the home and queues SignIn_Activity, which next() then checks.
        home.findViewById<View>(R.id.logout_li).performClick()
        assertTrue(home.isFinishing)
        next(SignIn_Activity::class.java)
        // After logout, a newly started role picker neither finishes nor starts another screen.
        val picker = start<ChoseUserRoleActivity>()
        assertFalse(picker.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun adminHomeShowsRotatingBannersCardsProfileAndAboutUsAndBackTwiceExits() {
        signIn("2", "admin@renrivio.test", "admin123")
        // Built by hand instead of through start() so the controller is kept, which lets the test
        // destroy the home at the end.
        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = screen.get()
        val pager = home.findViewById<ViewPager>(R.id.viewpager)
        val rv = home.findViewById<RecyclerView>(R.id.batch_dashboard_rv)
        // Waits for three separate loads: the banners, the batch cards and the contact number.
        waitFor { pager.adapter != null && rv.adapter != null && home.text(R.id.contactus_no).isNotEmpty() }
        assertNull(ShadowDialog.getLatestDialog()) // the store version is the app's
        assertEquals(3, pager.adapter!!.count)
        // The first child of the dots view holds one dot per banner, 3 here.
        assertEquals(3, (home.findViewById<ViewGroup>(R.id.dots).getChildAt(0) as ViewGroup).childCount)
        // After 18001 ms of looper time the pager must be on banner 1.
        idleFor(18001)
        assertEquals(1, pager.currentItem)
        assertEquals("Asha Mehta", home.text(R.id.tv_user_name))
        assertEquals("9000000001", home.text(R.id.tv_user_mobile))
        assertEquals("9000000000", home.text(R.id.contactus_no))
        assertEquals(1, home.findViewById<RecyclerView>(R.id.PD_batch_rv).adapter!!.itemCount)
        // Selecting card 1 marks only that card "Selected"; cards 0 and 2 still read "Select".
        rv.row(1).findViewById<View>(R.id.select_text).performClick()
        assertEquals(listOf("Select", "Selected", "Select"), (0..2).map { rv.row(it).findViewById<TextView>(R.id.select_text).text.toString() })

        // The first back press shows the exit hint and keeps the home open; the second one
        // finishes it.
        home.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(home.getString(R.string.exit_press_back_twice_message), home.snack())
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
        // Once the home is destroyed, its banners stop turning.
        screen.pause().stop().destroy()
        // counter_banner is read after destroy and must not change over another 27 s of looper
        // time.
        val shown = home.counter_banner
        idleFor(27000)
        assertEquals(shown, home.counter_banner)
    }

    @Test
    fun aTokenTheServerNoLongerKnowsSignsTheUserOut() {
        signIn("2", "admin@renrivio.test", "admin123")
        // Resetting after sign-in means the token saved in preferences is no longer recognised by
        // the server.
        Backend.reset() // the data file holds no tokens
        val home = start<HomeActivity>()
        // Each poll moves the looper 500 ms forward so the refused answer is handled and the home
        // can finish.
        waitFor { idleFor(500); home.isFinishing }
        next(SignIn_Activity::class.java)
        // A forced sign-out stores the string "False" under Is_Login.
        assertEquals("False", prefs.getString("Is_Login", ""))
    }

    @Test
    fun aStoreVersionOtherThanTheAppsShowsTheUpdateDialog() {
        // Set on Backend.state before the home starts, so the version check sees a value different
        // from the app's.
        Backend.state.addProperty("storeVersion", "2.0")
        adminHome()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Oops! Your application is in old version, Please update from play store", shadowOf(dialog).message)
    }
}
