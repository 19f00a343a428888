/*
 * Binds each store course to a row with its thumbnail, title and offer price. A tap starts
 * StoreDetailActivity with the course id, a purchase flag, the amount and the row index, all as
 * string extras.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renrivio.schoolmanagementsystem.Activity.Store.StoreDetailActivity
import com.renrivio.schoolmanagementsystem.Network.model.StoreDetail.CourseDatum
import com.renrivio.schoolmanagementsystem.R

/**
 * Store course rows; a tap opens the course at this row of Links.Store_list.
 */
class StoreListItemAdapter constructor(
    private var arrayList: List<CourseDatum>,
    private val context: Context
) : RecyclerView.Adapter<StoreListItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.store_list_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Appending "" makes a null thumbnail the string "null". defaul_bg shows while Glide loads
        // the image.
        Glide.with(context).load(arrayList[position].courseThumbnail + "").placeholder(R.drawable.defaul_bg)
            .into(holder.itemView.findViewById<ImageView>(R.id.store_list_img))
        holder.itemView.findViewById<TextView>(R.id.store_list_title_txt).text = arrayList[position].courseTitle + ""
        // An offer price of 499 shows as "₹ 499 /-".
        holder.itemView.findViewById<TextView>(R.id.store_list_price_txt).text = "\u20B9 " + arrayList[position].courseOfferPrice + " /-"
        holder.itemView.setOnClickListener {
            val intent = Intent(context, StoreDetailActivity::class.java)
            intent.putExtra("course_id", "" + arrayList[position].courseId)
            // Only the exact string "1" counts as bought. Null, "0" or any other value sends "0",
            // so the receiver gets only "1" or "0".
            intent.putExtra("is_purchase", if (arrayList[position].isPurchased == "1") "1" else "0")
            // The offer price goes as plain text, e.g. 499 as "499", with no formatting.
            intent.putExtra("amount", "" + arrayList[position].courseOfferPrice)
            // The row index goes as text, e.g. row 4 as "4".
            intent.putExtra("position", "" + position)
            context.startActivity(intent)
        }
    }

    /**
     * The holder keeps no references; views are found by id on each bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
