/*
 * A process-wide singleton for state that screens share. It holds ids chosen on one screen and
 * read on another, and lists fetched from the server. Nothing here saves these values, so they
 * last only as long as the process. set_screenshot_data runs at the start of each screen's setup:
 * it applies the saved screenshot setting to that window and records the application context.
 * VersionChecker reads that context on a background thread to fetch the current store version.
 */
package com.renrivio.schoolmanagementsystem.Network.Webutlis

import android.app.Activity
import android.content.Context
import android.os.AsyncTask
import android.view.View
import android.view.WindowManager
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonParser
import com.renrivio.schoolmanagementsystem.Network.model.Banner.BannerListDatum
import com.renrivio.schoolmanagementsystem.Network.model.BatchList.BatchListDatum
import com.renrivio.schoolmanagementsystem.Network.model.BatchList.PenDriveBatchListData
import com.renrivio.schoolmanagementsystem.Network.model.HomeWorkList.HomeworkDatum
import com.renrivio.schoolmanagementsystem.Network.model.Inquirylist.InquiryDatum
import com.renrivio.schoolmanagementsystem.Network.model.StoreContent.CourseContentDatum
import com.renrivio.schoolmanagementsystem.Network.model.StoreDetail.CourseDatum
import com.renrivio.schoolmanagementsystem.Network.model.StoreSubscriptionList.StoreSubscriptionList
import com.renrivio.schoolmanagementsystem.Network.model.StoreSubscriptionList.SubscriptionPenDriveLists
import com.renrivio.schoolmanagementsystem.Network.model.StoreTest.StoreTestDatum
import com.renrivio.schoolmanagementsystem.Network.model.StudyMaterial.StudyMaterialList
import com.renrivio.schoolmanagementsystem.Network.model.Subscirption.SubscriptionListDatum
import com.renrivio.schoolmanagementsystem.R
import java.net.HttpURLConnection
import java.net.URL

object Links {

    /**
     * This is true until set_screenshot_data reads the preference. After that it holds the result
     * of the last screen that called it.
     */
    var screeshot_permission = true
    /**
     * This stays "" until some screen sets it. The subject and student screens send whatever value
     * it holds.
     */
    var selected_batch_id = ""
    var payment_amount = ""
    var selected_batch_is_purchase = false
    var selected_subject_id = ""

    var selected_student_ids_list: MutableList<String> = ArrayList()
    var selected_image_array_list: ArrayList<String> = ArrayList()
    var batch_type: MutableList<String> = ArrayList()
    var validity_select: MutableList<String> = ArrayList()
    var File_Type_list: MutableList<String> = ArrayList()

    var banner_list: MutableList<BannerListDatum> = ArrayList()
    var batch_list: MutableList<BatchListDatum> = ArrayList()
    var dashboard_batch_list: MutableList<BatchListDatum> = ArrayList()
    var pendrive_batch_list: MutableList<PenDriveBatchListData> = ArrayList()
    var Temp_batch_list: MutableList<BatchListDatum> = ArrayList()

    var Batch_Material_list: MutableList<StudyMaterialList> = ArrayList()
    var Batch_Video_Material_list: MutableList<StudyMaterialList> = ArrayList()
    var Batch_Pdf_Material_list: MutableList<StudyMaterialList> = ArrayList()

    var Store_list: MutableList<CourseDatum> = ArrayList()
    var Store_Detail_list: MutableList<CourseDatum> = ArrayList()
    var Store_Content_list: MutableList<CourseContentDatum> = ArrayList()
    var Store_pdf_Content_list: MutableList<CourseContentDatum> = ArrayList()
    var Store_Test_list: MutableList<StoreTestDatum> = ArrayList()

    var Subscription_list: MutableList<SubscriptionListDatum> = ArrayList()
    var Subscription_pendrivelist: MutableList<SubscriptionPenDriveLists> = ArrayList()
    var Store_Subscription_list: MutableList<StoreSubscriptionList> = ArrayList()

    var running_hw_list: MutableList<HomeworkDatum> = ArrayList()
    var Inquiry_list: MutableList<InquiryDatum> = ArrayList()

    // Kept so that VersionChecker can read the base_url string.
    private var app_context: Context? = null

    /**
     * Only the exact stored value "false" blocks screenshots. A missing key (read as ""), "False"
     * or any other value allows them.
     */
    fun set_screenshot_data(activity: Activity) {
        app_context = activity.applicationContext
        val permission = activity.getSharedPreferences("School App", Context.MODE_PRIVATE).getString("screeshot_permission", "")
        screeshot_permission = permission != "false"
        if (screeshot_permission) {
            // FLAG_SECURE blocks screenshots and hides the window in recent-app previews. Clearing
            // it lifts both for this window.
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            activity.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    fun Snackbar_Short(view: View, message: String) {
        // "" + message keeps the text non-null even when a null String comes in from Java code.
        Snackbar.make(view, "" + message, Snackbar.LENGTH_SHORT).show()
    }

    // Result: the store's current version name, or null when it can't be read.
    class VersionChecker : AsyncTask<String, Void, String?>() {
        /**
         * This returns null until some activity has called set_screenshot_data. The request goes
         * to the base_url string with "StoreVersion" appended.
         */
        override fun doInBackground(vararg params: String?): String? {
            val context = app_context ?: return null
            return try {
                val connection = URL(context.getString(R.string.base_url) + "StoreVersion").openConnection() as HttpURLConnection
                // With 3000 ms limits on both connect and read, a slow server yields null after
                // about 3 s per stage instead of blocking the background thread longer.
                connection.connectTimeout = 3000
                connection.readTimeout = 3000
                // use closes the reader. For a 4xx or 5xx status, inputStream throws an
                // IOException, which is caught below as null.
                val answer = connection.inputStream.bufferedReader().use { it.readText() }
                connection.disconnect()
                // The reply must be a JSON object. If "version" is absent, get returns null and
                // asString throws. That exception lands in the catch, which returns null, as does
                // a reply that is not JSON.
                JsonParser().parse(answer).asJsonObject.get("version").asString
            } catch (e: Exception) {
                null
            }
        }
    }
}
