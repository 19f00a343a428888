/*
 * Tests the store screens: the course list, the course detail with its video, PDF and test tabs,
 * the screen that adds, edits and deletes content, and a student's purchase. Small helpers read,
 * click and type by view id. next() builds the activity that a given screen just started, from
 * that screen's own shadow queue. Each test reaches the course through openCourse(). Changes are
 * made through the screens and then checked in the Backend's items and in the tab lists, which are
 * polled after the detail is paused and resumed.
 */
package com.renrivio.schoolmanagementsystem

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.android.material.tabs.TabLayout
import com.renrivio.schoolmanagementsystem.Activity.Store.AddStoreActivity
import com.renrivio.schoolmanagementsystem.Activity.Store.StoreDetailActivity
import com.renrivio.schoolmanagementsystem.Activity.Store.StoreListActivity
import com.renrivio.schoolmanagementsystem.Activity.Student.PaymentHitsoryActivity
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.PlayerActivity
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class StoreScreensTest : AppTest() {

    private fun Activity.rv(id: Int) = findViewById<RecyclerView>(id)

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    private fun Activity.type(id: Int, value: String) = findViewById<EditText>(id).setText(value)

    /**
     * Reads only the given activity's shadow queue, so a start made by some other activity is not
     * picked up.
     */
    private inline fun <reified T : Activity> next(from: Activity): ActivityController<T> =
        Robolectric.buildActivity(T::class.java, shadowOf(from).nextStartedActivity).setup()

    // Taps the store list's course, then waits for its detail and its three tabs.
    private fun openCourse(): ActivityController<StoreDetailActivity> {
        val list = start<StoreListActivity>()
        waitFor { list.rv(R.id.common_rv).adapter != null }
        // Row 0 is the seeded course; the tap goes to the row itself, not to a child view.
        list.rv(R.id.common_rv).row(0).performClick()
        val detail = next<StoreDetailActivity>(list)
        // The detail counts as ready only when the title text is filled and all three tab lists
        // have adapters.
        waitFor { (detail.get().window.decorView).text(R.id.course_title) != "" && listOf(R.id.video_rv, R.id.pdf_rv, R.id.test_rv).all { detail.get().rv(it).adapter != null } }
        return detail
    }

    // The add/edit screen closes 2 s after the server said done.
    private fun saved(a: Activity) = waitFor {
        // Each poll moves one second of looper time forward, so the 2 s close delay passes within
        // two polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        a.isFinishing
    }

    private fun snackbar(a: Activity) = a.window.decorView.text(com.google.android.material.R.id.snackbar_text)

    @Test
    fun adminOpensACourseFromTheStoreAndSeesItsTabs() {
        signIn("2", "admin@renrivio.test", "admin123")
        val list = start<StoreListActivity>()
        waitFor { list.rv(R.id.common_rv).adapter != null }
        // The price reads as the rupee sign, the amount, then " /-".
        assertEquals("\u20B9 799 /-", (list.rv(R.id.common_rv).row(0)).text(R.id.store_list_price_txt))
        val detail = openCourse().get()
        // The list passes course_id, is_purchase, amount and position as string extras; for the
        // admin, is_purchase is "0".
        assertEquals(listOf("1", "0", "799", "0"), listOf("course_id", "is_purchase", "amount", "position").map { detail.intent.getStringExtra(it) })
        assertEquals("Complete Physics Course", detail.window.decorView.text(R.id.tvTitle_Store))
        val (videos, notes, tests) = listOf(R.id.video_rv, R.id.pdf_rv, R.id.test_rv).map { detail.rv(it) }
        assertEquals("Laws of Motion", videos.row(1).text(R.id.store_title_txt))
        // The edit icon is visible for the admin; for a student it is GONE, as the last test
        // checks.
        assertEquals(View.VISIBLE, videos.row(1).findViewById<View>(R.id.content_edit_img).visibility)
        assertEquals("Formula Sheet", notes.row(0).text(R.id.store_title_txt))
        assertEquals("25 Questions | 45 Minutes", tests.row(1).text(R.id.test_detail_txt))
        // Selecting tab index 2 leaves only the tests list visible.
        detail.findViewById<TabLayout>(R.id.store_tab_layout).getTabAt(2)!!.select()
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(videos, notes, tests).map { it.visibility })

        videos.row(1).performClick()
        val player = shadowOf(detail).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        // A video row starts PlayerActivity with the content URL under Url_link.
        assertEquals("http://127.0.0.1:8765/uploads/motion.mp4", player.getStringExtra("Url_link"))
    }

    @Test
    fun adminAddsEditsAndDeletesAVideoAndTheTabsShowEachChange() {
        signIn("2", "admin@renrivio.test", "admin123")
        val detail = openCourse()
        val videos = detail.get().rv(R.id.video_rv)
        // The content tab is selected before the add button is tapped.
        detail.get().click(R.id.content_rel)
        detail.get().click(R.id.content_detail_fab)
        val add = next<AddStoreActivity>(detail.get()).get()
        // Submitting with nothing filled stops at the title error.
        add.click(R.id.btn_submit)
        assertEquals(add.getString(R.string.content_title_error), add.window.decorView.text(R.id.et_title_error))
        add.type(R.id.et_title, "Work and Energy")
        add.click(R.id.btn_submit)
        shadowOf(Looper.getMainLooper()).idle()
        // With a title but no file type picked yet, the submit is refused with a snackbar.
        assertEquals("Please ,select content File", snackbar(add))
        // Position 1 of the spinner brings up the video-link field, whose error is checked next.
        add.findViewById<Spinner>(R.id.select_file_type_sp).setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        add.click(R.id.btn_submit)
        assertEquals(add.getString(R.string.video_link_error), add.window.decorView.text(R.id.et_video_error))
        add.type(R.id.et_video_link_name, "http://127.0.0.1:8765/uploads/energy.mp4")
        // A photo is answered through both the gallery and the camera options; the stored
        // thumbNail is later checked to be an uploaded URL.
        add.answerPhoto(R.id.galley_gallery_txt)
        add.answerPhoto(R.id.camera_gallery_txt)
        add.click(R.id.btn_submit)
        saved(add)
        // The detail is paused and resumed before its list is polled; the new video becomes row 2,
        // the third.
        detail.pause().resume()
        waitFor { videos.adapter?.itemCount == 3 }
        assertTrue(Backend.items("courseContents").last().get("thumbNail").asString.startsWith("http://127.0.0.1:8765/uploads/"))
        assertEquals("Work and Energy", videos.row(2).text(R.id.store_title_txt))

        // Tapping the title area of an admin row opens AddStoreActivity with the stored link
        // filled in.
        videos.row(2).findViewById<View>(R.id.store_title_rel).performClick()
        val edit = next<AddStoreActivity>(detail.get()).get()
        assertEquals("http://127.0.0.1:8765/uploads/energy.mp4", edit.window.decorView.text(R.id.et_video_link_name))
        edit.type(R.id.et_title, "Work, Energy and Power")
        edit.type(R.id.et_video_link_name, "http://127.0.0.1:8765/uploads/power.mp4")
        edit.click(R.id.btn_submit)
        saved(edit)
        detail.pause().resume()
        waitFor { videos.row(2).text(R.id.store_title_txt) == "Work, Energy and Power" }

        videos.row(2).findViewById<View>(R.id.store_title_rel).performClick()
        val delete = next<AddStoreActivity>(detail.get()).get()
        assertEquals("http://127.0.0.1:8765/uploads/power.mp4", delete.window.decorView.text(R.id.et_video_link_name))
        // Delete asks for confirmation, and the dialog's positive button goes ahead with it.
        delete.click(R.id.delete_content_rel)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        saved(delete)
        detail.pause().resume()
        // Back to the two seeded videos.
        waitFor { videos.adapter?.itemCount == 2 }
    }

    @Test
    fun studentBuysACourseAndThePaymentHistoryListsItApartFromItsBatches() {
        signIn("1", "sita@renrivio.test", "sita123")
        val detail = openCourse().get()
        detail.click(R.id.btn_submit)
        shadowOf(Looper.getMainLooper()).idle()
        // Buy starts checkout and sets Links.payment_amount to the course price, 799.
        assertEquals("com.razorpay.CheckoutActivity", shadowOf(detail).nextStartedActivity.component!!.className)
        assertEquals("799", Links.payment_amount)
        detail.onPaymentSuccess("pay_SITA0002")
        // Waits until exactly one store subscription is recorded.
        waitFor { Backend.items("storeSubscriptions").size == 1 }

        // Starts a new payment history screen each time and returns the requested list once it has
        // an adapter.
        fun history(id: Int): RecyclerView {
            val rv = start<PaymentHitsoryActivity>().rv(id)
            waitFor { rv.adapter != null }
            return rv
        }
        // Batch payments and store payments are separate lists on the same screen: sita's batch
        // payment stays in the first list.
        assertEquals("pay_SITA0001", (history(R.id.transaction_history_rv_list).row(0)).text(R.id.transaction_id_txt))
        val store = history(R.id.store_transaction_history_rv_list).row(0)
        assertEquals("pay_SITA0002", store.text(R.id.transaction_id_txt))
        assertEquals("Course Name : Complete Physics Course", store.text(R.id.batch_name_txt))
        // Ravi's store list is empty, so entries are shown per user, while the admin sees sita's
        // purchase with her name.
        signIn("1", "ravi@renrivio.test", "ravi123")
        assertEquals(0, history(R.id.store_transaction_history_rv_list).adapter!!.itemCount)
        signIn("2", "admin@renrivio.test", "admin123")
        assertEquals("Sita Verma", (history(R.id.store_transaction_history_rv_list).row(0)).text(R.id.user_name_txt))
    }

    // Before buying, a student's tap on free content (availability "0") opens it, and on content
    // that isn't free or on a test starts the payment; once bought, everything opens and the
    // Overview tab offers no "Buy Now". Staff see "Buy Now" on it.
    @Test
    fun studentTapsFollowThePurchaseRuleUntilTheCourseIsBought() {
        signIn("1", "ravi@renrivio.test", "ravi123")
        var detail = openCourse().get()
        // Taps a row, drains the looper and returns the simple class name of what it started; if
        // nothing started, this throws.
        fun opens(rv: Int, row: Int): String {
            detail.rv(rv).row(row).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(detail).nextStartedActivity.component!!.className.substringAfterLast('.')
        }
        assertEquals(View.GONE, detail.rv(R.id.video_rv).row(0).findViewById<View>(R.id.content_edit_img).visibility)
        // Before purchase: video 0 plays, video 1 and PDF 0 go to checkout, PDF 1 opens, and the
        // first test row goes to checkout.
        assertEquals(listOf("PlayerActivity", "CheckoutActivity", "CheckoutActivity", "OpenPDFFileActivity", "CheckoutActivity"),
            listOf(R.id.video_rv to 0, R.id.video_rv to 1, R.id.pdf_rv to 0, R.id.pdf_rv to 1, R.id.test_rv to 0).map { opens(it.first, it.second) })
        detail.onPaymentSuccess("pay_RAVI0001")
        waitFor { Backend.items("storeSubscriptions").size == 1 }
        // Reopening the course picks up the purchase, so video 1 and PDF 0, refused before, now
        // open.
        detail = openCourse().get()
        assertEquals(listOf("PlayerActivity", "OpenPDFFileActivity"), listOf(R.id.video_rv to 1, R.id.pdf_rv to 0).map { opens(it.first, it.second) })
        // Moves to the content tab and back to Overview, where a buyer sees no Buy Now button.
        detail.click(R.id.content_rel)
        detail.click(R.id.overview_rel)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.btn_submit).visibility)
        // In the same run, a course opened by the admin shows Buy Now as visible.
        signIn("2", "admin@renrivio.test", "admin123")
        detail = openCourse().get()
        detail.click(R.id.overview_rel)
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.btn_submit).visibility)
    }
}
