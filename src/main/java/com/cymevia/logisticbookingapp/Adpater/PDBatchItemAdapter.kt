/*
 * Shows a list of pen-drive batch records as cards in a RecyclerView. Each card gets a banner
 * image, a name, a price, an optional offer price, expiry or validity text and a Buy/Purchased
 * label. Every bind sets texts and visibilities in sequence, and later blocks override earlier
 * ones. A free batch overwrites the price, offer and expiry set before it. Binding a selected row
 * writes its id and price into static fields on Links. Taps on the card, the select text or a
 * purchased batch's buy label open ViewBatchActivity. A tap on an unpurchased batch's buy label
 * goes to HomeStudentActivity's dialog.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.renrivio.schoolmanagementsystem.Activity.Batch.ViewBatchActivity
import com.renrivio.schoolmanagementsystem.Activity.HomeStudentActivity
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.Network.model.BatchList.PenDriveBatchListData
import com.renrivio.schoolmanagementsystem.R

/**
 * The adapter reads arrayList directly at bind and click time, so replacing the list needs an
 * adapter notification or cards stay stale.
 */
class PDBatchItemAdapter(
    var arrayList: List<PenDriveBatchListData>,
    var context: Context
) : RecyclerView.Adapter<PDBatchItemAdapter.ViewHolder>() {

    /**
     * Holds no view references, so every bind looks up each view with findViewById on itemView.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.batch_dashboard_detail_item_layout, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // RecyclerView calls this often, so the count is logged on each layout pass.
        Log.e("Batch", arrayList.size.toString() + "")

        return arrayList.size

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The defaul_bg drawable shows until Glide finishes loading the banner, and again if the
        // load fails.
        Glide.with(context).load(arrayList[position].getBannerImage() + "")
            .placeholder(context.resources.getDrawable(R.drawable.defaul_bg))
            .into(holder.itemView.findViewById<ImageView>(R.id.batch_class_img));

        holder.itemView.findViewById<TextView>(R.id.batch_txt).setText(arrayList[position].getBatchName() + "")
        holder.itemView.findViewById<TextView>(R.id.price_txt)
            .setText("₹" + arrayList[position].getBatchPrice())

        // The empty case clears the text explicitly, since a recycled card would otherwise keep
        // the previous row's expiry.
        if (arrayList[position].getSubscriptionExpiredDate().length == 0) {
            holder.itemView.findViewById<TextView>(R.id.expriy_date_txt).setText("")

        } else {
            holder.itemView.findViewById<TextView>(R.id.expriy_date_txt)
                .setText("Valid Till : " + arrayList[position].getSubscriptionExpiredDate() + "")
        }

        //offer price
        if (arrayList[position].getBatchOfferPrice().length == 0) {
            // An empty offer only hides price_view and leaves offer_price_txt as it was, while "0"
            // also clears it.
            holder.itemView.findViewById<View>(R.id.price_view).visibility = View.GONE
        } else {
            if (arrayList[position].getBatchOfferPrice() == "0") {
                holder.itemView.findViewById<TextView>(R.id.offer_price_txt).setText("")
                holder.itemView.findViewById<View>(R.id.price_view).visibility = View.GONE
            } else {
                // For an offer of "499", this shows "₹499" in the now visible price_view.
                holder.itemView.findViewById<TextView>(R.id.offer_price_txt)
                    .setText("₹" + arrayList[position].getBatchOfferPrice() + "")
                holder.itemView.findViewById<View>(R.id.price_view).visibility = View.VISIBLE
            }

        }
        // A "Free" batch overrides all the price and expiry work above: the price becomes "₹ 0",
        // the offer and buy label are hidden and the expiry is cleared.
        if (arrayList[position].getBatchType() == "Free") {
            holder.itemView.findViewById<TextView>(R.id.price_txt).setText("₹ 0")
            holder.itemView.findViewById<TextView>(R.id.offer_price_txt).setText("")
            holder.itemView.findViewById<View>(R.id.price_view).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.buy_text).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.expriy_date_txt).setText("")

        } else {
            // Made visible again because this card may have been recycled from a free row that hid
            // it.
            holder.itemView.findViewById<TextView>(R.id.buy_text).visibility = View.VISIBLE

            // validity is read from this row
            try {
                // If reading the row throws, the exception is swallowed and the expiry
                // text keeps whatever the earlier block set.
                if (arrayList[position].getIsPurchased()) {
                    // Replaces the "Valid Till" text set earlier, using the subscription expiry
                    // for purchased batches and the batch expiry time otherwise.
                    holder.itemView.findViewById<TextView>(R.id.expriy_date_txt)
                        .setText("Validity : " + arrayList[position].getSubscriptionExpiredDate())

                    holder.itemView.findViewById<TextView>(R.id.expriy_date_txt).visibility =
                        View.VISIBLE

                    holder.itemView.findViewById<TextView>(R.id.buy_text).setText("Purchased")

                } else {
                    holder.itemView.findViewById<TextView>(R.id.buy_text).setText("Buy")

                    holder.itemView.findViewById<TextView>(R.id.expriy_date_txt)
                        .setText("Validity : " + arrayList[position].getBatchExpiredTime())

                    holder.itemView.findViewById<TextView>(R.id.expriy_date_txt).visibility =
                        View.VISIBLE

                }


            } catch (e: Exception) {
            }
        }

        // Both branches set the same "view" label, so selection changes only the shared Links
        // values.
        if (arrayList[position].getIs_selected()) {
            Log.e("position", " $position")
            holder.itemView.findViewById<TextView>(R.id.select_text).text =
                "" + context.resources.getString(R.string.view)
            // These static fields end up holding the last selected row bound, not necessarily the
            // one on screen.
            Links.selected_batch_id = (arrayList[position].getBatchId())
            Links.payment_amount = (arrayList[position].getBatchPrice())
            if (!arrayList[position].getIsPurchased()) {
                if (arrayList[position].getBatchType() == "Free") {
                }

            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.select_text).text =
                "" + context.resources.getString(R.string.view)

        }
        // Each listener captures the position from this bind and reads arrayList at click time.
        holder.itemView.findViewById<TextView>(R.id.select_text).setOnClickListener {

            val intent = Intent(context, ViewBatchActivity::class.java)
            // NEW_TASK lets startActivity work when context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(
                "batch_id",

                    arrayList[position].getBatchId() + ""
            )
            // All three paths that open ViewBatchActivity pass the same batch_id and type "1".
            intent.putExtra("type", "1")
            context.startActivity(intent)
        }


        // When the batch is not purchased, a click does something only if context is
        // HomeStudentActivity. The price the card shows (the offer, or the list price when the
        // offer is "" or "0") must then parse as an Int, or toInt throws.
        holder.itemView.findViewById<TextView>(R.id.buy_text).setOnClickListener {
            // A purchased batch's buy label behaves like the card itself and opens the batch view.
            if (arrayList[position].getIsPurchased()) {
                val intent = Intent(context, ViewBatchActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra(
                    "batch_id",

                        arrayList[position].getBatchId() + ""
                )
                intent.putExtra("type", "1")
                context.startActivity(intent)
            } else if (context is HomeStudentActivity) {
                (context as HomeStudentActivity).add_shipping_dialogbox(
                    arrayList[position].getBatchOfferPrice().let { if (it.isEmpty() || it == "0") arrayList[position].getBatchPrice() else it }.toInt(),
                    arrayList[position].getBatchId()
                )
            }

        }

        // A tap on the card opens the batch view whatever the batch type or purchase state.
        holder.itemView.findViewById<CardView>(R.id.batch_class_cv).setOnClickListener {
            val intent = Intent(context, ViewBatchActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(
                "batch_id",

                    arrayList[position].getBatchId() + ""
            )
            intent.putExtra("type", "1")
            context.startActivity(intent)
        }
    }


}
