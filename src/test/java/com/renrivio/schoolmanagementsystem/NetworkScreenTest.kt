/*
 * Checks one screen end to end: the admin's payment history fetches through ServiceCall and fills
 * its list with the one seeded subscription.
 */
package com.renrivio.schoolmanagementsystem

import androidx.recyclerview.widget.RecyclerView
import com.renrivio.schoolmanagementsystem.Activity.Student.PaymentHitsoryActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class NetworkScreenTest : AppTest() {

    // A first-commit screen's call goes through ServiceCall to the backend, and its answer fills the list.
    @Test
    fun paymentHistoryShowsTheDataFilesSubscriptionToTheAdmin() {
        signIn("2", "admin@renrivio.test", "admin123")
        val rv = start<PaymentHitsoryActivity>().findViewById<RecyclerView>(R.id.transaction_history_rv_list)
        // The adapter stays null until the answer is bound, so waiting on it orders the checks
        // after the network call.
        waitFor { rv.adapter != null }
        val row = rv.row(0)
        assertEquals(1, rv.adapter!!.itemCount)
        assertEquals("pay_SITA0001", row.text(R.id.transaction_id_txt))
        assertEquals("Batch Name : JEE Physics", row.text(R.id.batch_name_txt))
        assertEquals("Sita Verma", row.text(R.id.user_name_txt))
    }
}
