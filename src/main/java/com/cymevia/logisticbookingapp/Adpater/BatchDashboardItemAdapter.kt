/*
 * Binds each batch record into a dashboard card showing a banner image, name, price, validity text
 * and select and view actions. When a row whose record is flagged selected is bound, it writes
 * that batch's id, price and a purchase flag into shared fields on Links, so the selected row
 * bound most recently leaves its values there. Tapping the select label marks only that row as
 * selected and redraws the whole list, and that rebind refreshes the shared fields. Tapping the
 * view label or the card opens ViewBatchActivity for that batch.
 */
package com.cymevia.logisticbookingapp.Adpater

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
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.Network.model.BatchList.BatchListDatum
import com.renrivio.schoolmanagementsystem.R

/**
 * The list is held by reference. Selection lives in each record's selected flag, which the select
 * click changes in place rather than on a copy.
 */
class BatchDashboardItemAdapter(
    var arrayList: List<BatchListDatum>,
    var context: Context
) :
    RecyclerView.Adapter<BatchDashboardItemAdapter.ViewHolder>() {

    /**
     * The holder keeps no view references, so every bind looks up its child views again with
     * findViewById.
     */
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchDashboardItemAdapter.ViewHolder {
        /**
         * The view is inflated with attachToRoot false because RecyclerView attaches the row
         * itself.
         */
        val v: View = LayoutInflater.from(context).inflate(R.layout.batch_dashboard_detail_item_layout, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        Log.e("Batch", "" + arrayList.size)
        return arrayList.size
    }

    override fun onBindViewHolder(holder: BatchDashboardItemAdapter.ViewHolder, position: Int) {
        // The defaul_bg drawable is shown in batch_class_img while the banner image loads.
        Glide.with(context).load(arrayList.get(position).getBannerImage() + "")
            .placeholder(context.getResources()
            .getDrawable(R.drawable.defaul_bg)).into(holder.itemView.findViewById<ImageView>(R.id.batch_class_img))

        holder.itemView.findViewById<TextView>(R.id.batch_txt)
            .setText("" + arrayList.get(position).getBatchName())


        // For batches whose type is "Free", this price text is later replaced by "₹ 0".
        holder.itemView.findViewById<TextView>(R.id.price_txt)
            .setText("₹" + arrayList.get(position).getBatchPrice())


        // An empty expiry date clears the label, so a recycled view does not keep an earlier row's
        // text. Otherwise the date is shown after "Valid Till :".
        if (arrayList[position].getmSubscriptionExpiredDate().length == 0) {
            holder.itemView.findViewById<TextView>(R.id.expriy_date_txt)
                .setText("" + "")
        } else {
            holder.itemView.findViewById<TextView>(R.id.expriy_date_txt)
                .setText("" + "Valid Till : " + arrayList.get(position).getmSubscriptionExpiredDate())
        }



        // A selected row shows the selected label and publishes its id and price to Links. The
        // purchase flag is true when the batch is purchased or its type equals "Free" exactly, and
        // false otherwise. For example, an unpurchased "Paid" batch gives false, and so does a
        // type spelled "free" in lowercase, because equals is case-sensitive.
        if (arrayList.get(position).isIs_selected()) {
            Log.e("position", " " + position)
            holder.itemView.findViewById<TextView>(R.id.select_text)
                .setText("" + context.getResources().getString(R.string.selected))
            Links.selected_batch_id = arrayList.get(position).getBatchId()
            Links.payment_amount = arrayList.get(position).getBatchPrice()


            if (arrayList.get(position).getmIsPurchased()) {
                Links.selected_batch_is_purchase = true
            } else if (arrayList.get(position).getBatchType().equals("Free")) {
                Links.selected_batch_is_purchase = true
            } else {
                Links.selected_batch_is_purchase = false

            }


        } else {
            holder.itemView.findViewById<TextView>(R.id.select_text)
                .setText("" + context.getResources().getString(R.string.select))
        }
        holder.itemView.findViewById<TextView>(R.id.buy_text)
            .setText("" + context.getResources().getString(R.string.view))
        // For a Free batch, the price shows ₹ 0, the offer price and expiry text are blanked, and
        // price_view is hidden. For any other batch, the offer price is shown and price_view stays
        // visible.
        if (arrayList.get(position).getBatchType().equals("Free")) {
            holder.itemView.findViewById<TextView>(R.id.price_txt)
                .setText("₹" + " 0")
            holder.itemView.findViewById<TextView>(R.id.offer_price_txt)
                .setText("" + "")
            holder.itemView.findViewById<View>(R.id.price_view)
                .setVisibility(View.GONE)
            holder.itemView.findViewById<TextView>(R.id.buy_text).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<TextView>(R.id.expriy_date_txt).setText("" + "")
        } else {
            holder.itemView.findViewById<TextView>(R.id.buy_text).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<TextView>(R.id.offer_price_txt)
                .setText("₹" + arrayList.get(position).getBatchOfferPrice())
            holder.itemView.findViewById<View>(R.id.price_view).setVisibility(View.VISIBLE)
            // The validity text is read from Links.batch_list at the same position, not from
            // arrayList, so the two lists must line up index for index. A purchased batch shows
            // its subscription expiry date, and an unpurchased one shows its batch expiry time.
            if (arrayList.get(position).getmIsPurchased()) {
                holder.itemView.findViewById<TextView>(R.id.expriy_date_txt)
                    .setText("Validity : " + Links.batch_list.get(position).getmSubscriptionExpiredDate())
                holder.itemView.findViewById<TextView>(R.id.expriy_date_txt)
                    .setVisibility(View.VISIBLE)
            } else {
                holder.itemView.findViewById<TextView>(R.id.expriy_date_txt)
                    .setText("Validity : " + Links.batch_list.get(position).getBatchExpiredTime())
                holder.itemView.findViewById<TextView>(R.id.expriy_date_txt)
                    .setVisibility(View.VISIBLE)


            }
        }
        if (arrayList.get(position).isIs_selected()) {
            Log.e("position", " " + position)

            Links.selected_batch_id = arrayList.get(position).getBatchId()
            Links.payment_amount = arrayList.get(position).getBatchPrice()


            if (arrayList.get(position).getmIsPurchased()) {
                Links.selected_batch_is_purchase = true
            } else if (arrayList.get(position).getBatchType().equals("Free")) {
                Links.selected_batch_is_purchase = true
            } else {
                Links.selected_batch_is_purchase = false

            }

        }
        holder.itemView.findViewById<TextView>(R.id.select_text)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The loop sets the clicked index to true and every other index to false, so
                    // at most one record stays selected. For the clicked record, the purchase flag
                    // follows the same rule as at bind time, only checked in a different order.
                    for (i in 0..arrayList.size - 1) {

                        if (i == position) {
                            arrayList.get(i).setIs_selected(true)
                            if (arrayList.get(position).getBatchType().equals("Free")) {
                                Links.selected_batch_is_purchase = true
                            } else if (arrayList.get(position).getmIsPurchased()) {
                                Links.selected_batch_is_purchase = true
                            } else {
                                Links.selected_batch_is_purchase = false

                            }
                        } else {
                            arrayList.get(i).setIs_selected(false)
                        }
                    }
                    // Rebinding every row redraws the select labels, and because the new selection
                    // is bound again, it also republishes its id and price to Links.
                    notifyDataSetChanged()
                }
            })
        holder.itemView.findViewById<TextView>(R.id.buy_text)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not
                    // an Activity. The batch id is passed as a string, together with type "0".
                    val intent = Intent(context, ViewBatchActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("batch_id", "" + arrayList.get(position).getBatchId())
                    intent.putExtra("type", "0")
                    context.startActivity(intent)
                }
            })
        holder.itemView.findViewById<CardView>(R.id.batch_class_cv)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent = Intent(context, ViewBatchActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("batch_id", "" + arrayList.get(position).getBatchId())
                    intent.putExtra("type", "0")
                    context.startActivity(intent)
                }
            })
    }


}
