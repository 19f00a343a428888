/*
 * Binds each test to a row showing its title and a line combining question count and duration. A
 * tap goes to StoreDetailActivity.startPayment only when the user type is "4", the course is not
 * bought, and the host really is StoreDetailActivity.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrivio.schoolmanagementsystem.Activity.Store.StoreDetailActivity
import com.renrivio.schoolmanagementsystem.Network.model.StoreTest.StoreTestDatum
import com.renrivio.schoolmanagementsystem.R

/**
 * Lists the tests of a course. For user type "4" a tap on a course not bought starts payment; there
 * is no test screen, so any other tap does nothing.
 */
class StoreTestsItemAdapter constructor(
    var purchase: String,
    var Amount: String,
    var course_id: String,
    var auth_id: String,
    var user_type: String,
    private var arrayList: List<StoreTestDatum>,
    private val context: Context
) : RecyclerView.Adapter<StoreTestsItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.store_test_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.test_title_txt).text = arrayList[position].testTitle + ""
        // With totalQuestions "25" and testDuration "30 min" the line reads "25 Questions | 30
        // min". A null part shows as "null".
        holder.itemView.findViewById<TextView>(R.id.test_detail_txt).text =
            arrayList[position].totalQuestions + " Questions | " + arrayList[position].testDuration
        holder.itemView.setOnClickListener {
            // Unlike the content rows, no per-item availability is checked, so every test row
            // starts payment for an unbought course. The is check also smart-casts context, which
            // allows the startPayment call.
            if (user_type.equals("4") && purchase.equals("0") && context is StoreDetailActivity) {
                // parseInt throws NumberFormatException if Amount is not a whole number, e.g. ""
                // or "499.00".
                context.startPayment(Integer.parseInt(Amount), course_id)
            }
        }
    }

    /**
     * The holder keeps no references; views are found by id on each bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
