/*
 * Shows one card per subscription record, filling the shared subsription_detail_item_layout with
 * the key, amount, batch name, date, student name and contact number. The list is only read: it
 * comes in through the constructor, and the adapter has no click handling and changes no item
 * state. The address and subscription name views in that layout are hidden, because these records
 * bring no such data.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renrivio.schoolmanagementsystem.Network.model.Subscirption.SubscriptionListDatum
import com.renrivio.schoolmanagementsystem.R

import kotlinx.android.synthetic.main.subsription_detail_item_layout.view.*

class SubscirptionItemAdapter (private var arrayList: List<SubscriptionListDatum>, private val context: Context) : RecyclerView.Adapter<SubscirptionItemAdapter.ViewHolder>() {

    // Keeps the inflated card so its child views can be set in onBindViewHolder.
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val view = view
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val mInflater = LayoutInflater.from(context)
        val view = mInflater.inflate(R.layout.subsription_detail_item_layout, viewGroup, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = arrayList.size

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // String templates print a null field as the text "null" rather than leaving the view
        // empty.
        viewHolder.view.transaction_id_txt.text = "${arrayList[position].mSubscriptionKey}"
        // The amount is shown after a rupee sign and a space.
        viewHolder.view.amount_txt.text = "₹ ${arrayList[position].subscriptionAmount}"
        viewHolder.view.batch_name_txt.text = "Batch Name : ${arrayList[position].batchName}"
        viewHolder.view.date_txt.text = "${arrayList[position].mSubscriptionDate}"
        viewHolder.view.user_name_txt.text = "${arrayList[position].mStudentName}"
        viewHolder.view.mobile_txt.text = "${arrayList[position].mStudentContactNumber}"
        // GONE also removes the space these views take, so the card shrinks to the fields filled
        // above.
        viewHolder.view.address_txt.visibility = View.GONE
        viewHolder.view.subcription_name.visibility = View.GONE
    }
}
