/*
 * Shows a list of StudentsDatum records as rows of the student_detail_item_layout card, each with
 * a round profile photo, name, contact number and email. RecyclerView asks getItemCount for the
 * row count, onCreateViewHolder inflates a row, and onBindViewHolder fills that row from the item
 * at the same position.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.renrivio.schoolmanagementsystem.Network.model.Attendence.StudentsDatum
import com.renrivio.schoolmanagementsystem.R

import de.hdodenhof.circleimageview.CircleImageView

class AbsentStudentItemAdapter(private var arrayList: List<StudentsDatum>, private val context: Context) : RecyclerView.Adapter<AbsentStudentItemAdapter.ViewHolder>() {



    /**
     * Caches no child views, so each bind looks them up again with findViewById on itemView.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
       var v= LayoutInflater.from(context).inflate(R.layout.student_detail_item_layout, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return arrayList.size

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        // Glide loads the photo address as a string, and ic_engineer shows until the image
        // arrives.
        Glide.with(context).load("" + arrayList.get(position).getmStudentProfilePhoto())
                .placeholder(context.resources.getDrawable(R.drawable.ic_engineer))
                .into(holder.itemView.findViewById<CircleImageView>(R.id.stud_img))
        // Adding each value to an empty string turns it into text, so a null field shows as
        // "null".
        holder.itemView.findViewById<TextView>(R.id.name_txt).setText(""+arrayList.get(position).getStudentName())
        holder.itemView.findViewById<TextView>(R.id.mobile_no_txt).setText(""+arrayList.get(position).getStudentContactNumber())
        holder.itemView.findViewById<TextView>(R.id.email_txt).setText(""+arrayList.get(position).getStudentemail())

    }
}
