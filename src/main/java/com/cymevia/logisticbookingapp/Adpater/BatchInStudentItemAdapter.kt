/*
 * Binds each student record into a row with a profile photo, name, phone, email and a checkbox
 * that mirrors the record's selected flag. Tapping the checkbox flips the selected flag on records
 * that share the tapped student's id, updates Links.selected_student_ids_list, and then redraws
 * every row from the flags.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.Network.model.BatchStudent.StudentListDatum
import com.renrivio.schoolmanagementsystem.R

import de.hdodenhof.circleimageview.CircleImageView

class BatchInStudentItemAdapter(
    private var arrayList: List<StudentListDatum>,
    private val context: Context
) : RecyclerView.Adapter<BatchInStudentItemAdapter.ViewHolder>() {
    /**
     * The holder stores no views, so each bind finds its child views again by id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.batchin_student_detail_item_layout, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The ic_engineer drawable is shown in the circular image view while the photo loads.
        Glide.with(context)
            .load("" + arrayList.get(position).getStudentProfilePhoto())
            .placeholder(
                context.getResources()
                    .getDrawable(R.drawable.ic_engineer)
            )
            .into(
                holder.itemView.findViewById<CircleImageView>(R.id.stud_img)
            )

        holder.itemView.findViewById<TextView>(R.id.name_txt)
            .setText("" + arrayList.get(position).getStudentName())
        holder.itemView.findViewById<TextView>(R.id.mobile_no_txt)
            .setText("" + arrayList.get(position).getStudentContactNumber())
        holder.itemView.findViewById<TextView>(R.id.email_txt)
            .setText("" + arrayList.get(position).getStudentEmail())

        // The checked state is set in both branches because a recycled row would otherwise keep
        // the previous student's state.
        if (arrayList.get(position).isIs_selected()) {
            holder.itemView.findViewById<CheckBox>(R.id.in_batch_check_box).setChecked(true)
        } else {
            holder.itemView.findViewById<CheckBox>(R.id.in_batch_check_box).setChecked(false)
        }

        holder.itemView.findViewById<CheckBox>(R.id.in_batch_check_box)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The loop matches by student id, so duplicate entries for the same student
                    // are all updated. Each match is set from the tapped record's current flag,
                    // and that flag changes when the loop reaches the tapped index. For example,
                    // with two entries for student A, both false, tapping index 0 sets index 0 to
                    // true and then index 1 to false. Tapping index 1 instead sets both to true.
                    for (i in 0..arrayList.size - 1) {
                        if (arrayList.get(position).getStudentId()
                                .equals(arrayList.get(i).getStudentId())
                        ) {
                            if (arrayList.get(position).isIs_selected()) {
                                // The checkbox is set directly for immediate feedback, before the
                                // full redraw below rebinds it from the flag.
                                holder.itemView.findViewById<CheckBox>(R.id.in_batch_check_box)
                                    .setChecked(false)

                                arrayList.get(i).setIs_selected(false)
                                // The shared id list is changed once for each matching entry, so
                                // duplicate entries change it more than once.
                                Links.selected_student_ids_list.add(
                                    arrayList.get(position).getStudentId()
                                )
                                Log.e(
                                    "Seletced_id",
                                    " " + arrayList.get(position).getStudentId()
                                )
                            } else {
                                holder.itemView.findViewById<CheckBox>(R.id.in_batch_check_box)
                                    .setChecked(true)
                                arrayList.get(i).setIs_selected(true)
                                Links.selected_student_ids_list.remove(
                                    arrayList.get(position).getStudentId()
                                )
                                Log.e(
                                    "Seletced_id",
                                    " " + arrayList.get(position).getStudentId()
                                )


                            }

                        }

                    }
                    // A full rebind redraws every checkbox from the updated flags, including rows
                    // for duplicate entries.
                    notifyDataSetChanged()
                }
            })


    }
}
