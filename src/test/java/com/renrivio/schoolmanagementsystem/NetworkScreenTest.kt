package com.renrivio.schoolmanagementsystem

import android.widget.TextView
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
        waitFor { rv.adapter != null }
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        fun text(id: Int) = row.findViewById<TextView>(id).text.toString()
        assertEquals(1, rv.adapter!!.itemCount)
        assertEquals("pay_SITA0001", text(R.id.transaction_id_txt))
        assertEquals("Batch Name : JEE Physics", text(R.id.batch_name_txt))
        assertEquals("Sita Verma", text(R.id.user_name_txt))
    }
}
