/*
 * Checks that the home screens' rows start the right screens, and that rows tied to a batch stay
 * shut until the batch is bought or free. Each test signs in, starts a home or batch screen, waits
 * for its data to load, then taps views by id. open() turns the start that a tap queued into a
 * fully set-up activity, so the test can compare classes. A refused tap shows as no queued start,
 * together with the snackbar text that shownSnackbar reads.
 */
package com.renrivio.schoolmanagementsystem

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrivio.schoolmanagementsystem.Activity.Admin.EditSubAdminActivity
import com.renrivio.schoolmanagementsystem.Activity.Admin.HomeActivity
import com.renrivio.schoolmanagementsystem.Activity.Announcement.AnnouncemnetLsitActivity
import com.renrivio.schoolmanagementsystem.Activity.Attendance.AttendanceListActivity
import com.renrivio.schoolmanagementsystem.Activity.Batch.AllBatchListActivity
import com.renrivio.schoolmanagementsystem.Activity.Batch.BatchClassActivity
import com.renrivio.schoolmanagementsystem.Activity.Batch.ViewBatchActivity
import com.renrivio.schoolmanagementsystem.Activity.Book.BookListActivity
import com.renrivio.schoolmanagementsystem.Activity.Chat.StudentChatListActivity
import com.renrivio.schoolmanagementsystem.Activity.DailyQuiz.DailyQuizActivity
import com.renrivio.schoolmanagementsystem.Activity.DoubtSession.DoubtSessionActivity
import com.renrivio.schoolmanagementsystem.Activity.Download.DownloadVideoActivity
import com.renrivio.schoolmanagementsystem.Activity.Enquiry.EnquiryListActivity
import com.renrivio.schoolmanagementsystem.Activity.Gallery.GalleryActivity
import com.renrivio.schoolmanagementsystem.Activity.GroupChat.StudentChatGActivity
import com.renrivio.schoolmanagementsystem.Activity.HomeStudentActivity
import com.renrivio.schoolmanagementsystem.Activity.HomeWork.HomeWorkListActivity
import com.renrivio.schoolmanagementsystem.Activity.Live.GetLiveClassActivity
import com.renrivio.schoolmanagementsystem.Activity.Notification.NotificationActivity
import com.renrivio.schoolmanagementsystem.Activity.Settings.SettingsActivity
import com.renrivio.schoolmanagementsystem.Activity.Slider.SilderActivity
import com.renrivio.schoolmanagementsystem.Activity.Store.StoreListActivity
import com.renrivio.schoolmanagementsystem.Activity.Student.PaymentHitsoryActivity
import com.renrivio.schoolmanagementsystem.Activity.Student.StudentListActivity
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.SubjectActivity
import com.renrivio.schoolmanagementsystem.Activity.Teacher.TeacherListActivity
import com.renrivio.schoolmanagementsystem.Activity.Test.TestListActivity
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

class NavigationTest : AppTest() {

    // Taps the view and opens the screen it started, as the app would.
    private fun open(from: Activity, id: Int): Activity {
        // A tap that starts nothing leaves nextStartedActivity null, so the next line throws and
        // fails the test at this view id.
        from.findViewById<View>(id).performClick()
        // Reading nextStartedActivity takes the intent off the shadow's queue, so each call sees
        // the start caused by this click and not an earlier one.
        val intent = shadowOf(from).nextStartedActivity
        // The class is looked up by name from the intent's component and built with that same
        // intent, so any extras the tapped screen added reach the new one. setup() takes it
        // through create, start, resume and visible before it is returned.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /**
     * Signs in with the given role and credentials and starts the admin home. It then blocks until
     * Links.batch_list is non-empty, so rows tapped afterwards find the batches already loaded.
     */
    private fun home(role: String, login: String, password: String): HomeActivity {
        signIn(role, login, password)
        return start<HomeActivity>().also { waitFor { Links.batch_list.isNotEmpty() } }
    }

    @Test
    fun everyDrawerRowAndTabOfTheHomeOpensItsScreen() {
        // Role "2" with the admin account; every row below is tapped on this one home instance.
        val home = home("2", "admin@renrivio.test", "admin123")
        // Maps each view id to the class its tap must start. Some targets appear twice:
        // StudentChatListActivity (chat_rel, admin_chat_txt), NotificationActivity
        // (btn_notification, notification_txt) and GetLiveClassActivity (live_class_rel,
        // live_class_li).
        val rows = mapOf(
            R.id.download_rel to DownloadVideoActivity::class, R.id.enquiry_rel to EnquiryListActivity::class,
            R.id.btn_notification to NotificationActivity::class, R.id.chat_rel to StudentChatListActivity::class,
            R.id.admin_chat_txt to StudentChatListActivity::class, R.id.store_rel to StoreListActivity::class,
            R.id.view_all to AllBatchListActivity::class, R.id.batch_class_li to BatchClassActivity::class,
            R.id.live_class_rel to GetLiveClassActivity::class, R.id.test_rel to TestListActivity::class,
            R.id.home_work_rel to HomeWorkListActivity::class, R.id.attendance_rel to AttendanceListActivity::class,
            R.id.group_chat_rel to StudentChatGActivity::class, R.id.silder_img_video_li to SilderActivity::class,
            R.id.announcement_rel to AnnouncemnetLsitActivity::class, R.id.doubt_session_rel to DoubtSessionActivity::class,
            R.id.book_rel to BookListActivity::class, R.id.gallery_rel to GalleryActivity::class,
            R.id.your_students_li to StudentListActivity::class, R.id.your_faculty_li to TeacherListActivity::class,
            R.id.live_class_li to GetLiveClassActivity::class, R.id.transaction_history_li to PaymentHitsoryActivity::class,
            R.id.study_material_rel to SubjectActivity::class, R.id.daily_quiz_rel to DailyQuizActivity::class,
            R.id.settings_li to SettingsActivity::class, R.id.profile_txt to EditSubAdminActivity::class,
            R.id.notification_txt to NotificationActivity::class)
        // Because open() takes each intent off the queue, a start left by one row cannot be
        // mistaken for the next row's start.
        rows.forEach { (id, screen) -> assertEquals(screen.java, open(home, id).javaClass) }
    }

    // The batch screen's rows open only for a batch the student bought, a free batch, or staff.
    @Test
    fun batchScreenRowsOpenOnlyOncePurchased() {
        // Student sign-in as ravi; the returned home is not used, only the session and the loaded
        // batch list matter.
        home("1", "ravi@renrivio.test", "ravi123")
        // Batch "3" with type "0" is the refused case: its live-class row must queue no start.
        val paid = start<ViewBatchActivity>("batch_id" to "3", "type" to "0")
        paid.findViewById<View>(R.id.batch_live_class_rel).performClick()
        // Drains the main looper so that anything the click queued, the snackbar included, has run
        // before the text is read.
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(paid).nextStartedActivity)
        assertEquals("Please purchase this batch", shownSnackbar(paid))

        // Batch "1" opens for ravi, so each of the nine batch rows below must start its screen.
        val free = start<ViewBatchActivity>("batch_id" to "1", "type" to "0")
        val rows = mapOf(R.id.test_rel to TestListActivity::class, R.id.batch_study_material_rel to SubjectActivity::class,
            R.id.batch_live_class_rel to GetLiveClassActivity::class, R.id.batch_daily_quiz_rel to DailyQuizActivity::class,
            R.id.batch_home_work_rel to HomeWorkListActivity::class, R.id.batch_doubt_session_rel to DoubtSessionActivity::class,
            R.id.batch_announcement_rel to AnnouncemnetLsitActivity::class, R.id.batch_book_rel to BookListActivity::class,
            R.id.batch_gallery_rel to GalleryActivity::class)
        rows.forEach { (id, screen) -> assertEquals(screen.java, open(free, id).javaClass) }
    }

    // On the student home, the selected batch's drawer rows open only once it is bought or free.
    @Test
    fun studentHomeRowsOpenOnlyForABoughtOrFreeBatch() {
        // Signs in without home(), so the test waits on the student home's own card list instead
        // of Links.batch_list.
        signIn("1", "ravi@renrivio.test", "ravi123")
        val home = start<HomeStudentActivity>()
        val cards = home.findViewById<RecyclerView>(R.id.batch_dashboard_rv)
        // row(1) below needs rows to exist, and they cannot exist before the list has an adapter.
        waitFor { cards.adapter != null }
        // Selecting card 1 makes that batch current for the drawer rows. The refusals below show
        // that ravi has neither bought it nor got it free.
        cards.row(1).findViewById<View>(R.id.select_text).performClick()
        // Ten batch rows, each of which must queue no start while the unbought batch is selected.
        listOf(R.id.test_rel, R.id.study_material_rel, R.id.live_class_rel, R.id.live_class_li, R.id.daily_quiz_rel,
            R.id.home_work_rel, R.id.doubt_session_rel, R.id.announcement_rel, R.id.book_rel, R.id.gallery_rel).forEach {
            home.findViewById<View>(it).performClick()
            assertNull(shadowOf(home).nextStartedActivity)
        }
        // The snackbar is read only once, after all ten taps, so this checks the message the last
        // refusal left.
        ShadowLooper.idleMainLooper()
        assertEquals("Please purchase this batch", shownSnackbar(home))
        // Selecting card 0, a batch ravi can open, makes the same home_work_rel row start
        // HomeWorkListActivity.
        cards.row(0).findViewById<View>(R.id.select_text).performClick()
        assertEquals(HomeWorkListActivity::class.java, open(home, R.id.home_work_rel).javaClass)
    }

    /**
     * Searches from the root view so the snackbar text is found wherever the Snackbar placed its
     * view. If no snackbar is showing, findViewById gives null and reading .text throws.
     */
    private fun shownSnackbar(activity: Activity): String =
        activity.findViewById<View>(R.id.main_layout).rootView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString()
}
