/*
 * Lists teachers with a profile photo, name and contact number, and opens a group chat screen when
 * a row is tapped. Glide loads each photo from the teacher's profile photo field and shows a
 * placeholder until the image arrives. The click builds an Intent for ChatGActivity that carries
 * the teacher's id, name and number, plus a fixed user_type of "1", all as String extras. The list
 * is only read, and no selection or other state is kept between binds.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.renrivio.schoolmanagementsystem.Activity.GroupChat.ChatGActivity
import com.renrivio.schoolmanagementsystem.Network.model.TeacherList.TeacherListDatum
import com.renrivio.schoolmanagementsystem.R

import kotlinx.android.synthetic.main.subadmin_detail_item_layout.view.*

class TeacherGItemAdapter (private var arrayList: List<TeacherListDatum>, private val context: Context) : RecyclerView.Adapter<TeacherGItemAdapter.ViewHolder>() {

    // Keeps the inflated row so the photo, texts and click target can be reached in
    // onBindViewHolder.
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val view = view
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val mInflater = LayoutInflater.from(context)
        val view = mInflater.inflate(R.layout.subadmin_detail_item_layout, viewGroup, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = arrayList.size

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Prefixing "" turns the field into a String for Glide, and a null photo field becomes the
        // text "null".
        Glide.with(context)
            .load("" + arrayList[position].teacherProfilePhoto)
            .placeholder(context.getResources().getDrawable(R.drawable.ic_engineer))
            .into(viewHolder.view.person_img)
        viewHolder.view.name_txt.text = "${arrayList[position].teacherName}"
        viewHolder.view.contact_txt.text = "${arrayList[position].teacherContactNumber}"

        // The listener is set on the whole row container, so a tap anywhere on the row opens the
        // chat.
        viewHolder.view.driver_detail_item_rel.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(context, ChatGActivity::class.java)
                // NEW_TASK lets startActivity work even when the given Context is not an Activity,
                // since the adapter accepts any Context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Each extra is made a String with "" +, so the chat screen receives text values
                // even for non-String fields.
                intent.putExtra("user_id", "" + arrayList[position].teacherId)
                intent.putExtra("user_name", "" + arrayList[position].teacherName)
                intent.putExtra("user_no", "" + arrayList[position].teacherContactNumber)
                // Every row in this list sends the same user_type value, "1".
                intent.putExtra("user_type", "1")
                context.startActivity(intent)
            }
        })
    }
}
