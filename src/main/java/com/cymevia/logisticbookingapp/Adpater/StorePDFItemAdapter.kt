/*
 * Binds each CourseContentDatum to a store_contentitem_layout row with thumbnail, title, detail,
 * date and a file-type icon, and wires two click targets per row. The constructor values purchase,
 * Amount, course_id and user_type are shared by every row: user_type "4" hides the edit icon and
 * turns off the title's edit link, and for that type a paid item with purchase "0" hands Amount
 * and course_id to StoreDetailActivity.startPayment. All other row taps open OpenPDFFileActivity,
 * and title taps by other user types open AddStoreActivity in edit mode.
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
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.renrivio.schoolmanagementsystem.Activity.Store.AddStoreActivity
import com.renrivio.schoolmanagementsystem.Activity.Store.StoreDetailActivity
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.OpenPDFFileActivity
import com.renrivio.schoolmanagementsystem.Network.model.StoreContent.CourseContentDatum
import com.renrivio.schoolmanagementsystem.R

/**
 * Amount must be whole-number text, because Integer.parseInt reads it only when a type "4" user
 * taps an unpurchased paid item, and any other text throws NumberFormatException at that tap. The
 * list is kept as given, with no setter here.
 */
class StorePDFItemAdapter constructor(
    var purchase: String,
    var Amount: String,
    var course_id: String,
    var user_type: String,
    private var arrayList: List<CourseContentDatum>,
    private val context: Context
) : RecyclerView.Adapter<StorePDFItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.store_contentitem_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // If mThumbNail is a nullable value holding null, appending "" turns it into the text
        // "null", and Glide loads that string. The text fields below show "null" for missing
        // values in the same way.
        Glide.with(context).load(arrayList[position].mThumbNail + "")
            .placeholder(context.getResources().getDrawable(R.drawable.grdient_primary_color))
            .into(holder.itemView.findViewById<ImageView>(R.id.store_thumbanil_img))
        Log.e("Thumnil", " " + arrayList[position].mThumbNail)
        holder.itemView.findViewById<TextView>(R.id.store_detail_txt).text = arrayList[position].contentDetail + ""
        holder.itemView.findViewById<TextView>(R.id.store_date_txt).text = arrayList[position].contentAddedDate + ""

        // The comparison is exact and case-sensitive. The title click below checks the same value,
        // so the hidden icon and the disabled edit link stay in step.
        if (user_type.equals("4")) {
            holder.itemView.findViewById<ImageView>(R.id.content_edit_img).visibility = View.GONE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.content_edit_img).visibility = View.VISIBLE
        }
        holder.itemView.findViewById<TextView>(R.id.store_title_txt).text = arrayList[position].contentTitle + ""

        // Only an exact "PDF" gets the PDF icon. "Video", other spellings and unknown types all
        // get the video icon.
        if (arrayList[position].contentFileType.equals("Video")) {
            Glide.with(context).load(R.drawable.ic_youtube).into(holder.itemView.findViewById<ImageView>(R.id.file_type_img))
        } else if (arrayList[position].contentFileType.equals("PDF")) {
            Glide.with(context).load(R.drawable.ic_pdf_file).into(holder.itemView.findViewById<ImageView>(R.id.file_type_img))
        } else {
            Glide.with(context).load(R.drawable.ic_youtube).into(holder.itemView.findViewById<ImageView>(R.id.file_type_img))
        }
        // For type "4", an item that isn't free (contentAvailability "1", as AddStoreActivity saves
        // it) with purchase "0" starts payment instead of opening. Every other combination, and
        // every other user type, opens the viewer with the same four extras.
        holder.itemView.findViewById<LinearLayout>(R.id.store_item_list).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (user_type.equals("4")) {
                    if (arrayList[position].contentAvailability.equals("1")) {
                        if (purchase.equals("0")) {
                            // startPayment is reached only when the adapter was built with a
                            // StoreDetailActivity context. With any other context, this tap does
                            // nothing. The amount and course_id come from the adapter, not from
                            // the item.
                            if (context is StoreDetailActivity) {
                                context.startPayment(Integer.parseInt(Amount), course_id)
                            }
                        } else {
                            var intent = Intent(context, OpenPDFFileActivity::class.java)
                            // The adapter accepts any Context, and starting an activity from a
                            // non-Activity context requires FLAG_ACTIVITY_NEW_TASK. File_Type and
                            // Page_type are fixed, so video items also open in this viewer with
                            // contentFile as the URL.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("Url_link", arrayList[position].contentFile)
                            intent.putExtra("File_Type", "file")
                            intent.putExtra("Page_type", "server")
                            intent.putExtra("Header", arrayList[position].contentTitle)
                            context.startActivity(intent)
                        }
                    } else {
                        var intent = Intent(context, OpenPDFFileActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("Url_link", arrayList[position].contentFile)
                        intent.putExtra("File_Type", "file")
                        intent.putExtra("Page_type", "server")
                        intent.putExtra("Header", arrayList[position].contentTitle)
                        context.startActivity(intent)
                    }
                } else {
                    var intent = Intent(context, OpenPDFFileActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("Url_link", arrayList[position].contentFile)
                    intent.putExtra("File_Type", "file")
                    intent.putExtra("Page_type", "server")
                    intent.putExtra("Header", arrayList[position].contentTitle)
                    context.startActivity(intent)
                }
            }

        })

        holder.itemView.findViewById<RelativeLayout>(R.id.store_title_rel)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (!user_type.equals("4")) {
                        var intent = Intent(context, AddStoreActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // Position is the index captured when this row was bound, sent as text.
                        // Edit "yes" and Type "1" are the same for every row.
                        intent.putExtra("course_id", "" + course_id)
                        intent.putExtra("Edit", "yes")
                        intent.putExtra("Position", "" + position)
                        intent.putExtra("Type", "1")
                        context.startActivity(intent)
                    }
                }

            })

    }

    /**
     * Holds no view references, so every bind repeats the findViewById lookups on itemView.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
