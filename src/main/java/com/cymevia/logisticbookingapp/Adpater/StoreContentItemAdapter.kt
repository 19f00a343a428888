/*
 * Binds each course content to a row with a thumbnail, title, detail, date and a fixed video icon,
 * and wires two tap targets on every row. Tapping the item either plays the content or goes to
 * StoreDetailActivity.startPayment, so purchase, Amount and course_id must describe the course
 * this list belongs to. Tapping the title bar opens AddStoreActivity in edit mode. That target,
 * like the edit icon, works for every user type except "4".
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renrivio.schoolmanagementsystem.Activity.Store.AddStoreActivity
import com.renrivio.schoolmanagementsystem.Activity.Store.StoreDetailActivity
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.PlayerActivity
import com.renrivio.schoolmanagementsystem.Network.model.StoreContent.CourseContentDatum
import com.renrivio.schoolmanagementsystem.R

/**
 * Lists the video contents of a course, as StorePDFItemAdapter does for PDFs: a tap plays the video,
 * except that for user type "4" an item that isn't free (availability "1") in a course not bought
 * starts payment.
 */
class StoreContentItemAdapter constructor(
    var purchase: String,
    var Amount: String,
    var course_id: String,
    var user_type: String,
    private var arrayList: List<CourseContentDatum>,
    private val context: Context
) : RecyclerView.Adapter<StoreContentItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.store_contentitem_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The placeholder gradient shows until Glide has loaded the thumbnail into the row's image
        // view.
        Glide.with(context).load(arrayList[position].mThumbNail + "")
            .placeholder(R.drawable.grdient_primary_color)
            .into(holder.itemView.findViewById<ImageView>(R.id.store_thumbanil_img))
        holder.itemView.findViewById<TextView>(R.id.store_title_txt).text = arrayList[position].contentTitle + ""
        holder.itemView.findViewById<TextView>(R.id.store_detail_txt).text = arrayList[position].contentDetail + ""
        holder.itemView.findViewById<TextView>(R.id.store_date_txt).text = arrayList[position].contentAddedDate + ""
        // This only toggles the icon's visibility. The edit action itself hangs on store_title_rel
        // below.
        holder.itemView.findViewById<ImageView>(R.id.content_edit_img).visibility =
            if (user_type.equals("4")) View.GONE else View.VISIBLE
        // Every row gets the video icon, whatever the content's file.
        Glide.with(context).load(R.drawable.ic_youtube).into(holder.itemView.findViewById<ImageView>(R.id.file_type_img))

        holder.itemView.findViewById<LinearLayout>(R.id.store_item_list).setOnClickListener {
            // All three checks are exact string comparisons. With user type "4", availability "1"
            // and purchase "0", a tap starts payment. If purchase is "1", or availability is
            // anything else, the same tap plays the video.
            if (user_type.equals("4") && arrayList[position].contentAvailability.equals("1") && purchase.equals("0")) {
                // On a host other than StoreDetailActivity a paying tap does nothing at all.
                if (context is StoreDetailActivity) {
                    // parseInt needs a whole number. An Amount such as "499.00" or "" throws
                    // NumberFormatException here.
                    context.startPayment(Integer.parseInt(Amount), course_id)
                }
            } else {
                val intent = Intent(context, PlayerActivity::class.java)
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("Url_link", arrayList[position].contentFile)
                // The type is fixed to "video link" regardless of the content's own data.
                intent.putExtra("File_Type", "video link")
                intent.putExtra("Header", arrayList[position].contentTitle)
                context.startActivity(intent)
            }
        }

        // Type "0" makes AddStoreActivity read the item from Links.Store_Content_list.
        holder.itemView.findViewById<RelativeLayout>(R.id.store_title_rel).setOnClickListener {
            // The listener is set for every user, but for type "4" the tap falls through and does
            // nothing.
            if (!user_type.equals("4")) {
                val intent = Intent(context, AddStoreActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("course_id", "" + course_id)
                intent.putExtra("Edit", "yes")
                // The key here is "Position" with a capital P, and the index goes as text, so row
                // 2 is sent as "2".
                intent.putExtra("Position", "" + position)
                intent.putExtra("Type", "0")
                context.startActivity(intent)
            }
        }
    }

    /**
     * The holder keeps no references; views are found by id on each bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
