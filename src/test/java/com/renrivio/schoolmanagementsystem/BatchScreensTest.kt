/*
 * Robolectric tests that drive the batch screens end to end against Backend. Each test signs in
 * with a role code, email and password, opens a screen, and moves from one activity to the next by
 * building each new screen from the intent the previous one started. List screens are paused and
 * resumed after a child screen finishes so that they show the change. Tests wait on an adapter's
 * item count or a row's text before reading rows. Results are checked on screen and in Backend's
 * stored items, and payments are completed by calling onPaymentSuccess directly.
 */
package com.renrivio.schoolmanagementsystem

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.renrivio.schoolmanagementsystem.Activity.Admin.HomeActivity
import com.renrivio.schoolmanagementsystem.Activity.Batch.AddBatchClassActivity
import com.renrivio.schoolmanagementsystem.Activity.Batch.AllBatchListActivity
import com.renrivio.schoolmanagementsystem.Activity.Batch.BatchClassActivity
import com.renrivio.schoolmanagementsystem.Activity.Batch.FreeStudyMaterialActivity
import com.renrivio.schoolmanagementsystem.Activity.Batch.ViewBatchActivity
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.OpenPDFFileActivity
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.PlayerActivity
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

class BatchScreensTest : AppTest() {

    private fun rv(a: Activity, id: Int) = a.findViewById<RecyclerView>(id)

    private fun Activity.type(id: Int, value: String) = findViewById<EditText>(id).setText(value)

    /**
     * Idles the main looper after selecting, so the spinner's posted selection callback runs
     * before the next field is filled or the form is submitted.
     */
    private fun Activity.pick(id: Int, i: Int) {
        findViewById<Spinner>(id).setSelection(i)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    // The screen the activity started last, as the app would show it.
    private inline fun <reified T : Activity> next(from: Activity): ActivityController<T> =
        Robolectric.buildActivity(T::class.java, shadowOf(from).nextStartedActivity).setup()
            .also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Set by openFromHome, so a test can still read the home screen's lists after the batch screen
     * has opened from it.
     */
    private lateinit var home: HomeActivity

    /**
     * Waits until the home list's adapter is set, taps the given row, then opens the
     * ViewBatchActivity that the tap started; for example, openFromHome(0, R.id.PD_batch_rv) opens
     * the first pen-drive batch.
     */
    private fun openFromHome(row: Int, list: Int = R.id.batch_dashboard_rv): ActivityController<ViewBatchActivity> {
        home = start<HomeActivity>()
        val batches = rv(home, list)
        waitFor { batches.adapter != null }
        batches.row(row).performClick()
        return next(home)
    }

    @Test
    fun adminAddsEditsAndDeletesABatchAndTheListShowsEachChange() {
        signIn("2", "admin@renrivio.test", "admin123")
        val list = Robolectric.buildActivity(BatchClassActivity::class.java).setup()
        val batches = rv(list.get(), R.id.common_rv)
        // Three batches are listed before the add; the add makes four, and the delete brings the
        // count back to three.
        waitFor { batches.adapter?.itemCount == 3 }

        list.get().click(R.id.add_fab)
        val add = next<AddBatchClassActivity>(list.get()).get()
        // An Edit extra of "no" marks a new batch; tapping a row further down opens the same
        // activity for that batch, prefilled.
        assertEquals("no", add.intent.getStringExtra("Edit"))
        add.type(R.id.et_batch_class_name, "Organic Chemistry")
        add.pick(R.id.select_batch_type_sp, 2)
        add.type(R.id.et_price, "2000")
        add.type(R.id.et_offer_price, "1800")
        add.pick(R.id.select_validity_sp, 3)
        val banner = add.findViewById<ImageView>(R.id.batch_img)
        // The placeholder is kept so that assertNotSame proves the gallery answer replaced the
        // banner.
        val placeholder = banner.drawable
        add.answerPhoto(R.id.galley_gallery_txt)
        assertNotSame(placeholder, banner.drawable)
        add.answerPhoto(R.id.camera_gallery_txt)
        add.click(R.id.btn_submit)
        waitFor { add.isFinishing }
        // Pausing and resuming the list is what brings the new batch into it.
        list.pause().resume()
        waitFor { batches.adapter?.itemCount == 4 }
        // The chosen banner is stored as an address under the local server's uploads path.
        assertTrue(Backend.items("batches").last().get("bannerImage").asString.startsWith("http://127.0.0.1:8765/uploads/"))
        assertEquals("Private", batches.row(3).text(R.id.batch_type_txt))
        // The card shows the list price of 2000, not the 1800 offer.
        assertEquals("\u20B9 2000", batches.row(3).text(R.id.price_txt))

        batches.row(3).performClick()
        val edit = next<AddBatchClassActivity>(list.get()).get()
        assertEquals("Organic Chemistry", edit.window.decorView.text(R.id.et_batch_class_name))
        edit.type(R.id.et_batch_class_name, "Organic Chemistry II")
        edit.click(R.id.btn_submit)
        waitFor { edit.isFinishing }
        list.pause().resume()
        // An edit leaves the count unchanged, so the test waits for the row's new name instead.
        waitFor { batches.row(3).text(R.id.batch_txt) == "Organic Chemistry II" }

        batches.row(3).performClick()
        val delete = next<AddBatchClassActivity>(list.get()).get()
        delete.click(R.id.delete_batch_rel)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { delete.isFinishing }
        list.pause().resume()
        waitFor { batches.adapter?.itemCount == 3 }
    }

    // Only the first failing rule shows its message.
    @Test
    fun addBatchShowsEachValidationMessage() {
        signIn("2", "admin@renrivio.test", "admin123")
        val add = start<AddBatchClassActivity>("Edit" to "no", "position" to "0")
        // Submits, then checks that the given error label holds the given message, so each call
        // proves that one rule refused the form.
        fun refused(error: Int, message: Int) {
            add.click(R.id.btn_submit)
            assertEquals(add.getString(message), add.window.decorView.text(error))
        }
        refused(R.id.et_batch_class_name_error, R.string.batch_error)
        add.type(R.id.et_batch_class_name, "Physics")
        refused(R.id.select_batch_type_error, R.string.select_batch_type_error)
        add.pick(R.id.select_batch_type_sp, 2)
        refused(R.id.et_price_error, R.string.price_error)
        add.type(R.id.et_price, "100")
        // An offer of 200 above the price of 100 is refused; the offer of 80 below passes on to
        // the validity check.
        add.type(R.id.et_offer_price, "200")
        refused(R.id.et_offer_price_error, R.string.offer_batch_price_error)
        add.type(R.id.et_offer_price, "80")
        refused(R.id.select_validity_error, R.string.validity_error)
        // The screen never finishes, so none of the refused submits went through.
        assertFalse(add.isFinishing)
    }

    @Test
    fun tappingTheSecondBatchOnTheHomeShowsThatBatch() {
        signIn("2", "admin@renrivio.test", "admin123")
        val view = openFromHome(1).get()
        assertEquals("JEE Physics", view.window.decorView.text(R.id.tvTitle))
        assertEquals("\u20B9 1500 /-", view.window.decorView.text(R.id.batch_offer_price))
        // Opening a batch records its id in Links.selected_batch_id.
        assertEquals("2", Links.selected_batch_id)
        // The home card writes the price as the rupee sign followed directly by 1500, while the
        // batch screen adds a space and "/-".
        assertEquals("\u20B91500", rv(home, R.id.batch_dashboard_rv).row(1).text(R.id.offer_price_txt))
        // A pen-drive row shows its own validity (the first batch_list entry has "3 Months").
        assertEquals("Validity : 12 Months", rv(home, R.id.PD_batch_rv).row(0).text(R.id.expriy_date_txt))
    }

    @Test
    fun freeMaterialAddedShowsInItsTabsAndCanBeDeleted() {
        signIn("2", "admin@renrivio.test", "admin123")
        val batch = openFromHome(1)
        // The screen's three tabs: every material, videos only, and notes only.
        val (all, videos, notes) = listOf(R.id.all_material_rv, R.id.video_material_rv, R.id.pdf_material_rv).map { rv(batch.get(), it) }
        waitFor { all.adapter?.itemCount == 2 }

        batch.get().click(R.id.add_detail_fab)
        val add = next<FreeStudyMaterialActivity>(batch.get()).get()
        // An empty form is refused: the loading layer goes away again and the screen stays open.
        add.click(R.id.btn_submit)
        waitFor { add.findViewById<View>(R.id.loading_layout).visibility == View.GONE }
        assertFalse(add.isFinishing)
        add.type(R.id.et_material_name, "Vectors")
        // This link is counted as a video, so all goes from 2 to 3 and videos from 1 to 2, while
        // notes stays at 1.
        add.type(R.id.et_material_link, "http://127.0.0.1:8765/uploads/vectors.mp4")
        add.click(R.id.btn_submit)
        waitFor { add.isFinishing }
        batch.pause().resume()
        waitFor { all.adapter?.itemCount == 3 && videos.adapter?.itemCount == 2 }
        assertEquals(1, notes.adapter!!.itemCount)
        assertEquals("Vectors", all.row(2).text(R.id.folder_name))

        all.row(2).findViewById<View>(R.id.delete_icon).performClick()
        // The delete icon removes the material without a dialog; the test waits on Backend's
        // count, then refreshes the screen.
        waitFor { Backend.items("demoMaterials").size == 2 }
        batch.pause().resume()
        waitFor { all.adapter?.itemCount == 2 && videos.adapter?.itemCount == 1 }
    }

    @Test
    fun studentSeesNoDeleteAndATapOpensTheViewerForItsType() {
        signIn("1", "sita@renrivio.test", "sita123")
        val view = openFromHome(1).get()
        val all = rv(view, R.id.all_material_rv)
        waitFor { all.adapter?.itemCount == 2 }
        // Students get no delete icon.
        assertEquals(View.GONE, all.row(1).findViewById<View>(R.id.delete_icon).visibility)

        // Row 0 is a video and opens the player; row 1 is a PDF and opens the PDF screen, which
        // hands the file to an outside viewer with ACTION_VIEW.
        all.row(0).performClick()
        assertEquals(PlayerActivity::class.java.name, shadowOf(view).nextStartedActivity.component!!.className)
        all.row(1).performClick()
        val pdf = next<OpenPDFFileActivity>(view).get()
        assertEquals("Kinematics Notes", pdf.window.decorView.text(R.id.tvTitle))
        val handed = shadowOf(pdf).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, handed.action)
        assertEquals("application/pdf", handed.type)
        assertEquals("http://127.0.0.1:8765/uploads/notes.pdf", handed.dataString)
    }

    @Test
    fun studentBuysAPenDriveOnlyAfterGivingAShippingAddress() {
        signIn("1", "ravi@renrivio.test", "ravi123")
        val view = openFromHome(0, R.id.PD_batch_rv).get()
        // Buying a pen drive first opens a sheet that asks for the shipping address; no activity
        // has started yet.
        view.click(R.id.btn_batch_submit)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals(null, shadowOf(view).nextStartedActivity)
        sheet.findViewById<View>(R.id.btn_submit_rel).performClick()
        // Submitting the sheet empty shows the address message and still starts nothing.
        assertEquals(view.getString(R.string.shipping_address), sheet.findViewById<TextView>(R.id.et_shipping_address_error).text.toString())
        sheet.findViewById<EditText>(R.id.et_shipping_address).setText("12 MG Road, Pune")
        sheet.findViewById<View>(R.id.btn_submit_rel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Once an address is given, Razorpay's checkout activity starts.
        assertEquals("com.razorpay.CheckoutActivity", shadowOf(view).nextStartedActivity.component!!.className)
        // The payment result is delivered by calling onPaymentSuccess with a payment id, as the
        // checkout would.
        view.onPaymentSuccess("pay_RAVI0002")
        // The purchase adds a second subscription holding batch 4, the amount 3500 and the address
        // typed in the sheet.
        waitFor { Backend.items("subscriptions").size == 2 }
        val bought = Backend.items("subscriptions").last()
        assertEquals(listOf("4", "3500", "12 MG Road, Pune"), listOf("batchId", "amount", "shippingAddress").map { bought.get(it).asString })
    }

    @Test
    fun studentBuysFromTheAllBatchesListAndTheBatchReadsPurchased() {
        signIn("1", "ravi@renrivio.test", "ravi123")
        // Changed before the screen starts, so the list is fetched with this offer.
        Backend.items("batches")[1].addProperty("batchOfferPrice", "0")
        val list = start<AllBatchListActivity>()
        val batches = rv(list, R.id.common_rv)
        waitFor { batches.adapter != null }
        // An offer of "0" is no offer: the card shows the list price alone, and that is charged.
        batches.row(1).findViewById<View>(R.id.buy_text).performClick()
        assertEquals("2000", Links.payment_amount)
        // Row 2 is not yet bought, so it reads "Buy".
        assertEquals("Buy", batches.row(2).text(R.id.buy_text))
        batches.row(2).findViewById<View>(R.id.buy_text).performClick()
        assertEquals("2500", Links.payment_amount)
        list.onPaymentSuccess("pay_RAVI0001")
        // After the payment succeeds, the bought batch's label turns to "Purchased".
        waitFor { batches.row(2).text(R.id.buy_text) == "Purchased" }
    }
}
