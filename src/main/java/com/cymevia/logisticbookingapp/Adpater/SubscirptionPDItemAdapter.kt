/*
 * Shows one card per pen drive subscription in the same subsription_detail_item_layout that
 * SubscirptionItemAdapter uses. Here every text view is filled, including the address and the
 * subscription name and number. Data flows one way from the constructor list into the views, with
 * no click handling and no state kept between binds. Each bind sets every field it uses, so a
 * recycled card shows no values from its previous row.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renrivio.schoolmanagementsystem.Network.model.StoreSubscriptionList.SubscriptionPenDriveLists
import com.renrivio.schoolmanagementsystem.R

import kotlinx.android.synthetic.main.subsription_detail_item_layout.view.*

class SubscirptionPDItemAdapter (private var arrayList: List<SubscriptionPenDriveLists>, private val context: Context) : RecyclerView.Adapter<SubscirptionPDItemAdapter.ViewHolder>() {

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
        viewHolder.view.transaction_id_txt.text = "${arrayList[position].subscriptionKey}"
        viewHolder.view.amount_txt.text = "₹ ${arrayList[position].subscriptionAmount}"
        viewHolder.view.batch_name_txt.text = "Batch Name : ${arrayList[position].batchName}"
        viewHolder.view.date_txt.text = "${arrayList[position].subscriptionDate}"
        // Unlike the plain subscription list, the student name here is given a label.
        viewHolder.view.user_name_txt.text = "Student's Name : ${arrayList[position].studentName}"
        viewHolder.view.mobile_txt.text = "${arrayList[position].studentContactNumber}"
        // The address is built from three fields joined by " , ", so the values A, B and C show as
        // "A , B , C"; a null field appears as "null".
        viewHolder.view.address_txt.text = "${arrayList[position].subscriptionAdddress} , ${arrayList[position].subscriptionCity} , ${arrayList[position].subscriptionState}"
        // These two views are filled here, while SubscirptionItemAdapter hides its subscription
        // name view in the same layout.
        viewHolder.view.subcription_name_txt.text = "${arrayList[position].mSubscriptionName}"
        viewHolder.view.subcription_no_txt.text = "${arrayList[position].mSubscriptionContactNumber}"
    }
}
