/*
 * Robolectric tests for GetLiveClassActivity. Each test signs in with a role, selects batch 2 and
 * waits for its two classes: the scheduled one in row 0 and the live one in row 1. Staff add and
 * edit classes through an AlertDialog, take a class live after confirming, and end a class either
 * from the list or from EndStreamNewActivity. A student sees only Join, and only on the live
 * class. Results are read back from the rows, and joins from Backend's stored items.
 */
package com.renrivio.schoolmanagementsystem

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.str
import com.renrivio.schoolmanagementsystem.Activity.Live.EndStreamNewActivity
import com.renrivio.schoolmanagementsystem.Activity.Live.GetLiveClassActivity
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.PlayerActivity
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class LiveClassScreensTest : AppTest() {

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both read false.
     */
    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    private fun View.tap(id: Int) = findViewById<View>(id).performClick()
    /**
     * Read again on every use, so it names the most recently shown dialog; the cast fails if that
     * dialog is not an AlertDialog.
     */
    private val dialog get() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun ok() = dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

    // The batch's live classes as the signed-in user (role: "1" student, "2" admin, "3" teacher) sees them.
    private fun classes(role: String, login: String, password: String): ActivityController<GetLiveClassActivity> {
        signIn(role, login, password)
        Links.selected_batch_id = "2"
        val screen = Robolectric.buildActivity(GetLiveClassActivity::class.java).setup()
        // Batch 2 lists two classes before any change.
        waitFor { list(screen).adapter?.itemCount == 2 }
        return screen
    }

    private fun teacher() = classes("3", "teacher@renrivio.test", "teach123")

    private fun list(screen: ActivityController<GetLiveClassActivity>) = screen.get().findViewById<RecyclerView>(R.id.common_rv)

    // Fills the open add/edit dialog and saves it.
    private fun fill(vararg values: Pair<Int, String>) {
        // Only the given fields are set and the rest keep what the dialog showed, so an edit that
        // leaves out the date keeps "2026-12-01".
        values.forEach { dialog.findViewById<EditText>(it.first).setText(it.second) }
        ok()
    }

    @Test
    fun staffAddAClassShownWithItsDateAndTime() {
        val screen = classes("2", "admin@renrivio.test", "admin123")
        screen.get().findViewById<View>(R.id.add_fab).performClick()
        fill(R.id.et_live_title to "Circular Motion", R.id.et_live_date to "2026-12-05", R.id.et_live_time to "11:00 AM", R.id.et_live_link to "http://127.0.0.1:8765/uploads/circular.mp4")
        // The new class is appended as row 2.
        waitFor { list(screen).adapter?.itemCount == 3 }
        val row = list(screen).row(2)
        assertEquals("Circular Motion", row.text(R.id.class_name_txt))
        // The date and time, entered separately, come back joined by a space.
        assertEquals("2026-12-05 11:00 AM", row.text(R.id.date_time_txt))
        assertEquals("Asha Mehta", row.text(R.id.created_by_txt))
    }

    @Test
    fun staffEditAClass() {
        val screen = teacher()
        // The pencil opens the dialog prefilled with the class's title and time.
        list(screen).row(0).tap(R.id.edit_img)
        assertEquals("Vectors Revision", dialog.findViewById<EditText>(R.id.et_live_title).text.toString())
        assertEquals("10:00 AM", dialog.findViewById<EditText>(R.id.et_live_time).text.toString())
        fill(R.id.et_live_title to "Vectors Recap", R.id.et_live_time to "11:30 AM")
        waitFor { list(screen).row(0).text(R.id.class_name_txt) == "Vectors Recap" }
        assertEquals("2026-12-01 11:30 AM", list(screen).row(0).text(R.id.date_time_txt))
    }

    @Test
    fun staffTakeAClassLiveAndItShowsViewAndEnd() {
        val screen = teacher()
        // Going live asks for confirmation, and ok confirms it.
        list(screen).row(0).tap(R.id.go_live_img)
        ok()
        waitFor { list(screen).row(0).shown(R.id.live_now_rel) }
        val row = list(screen).row(0)
        assertEquals("View", row.text(R.id.go_live_img))
        // A live row shows the end button and hides the pencil and the date.
        assertEquals(listOf(true, false, false), listOf(row.shown(R.id.end_stream_img), row.shown(R.id.edit_img), row.shown(R.id.date_time_txt)))
    }

    // A row that showed the live class (row 1) and is recycled for a scheduled one must not keep "View".
    @Test
    fun aRecycledLiveRowShowsGoLiveAndThePencilForAScheduledClass() {
        val rv = list(teacher())
        val live = rv.getChildViewHolder(rv.row(1))
        assertEquals("View", live.itemView.text(R.id.go_live_img))
        // Binds the live row's holder to the scheduled class at position 0, as recycling would;
        // the cast lets the test call onBindViewHolder with a plain ViewHolder.
        @Suppress("UNCHECKED_CAST") (rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(live, 0)
        assertEquals("Go Live", live.itemView.text(R.id.go_live_img))
        assertEquals(true, live.itemView.shown(R.id.edit_img))
    }

    @Test
    fun staffEndAClassFromTheListAndItLeavesIt() {
        val screen = teacher()
        // Ending the live class from its row removes it and leaves the scheduled class in place.
        list(screen).row(1).tap(R.id.end_stream_img)
        waitFor { list(screen).adapter?.itemCount == 1 }
        assertEquals("Vectors Revision", list(screen).row(0).text(R.id.class_name_txt))
    }

    @Test
    fun staffEndAClassFromEndStreamNewActivityAndItLeavesTheList() {
        val screen = teacher()
        // On a live row the go-live button reads View and opens EndStreamNewActivity with that
        // class's name and creator.
        list(screen).row(1).tap(R.id.go_live_img)
        val end = Robolectric.buildActivity(EndStreamNewActivity::class.java, shadowOf(screen.get()).nextStartedActivity).setup().get()
        assertEquals("Projectile Motion", end.window.decorView.text(R.id.live_class_name_txt))
        assertEquals("Vikram Rao", end.window.decorView.text(R.id.live_created_name_txt))
        end.findViewById<View>(R.id.btn_end_stream).performClick()
        waitFor { end.isFinishing }
        // Resuming the list after the end screen finishes refreshes it down to one class.
        screen.pause().resume()
        waitFor { list(screen).adapter?.itemCount == 1 }
    }

    @Test
    fun aStudentSeesJoinOnlyOnALiveClassAndJoiningPlaysItsLink() {
        val screen = classes("1", "sita@renrivio.test", "sita123")
        assertEquals(View.GONE, screen.get().findViewById<View>(R.id.add_fab).visibility)
        val (scheduled, live) = listOf(0, 1).map { list(screen).row(it) }
        // Students do not see the scheduled row's button area.
        assertEquals(false, scheduled.shown(R.id.button_rel))
        assertEquals("Join", live.text(R.id.go_live_img))
        assertEquals(false, live.shown(R.id.end_stream_img))
        live.tap(R.id.go_live_img)
        lateinit var player: android.content.Intent
        // Polled rather than read at once, because the player is not started during the tap
        // itself; the join is also stored as class 2 for user 3.
        waitFor { shadowOf(screen.get()).nextStartedActivity?.also { player = it } != null }
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        assertEquals("http://127.0.0.1:8765/uploads/projectile.mp4", player.getStringExtra("Url_link"))
        assertEquals(listOf("2" to "3"), Backend.items("liveClassJoins").map { it.str("liveClassId") to it.str("userId") })
    }

    // The server's refusal is shown and nothing is added.
    @Test
    fun aClassWithoutATitleIsRefused() {
        val screen = classes("2", "admin@renrivio.test", "admin123")
        screen.get().findViewById<View>(R.id.add_fab).performClick()
        // Only a date is filled, so the class has no title.
        fill(R.id.et_live_date to "2026-12-05")
        // Until the Snackbar exists its text is null, and "" + null reads "null", so the check
        // keeps waiting.
        waitFor {
            // Advances the main looper's clock by 300 ms on each check, so delayed tasks such as
            // showing the Snackbar get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            "" + screen.get().window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text == "title is required"
        }
        // The refused class is not added, so the list still holds two.
        assertEquals(2, list(screen).adapter?.itemCount)
    }
}
