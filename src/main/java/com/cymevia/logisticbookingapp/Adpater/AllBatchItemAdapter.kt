/*
 * Lists BatchListDatum batches as cards with a banner, name, prices, validity text and two
 * buttons, and sends taps either to batch details or to payment. onBindViewHolder sets the price
 * block and the buy button from three fields: the offer price string, the batch type and the
 * purchased flag. Tapping the card or select_text opens ViewBatchActivity with the batch id and
 * type "0". Tapping buy_text on an unpurchased batch passes the charged price and batch id to the
 * hosting AllBatchListActivity.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.renrivio.schoolmanagementsystem.Activity.Batch.AllBatchListActivity
import com.renrivio.schoolmanagementsystem.Activity.Batch.ViewBatchActivity
import com.renrivio.schoolmanagementsystem.Network.model.BatchList.BatchListDatum
import com.renrivio.schoolmanagementsystem.R

class AllBatchItemAdapter(private var arrayList: List<BatchListDatum>, private val context: Context) : RecyclerView.Adapter<AllBatchItemAdapter.ViewHolder>() {



    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var v = LayoutInflater.from(context).inflate(R.layout.all_batch_detail_item_layout, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        // Logs the size at error level every time RecyclerView asks for the count.
        Log.e("Batch",""+arrayList.size)
        return arrayList.size

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        Glide.with(context).load("" + arrayList.get(position).bannerImage)
                .placeholder(context.resources.getDrawable(R.drawable.defaul_bg))
                .into(holder.itemView.findViewById<ImageView>(R.id.batch_class_img))
        holder.itemView.findViewById<TextView>(R.id.batch_txt).setText("" + arrayList.get(position).getBatchName())
        holder.itemView.findViewById<TextView>(R.id.price_txt).setText("₹" + arrayList.get(position).getBatchPrice())
        // price_view is shown only for a real offer price: an empty offer hides it, and "0" both
        // hides it and clears the offer text. For example, offer "399" with price "499" shows ₹499
        // and ₹399 with price_view visible.
        if (arrayList.get(position).getBatchOfferPrice().isNotEmpty()) {
            if (arrayList.get(position).getBatchOfferPrice().equals("0")) {
                holder.itemView.findViewById<TextView>(R.id.offer_price_txt).setText("")
                holder.itemView.findViewById<View>(R.id.price_view).visibility = View.GONE
            } else {
                holder.itemView.findViewById<TextView>(R.id.offer_price_txt).setText("₹" + arrayList.get(position).getBatchOfferPrice())
                holder.itemView.findViewById<View>(R.id.price_view).visibility = View.VISIBLE
            }
        } else {
            holder.itemView.findViewById<View>(R.id.price_view).visibility = View.GONE
        }
        // A "Free" batch overrides the price block above: the price reads "₹ 0", the offer and
        // validity texts are cleared and the buy button is hidden. The match is exact and
        // case-sensitive, so "free" takes the paid branch.
        if (arrayList.get(position).getBatchType().equals("Free")) {
            holder.itemView.findViewById<TextView>(R.id.price_txt).setText("₹ 0")
            holder.itemView.findViewById<TextView>(R.id.offer_price_txt).setText("")
            holder.itemView.findViewById<View>(R.id.price_view).visibility = View.GONE
            holder.itemView.findViewById<Button>(R.id.buy_text).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.batch_duration_txt).setText("")
        } else {
            // Paid batches show the button again, since a recycled row may have hidden it for an
            // earlier free batch.
            holder.itemView.findViewById<Button>(R.id.buy_text).visibility = View.VISIBLE
            // A purchased batch shows its subscription expiry date, and an unpurchased one shows
            // the batch's validity period.
            if (arrayList.get(position).getmIsPurchased()) {
                holder.itemView.findViewById<Button>(R.id.buy_text).setText("Purchased")
                Log.e("exprice_date"," "+arrayList.get(position).getmSubscriptionExpiredDate())
                holder.itemView.findViewById<TextView>(R.id.batch_duration_txt).setText("Valid Till : " + arrayList.get(position).getmSubscriptionExpiredDate())
            } else {
                holder.itemView.findViewById<Button>(R.id.buy_text).setText("Buy")
                holder.itemView.findViewById<TextView>(R.id.batch_duration_txt).setText("Validity : " + arrayList.get(position).getBatchExpiredTime())
            }
        }

        // Listeners are set on every bind and capture this position, replacing any listener left
        // from the row's earlier item.
        holder.itemView.findViewById<Button>(R.id.select_text).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                var intent = Intent(context, ViewBatchActivity::class.java)
                // FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that need not be an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("batch_id", "" + arrayList.get(position).getBatchId())
                intent.putExtra("type", "0")
                context.startActivity(intent)

            }
        })

        // Tapping buy_text on a purchased batch does nothing.
        holder.itemView.findViewById<Button>(R.id.buy_text).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Payment is only started for batches not yet purchased, from the batch list screen
                if (!arrayList.get(position).getmIsPurchased()) {
                    // Only an AllBatchListActivity host can take payment. The price the card shows
                    // is charged: the offer price, or the list price when the offer is "" or "0".
                    // It must be a whole-number string such as "499": parseInt throws on "499.50".
                    if (context is AllBatchListActivity)
                        context.startPayment(Integer.parseInt(arrayList.get(position).getBatchOfferPrice().let { if (it.isEmpty() || it == "0") arrayList.get(position).getBatchPrice() else it }), arrayList.get(position).getBatchId())
                }
            }
        })

        // The whole card opens the same detail screen as select_text, with the same extras.
        holder.itemView.findViewById<CardView>(R.id.batch_class_cv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                var intent = Intent(context, ViewBatchActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("batch_id", "" + arrayList.get(position).getBatchId())
                intent.putExtra("type", "0")
                context.startActivity(intent)
            }
        })
    }
}
