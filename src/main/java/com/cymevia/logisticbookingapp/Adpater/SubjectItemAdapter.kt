/*
 * Shows each subject as a button row, with the selected one drawn in a filled shape, white text
 * and a white icon tint. The selection flag lives on the list items themselves, so it is shared
 * with whoever passed the list in. Tapping a button sets the flag on that item only, stores its id
 * in Links.selected_subject_id and rebinds all rows. Binding the selected row is what asks a
 * SubjectActivity host to load chapters for batch_id and that subject. The menu icon opens subject
 * editing, and it is hidden when user_type is "4"; both host calls are skipped if the context is
 * not a SubjectActivity.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.graphics.PorterDuff
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.SubjectActivity
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.Network.model.GetSubject.SubjectListDatum
import com.renrivio.schoolmanagementsystem.R

import kotlinx.android.synthetic.main.subject_detail_item_layout.view.*

class SubjectItemAdapter (private var arrayList: List<SubjectListDatum>, var batch_id: String, private val context: Context, private var user_type: String) : RecyclerView.Adapter<SubjectItemAdapter.ViewHolder>() {

    // Keeps the inflated row so onBindViewHolder can reach its child views through the synthetic
    // accessors.
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val view = view
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated against the parent but not attached to it, so the parent's layout
        // params apply and RecyclerView adds the view itself.
        val mInflater = LayoutInflater.from(context)
        val view = mInflater.inflate(R.layout.subject_detail_item_layout, viewGroup, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = arrayList.size

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        // Nothing here makes the icon visible again, so a user_type of "4" hides the menu icon on
        // every row.
        if (user_type.equals("4")) {
            viewHolder.view.menu_img.visibility = View.GONE
        }
        viewHolder.view.btn_subject.apply {
            text = "${arrayList[position].subjectName}"

        }
        // The chapter request sits in this branch, so it runs each time the selected row is bound,
        // including the rebind after every tap.
        if (arrayList[position].is_selected) {
            Log.e("position", " $position")
            viewHolder.view.subject_rel.setBackgroundDrawable(context.resources.getDrawable(R.drawable.btn_fill_border_subject_shape))
            viewHolder.view.btn_subject.setTextColor(context.resources.getColor(R.color.white))
            // SRC_IN keeps the icon's shape but replaces its colours with the tint.
            viewHolder.view.menu_img.setColorFilter(ContextCompat.getColor(context, R.color.white),  android.graphics.PorterDuff.Mode.SRC_IN)
            if (context is SubjectActivity) {
                context.api_calling_for_chapter_list(
                    batch_id,
                    arrayList[position].subjectName,
                    arrayList[position].subjectId
                )
            }
        } else {
            // Both branches set the background, text colour and tint, so a recycled row never
            // keeps another row's highlight.
            viewHolder.view.subject_rel.setBackgroundDrawable(context.resources.getDrawable(R.drawable.btn_border_subject_shape))
            viewHolder.view.btn_subject.setTextColor(context.resources.getColor(R.color.colorPrimary))
            viewHolder.view.menu_img.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary),  android.graphics.PorterDuff.Mode.SRC_IN)
        }
        viewHolder.view.btn_subject.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // pos is the last index; on an empty list it is -1 and the loop is skipped.
                var pos = arrayList.size - 1
                if (pos >= 0) {
                    // Example: with three subjects and a tap on position 1, items 0 and 2 become
                    // false, item 1 becomes true and its subjectId goes to
                    // Links.selected_subject_id.
                    for (i in 0..pos) {
                        if (i == position) {
                            arrayList[i].is_selected = true
                            Links.selected_subject_id = arrayList[i].subjectId
                            Log.e("state_Selection_id", "${arrayList[position].subjectId} ${arrayList[position].subjectName}")
                        } else {
                            arrayList[i].is_selected = false
                        }
                        if (i == pos) {
                            break
                        }
                    }
                }
                // Rebinding every row clears the old highlight and lets the new selected row start
                // the chapter load.
                notifyDataSetChanged()
            }
        })

        viewHolder.view.menu_img.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The edit screen opens only when the host is a SubjectActivity; in any other
                // context the tap does nothing.
                if (context is SubjectActivity) {
                    context.open_edit_subject(arrayList[position].subjectId, arrayList[position].subjectName)
                }
            }

        })
    }
}
