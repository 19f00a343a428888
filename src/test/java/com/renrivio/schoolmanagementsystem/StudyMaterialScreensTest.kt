/*
 * Drives the subject, chapter and material screens under Robolectric as a signed-in student, admin
 * or teacher, checking what the lists show and which viewer each tap starts. Each test signs in
 * first; subjects() then opens SubjectActivity for batch "2", and material() builds
 * StudyMaterialActivity from the intent that tapping the first chapter started. Server answers
 * reach the screens through the main looper, so every check after a tap waits in waitFor or
 * snackSays. The other helpers read row texts, the next started activity, the latest dialog and
 * the drawable Glide was given.
 */
package com.renrivio.schoolmanagementsystem

import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.MaterialShowActivity
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.OpenPDFFileActivity
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.PlayerActivity
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.StudyMaterialActivity
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.SubjectActivity
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class StudyMaterialScreensTest : AppTest() {

    private fun Activity.rv(id: Int) = findViewById<RecyclerView>(id)
    /**
     * Prepending "" turns a missing snackbar into the text "null", so the result is never null and
     * a comparison simply fails until the snackbar appears.
     */
    private fun Activity.snack() = "" + window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text
    /**
     * Each row is found through row(), which lays the list out first, so rows beyond the screen
     * are bound too.
     */
    private fun RecyclerView.texts(id: Int) = (0 until adapter!!.itemCount).map { row(it).text(id) }
    /**
     * The started intent is taken off the shadow's queue, so each call sees only starts made after
     * the last call; the result is null when nothing was started.
     */
    private fun opened(from: Activity) = shadowOf(from).nextStartedActivity?.component?.className

    // The drawable Glide was asked to show (its request is the view's tag).
    private fun icon(row: View): Int {
        val request = row.findViewById<View>(R.id.img_icon).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        // Reads the private model field of the Glide request and returns the resource id that
        // drawable was created from, so tests compare R.drawable ids.
        return shadowOf(request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request) as Drawable).createdFromResId
    }

    // Types a name into the open rename dialog and saves it.
    private fun rename(name: String) {
        // Assumes the rename dialog is the most recently shown dialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.et_edit_name).setText(name)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    // A bound selected subject asks for its chapters.
    private fun subjects(): SubjectActivity {
        // The screen reads this shared selected batch when it starts, so it must be set before
        // start.
        Links.selected_batch_id = "2"
        val screen = start<SubjectActivity>()
        waitFor { screen.rv(R.id.subject_rv).adapter != null }
        // Laying out row 0 binds the first subject, which selects it and loads its two chapters.
        screen.rv(R.id.subject_rv).row(0)
        waitFor { screen.rv(R.id.chapter_rv).adapter?.itemCount == 2 }
        return screen
    }

    private fun snackSays(a: Activity, text: String) = waitFor {
        // Each pass advances the clock 300 ms, letting a delayed snackbar show, then compares its
        // text until waitFor's 5 s run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        a.snack() == text
    }

    private fun material(): ActivityController<StudyMaterialActivity> {
        // The started intent is consumed here; the controller is returned so tests can pause and
        // resume the screen.
        val screen = Robolectric.buildActivity(StudyMaterialActivity::class.java, subjects().let { s ->
            s.rv(R.id.chapter_rv).row(0).performClick()
            shadowOf(s).nextStartedActivity
        }).setup()
        waitFor { screen.get().rv(R.id.common_rv).adapter?.itemCount == 4 }
        return screen
    }

    @Test
    fun tappingAnotherSubjectSelectsItAndShowsItsChapters() {
        signIn("1", "sita@renrivio.test", "sita123")
        val screen = subjects()
        assertEquals(listOf("Kinematics", "Laws of Motion"), screen.rv(R.id.chapter_rv).texts(R.id.chapter_name_txt))
        screen.rv(R.id.subject_rv).row(1).findViewById<View>(R.id.btn_subject).performClick()
        waitFor { screen.rv(R.id.chapter_rv).adapter?.itemCount == 1 }
        assertEquals("Reflection", screen.rv(R.id.chapter_rv).row(0).text(R.id.chapter_name_txt))
        assertEquals("2", Links.selected_subject_id)
    }

    @Test
    fun aChapterShowsItsMaterialWithItsIconsAndAttemptsLeft() {
        signIn("1", "sita@renrivio.test", "sita123")
        val list = material().get().rv(R.id.common_rv)
        assertEquals("Kinematics", list.rootView.text(R.id.tvTitle))
        // Row 3 allows one attempt, which the next test uses up.
        assertEquals(listOf("Attempt Left : 2", "Attempt Left : Unlimited", "Attempt Left : Unlimited", "Attempt Left : 1"), list.texts(R.id.created_date_txt))
        val icons = listOf(R.drawable.ic_pdf_file, R.drawable.ic_gallery, R.drawable.ic_headphones, R.drawable.ic_youtube)
        assertEquals(icons, (0..3).map { icon(list.row(it)) })
    }

    @Test
    fun aStudentUsesUpLimitedAttemptsAndIsThenToldNoneAreLeft() {
        signIn("1", "sita@renrivio.test", "sita123")
        val screen = material()
        val list = screen.get().rv(R.id.common_rv)
        list.row(3).performClick()
        waitFor { opened(screen.get()) == PlayerActivity::class.java.name }
        // Pausing and resuming makes the screen reload the list, which then shows the attempt just
        // used.
        screen.pause().resume()
        waitFor { list.row(3).text(R.id.created_date_txt) == "Attempt Left : 0" }
        list.row(3).performClick()
        snackSays(screen.get(), screen.get().getString(R.string.lbl_no_attempts_left))
        // With no attempts left, the tap shows the snackbar and starts no viewer.
        assertNull(opened(screen.get()))
    }

    @Test
    fun staffOpenMaterialStraightToItsViewerThenRenameAndDeleteIt() {
        signIn("2", "admin@renrivio.test", "admin123")
        val screen = material().get()
        val list = screen.rv(R.id.common_rv)
        val viewers = listOf(OpenPDFFileActivity::class, MaterialShowActivity::class, MaterialShowActivity::class, PlayerActivity::class)
        viewers.forEachIndexed { i, viewer ->
            list.row(i).performClick()
            assertEquals(viewer.java.name, opened(screen))
        }
        // Opening material as staff records no views on the server.
        assertEquals(0, Backend.items("studyMaterialViews").size)

        list.row(0).findViewById<View>(R.id.edit_icon).performClick()
        assertEquals("Kinematics Notes", (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<EditText>(R.id.et_edit_name).text.toString())
        rename("Kinematics Summary")
        waitFor { list.row(0).text(R.id.folder_name) == "Kinematics Summary" }

        list.row(1).findViewById<View>(R.id.delete_icon).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming the delete shrinks the list from four items to three.
        waitFor { list.adapter?.itemCount == 3 }
    }

    @Test
    fun staffRenameASubjectAndItStaysSelected() {
        signIn("3", "teacher@renrivio.test", "teach123")
        val screen = subjects()
        val subjects = screen.rv(R.id.subject_rv)
        subjects.row(1).findViewById<View>(R.id.btn_subject).performClick()
        waitFor { screen.rv(R.id.chapter_rv).adapter?.itemCount == 1 }
        subjects.row(1).findViewById<View>(R.id.menu_img).performClick()
        rename("Wave Optics")
        // Waiting until loading is hidden ensures the following check sees the screen after its
        // reload; "Reflection" shows the renamed subject is still the selected one.
        waitFor { subjects.row(1).text(R.id.btn_subject) == "Wave Optics" && screen.findViewById<View>(R.id.loading_layout).visibility == View.GONE }
        assertEquals("Reflection", screen.rv(R.id.chapter_rv).row(0).text(R.id.chapter_name_txt))
    }

    // An empty name is refused by the server and shown; the download goes to DownloadManager.
    @Test
    fun renamingToNothingIsRefusedAndDownloadIsEnqueued() {
        signIn("2", "admin@renrivio.test", "admin123")
        val screen = material().get()
        screen.rv(R.id.common_rv).row(0).findViewById<View>(R.id.edit_icon).performClick()
        rename("")
        // The message is the server's required-field error for a blank study_material_name.
        snackSays(screen, "study_material_name is required")
        // The refused rename leaves the row showing its old name.
        assertEquals("Kinematics Notes", screen.rv(R.id.common_rv).row(0).text(R.id.folder_name))

        screen.rv(R.id.common_rv).row(0).findViewById<View>(R.id.download_img).performClick()
        val downloads = shadowOf(screen.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        // The request points at the server's uploads path for the first material's file.
        assertEquals("http://127.0.0.1:8765/uploads/notes.pdf", shadowOf(downloads.getRequest(0)).uri.toString())
    }
}
