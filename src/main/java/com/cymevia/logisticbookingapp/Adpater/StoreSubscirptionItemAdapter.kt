/*
 * Shows one row per StoreSubscriptionList entry: subscription key, amount, course title, date,
 * student name and phone. The shared layout's address and subscription-name views are hidden on
 * every row.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renrivio.schoolmanagementsystem.Network.model.StoreSubscriptionList.StoreSubscriptionList
import com.renrivio.schoolmanagementsystem.R

/**
 * The list is kept as given, with no setter, so showing different data needs a new adapter.
 */
class StoreSubscirptionItemAdapter constructor(
    private var arrayList: List<StoreSubscriptionList>,
    private val context: Context
) : RecyclerView.Adapter<StoreSubscirptionItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.subsription_detail_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.itemView.findViewById<TextView>(R.id.transaction_id_txt).text = arrayList[position].subscriptionKey + ""
        holder.itemView.findViewById<TextView>(R.id.amount_txt).text = "\u20B9 " + arrayList[position].subscriptionAmount
        holder.itemView.findViewById<TextView>(R.id.batch_name_txt).text = "Course Name : " + arrayList[position].courseTitle
        holder.itemView.findViewById<TextView>(R.id.date_txt).text = arrayList[position].subscriptionDate + ""
        holder.itemView.findViewById<TextView>(R.id.user_name_txt).text = arrayList[position].studentName + ""
        holder.itemView.findViewById<TextView>(R.id.mobile_txt).text = arrayList[position].studentContactNumber + ""

        // These layout views get no data from this list. They are set to GONE on each bind, which
        // also covers reused holders.
        holder.itemView.findViewById<TextView>(R.id.address_txt).visibility = View.GONE
        holder.itemView.findViewById<RelativeLayout>(R.id.subcription_name).visibility = View.GONE

    }

    /**
     * Holds no cached views, so each bind looks them up again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
