/*
 * Robolectric tests for the homework, attendance, enquiry, chat and student-list screens, run
 * against Backend. Each test signs in with a role code and, where a screen lists one batch's
 * items, sets Links.selected_batch_id by hand. Before reading rows, the test waits until the
 * common_rv list holds a known number of them. Each tap is checked through the intent the activity
 * started: its target class is asserted first, and the next screen is then built from that intent.
 */
package com.renrivio.schoolmanagementsystem

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrivio.schoolmanagementsystem.Activity.Attendance.AttendanceListActivity
import com.renrivio.schoolmanagementsystem.Activity.Enquiry.EnquiryDetailActivity
import com.renrivio.schoolmanagementsystem.Activity.Enquiry.EnquiryListActivity
import com.renrivio.schoolmanagementsystem.Activity.GroupChat.ChatGActivity
import com.renrivio.schoolmanagementsystem.Activity.GroupChat.StudentChatGActivity
import com.renrivio.schoolmanagementsystem.Activity.HomeWork.AddHomeWorkActivity
import com.renrivio.schoolmanagementsystem.Activity.HomeWork.HomeWorkListActivity
import com.renrivio.schoolmanagementsystem.Activity.HomeWork.StudentListHWActivity
import com.renrivio.schoolmanagementsystem.Activity.HomeWork.StudentUploadHWActivity
import com.renrivio.schoolmanagementsystem.Activity.Student.StudentListActivity
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.MaterialShowActivity
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.OpenPDFFileActivity
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ClassScreensTest : AppTest() {

    // The list once it holds count rows.
    private fun rows(a: Activity, count: Int) = a.findViewById<RecyclerView>(R.id.common_rv).also { rv -> waitFor { rv.adapter?.itemCount == count } }

    private fun View.tap(id: Int) = findViewById<View>(id).performClick()

    /**
     * Fails the test if the started intent targets another class, and throws if nothing was
     * started.
     */
    private fun started(from: Activity, target: Class<*>) = shadowOf(from).nextStartedActivity.also { assertEquals(target.name, it.component!!.className) }

    // The screen the activity started last, checked to be T, as the app would show it.
    private inline fun <reified T : Activity> next(from: Activity): T =
        Robolectric.buildActivity(T::class.java, started(from, T::class.java)).setup().get()

    private fun Activity.text(id: Int) = window.decorView.text(id)

    @Test
    fun staffSeeTheBatchsHomeworkAndEachTapOpensItsScreen() {
        signIn("3", "teacher@renrivio.test", "teach123")
        // Batch 2 holds two homework items for staff.
        Links.selected_batch_id = "2"
        val list = start<HomeWorkListActivity>()
        val rv = rows(list, 2)
        assertEquals("Projectile Problems", rv.row(0).text(R.id.topic_name_txt))
        assertEquals("Redraw the graph in your notebook.", rv.row(1).text(R.id.topic_desc_txt))

        // The eye icon on row 1 opens the student list for that homework, with the id "2" and the
        // type "running".
        rv.row(1).tap(R.id.view_img)
        val shown = next<StudentListHWActivity>(list)
        assertEquals("2", shown.intent.getStringExtra("Home_id"))
        assertEquals("running", shown.intent.getStringExtra("Home_type"))
        assertEquals("Velocity Graph", shown.text(R.id.tvTitle))
        // The pencil opens the add screen in edit mode, prefilled with the homework's detail.
        rv.row(0).tap(R.id.edit_img)
        val edit = next<AddHomeWorkActivity>(list)
        assertEquals("yes", edit.intent.getStringExtra("Is_Edit"))
        assertEquals("Solve questions 1 to 10 of the worksheet.", edit.text(R.id.detail_txt))

        // The attached file opens according to its type: the PDF in OpenPDFFileActivity and the
        // PNG in MaterialShowActivity, each receiving the address as Url_link.
        rv.row(0).tap(R.id.file_view_img)
        assertEquals("http://127.0.0.1:8765/uploads/notes.pdf", started(list, OpenPDFFileActivity::class.java).getStringExtra("Url_link"))
        rv.row(1).tap(R.id.file_view_img)
        assertEquals("http://127.0.0.1:8765/uploads/banner2.png", started(list, MaterialShowActivity::class.java).getStringExtra("Url_link"))
    }

    @Test
    fun aStudentsHomeworkHasNoEditAndOpensTheUploadScreen() {
        signIn("1", "sita@renrivio.test", "sita123")
        Links.selected_batch_id = "3"
        val list = start<HomeWorkListActivity>()
        val rv = rows(list, 1)
        // Students get no pencil.
        assertEquals(View.GONE, rv.row(0).findViewById<View>(R.id.edit_img).visibility)
        // For a student the eye opens the upload screen, here for a homework of type "previous".
        rv.row(0).tap(R.id.view_img)
        val upload = next<StudentUploadHWActivity>(list)
        assertEquals("previous", upload.intent.getStringExtra("Home_type"))
        assertEquals("Cell Diagram", upload.text(R.id.tvTitle))
    }

    // The server refuses a list for no batch; the screen says why and lists nothing.
    @Test
    fun withNoBatchSelectedTheServersMessageShows() {
        signIn("3", "teacher@renrivio.test", "teach123")
        // An empty id sends no batch, and the server refuses the request.
        Links.selected_batch_id = ""
        val list = start<AttendanceListActivity>()
        waitFor { list.findViewById<View>(R.id.loading_layout).visibility == View.GONE }
        assertEquals("batch_id is required", list.text(com.google.android.material.R.id.snackbar_text))
        // No adapter is set when the list request is refused.
        assertNull(list.findViewById<RecyclerView>(R.id.common_rv).adapter)
    }

    @Test
    fun adminOpensAnEnquiryAndChatsWithATeacher() {
        signIn("2", "admin@renrivio.test", "admin123")
        val enquiries = start<EnquiryListActivity>()
        val rv = rows(enquiries, 2)
        assertEquals("9800000001", rv.row(0).text(R.id.stud_no_txt))
        assertEquals("2026-11-10 10:30 AM", rv.row(0).text(R.id.date_time_txt))
        // Viewing row 1 opens the enquiry detail with type "all", the enquirer's name as the
        // title, and the number and date on two lines.
        rv.row(1).tap(R.id.view_img)
        val detail = next<EnquiryDetailActivity>(enquiries)
        assertEquals("all", detail.intent.getStringExtra("type"))
        assertEquals("Arjun Nair", detail.text(R.id.tvTitle))
        assertEquals("9800000002\n2026-11-12 04:15 PM", detail.text(R.id.detail_txt))

        // The chat list opened here for the admin shows one teacher; tapping that row opens the
        // chat with the teacher's user id "2".
        val teachers = start<StudentChatGActivity>()
        val trv = rows(teachers, 1)
        assertEquals("9000000002", trv.row(0).text(R.id.contact_txt))
        trv.row(0).performClick()
        val chat = next<ChatGActivity>(teachers)
        assertEquals("2", chat.intent.getStringExtra("user_id"))
        assertEquals("Vikram Rao", chat.text(R.id.tvTitle))
        assertEquals("9000000002", chat.text(R.id.detail_txt))
    }

    @Test
    fun teacherSeesTheBatchsAbsentStudentsAndTicksAndUnticksItsStudents() {
        signIn("3", "teacher@renrivio.test", "teach123")
        Links.selected_batch_id = "2"
        // Batch 2 has one absent student.
        val absent = rows(start<AttendanceListActivity>(), 1).row(0)
        assertEquals("Ravi Kumar", absent.text(R.id.name_txt))
        assertEquals("ravi@renrivio.test", absent.text(R.id.email_txt))

        // Checked boxes mark students already in the batch; each tap flips a box, so after the two
        // taps row 1 is ticked and row 0 is not.
        val students = rows(start<StudentListActivity>("type" to "1"), 2)
        fun tick(i: Int) = students.row(i).findViewById<CheckBox>(R.id.in_batch_check_box)
        assertEquals("Sita Verma", students.row(0).text(R.id.name_txt))
        assertTrue(tick(0).isChecked)
        assertFalse(tick(1).isChecked)
        tick(1).performClick()
        tick(0).performClick()
        assertTrue(tick(1).isChecked)
        assertFalse(tick(0).isChecked)
    }
}
