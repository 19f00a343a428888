/*
 * Binds each HomeworkDatum to a running_hw_item_layout row with its title and description, and
 * wires three icons that each start an activity with string extras. The adapter keeps no state of
 * its own: each click handler captures the bound position and reads the list when clicked, so that
 * index must still exist then. user_type decides two things: whether the edit icon shows, and
 * whether the view icon opens StudentUploadHWActivity (for "4") or StudentListHWActivity. Every
 * intent gets FLAG_ACTIVITY_NEW_TASK because it is started from the passed-in context rather than
 * from an activity reference.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renrivio.schoolmanagementsystem.Activity.HomeWork.AddHomeWorkActivity
import com.renrivio.schoolmanagementsystem.Activity.HomeWork.StudentListHWActivity
import com.renrivio.schoolmanagementsystem.Activity.HomeWork.StudentUploadHWActivity
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.MaterialShowActivity
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.OpenPDFFileActivity
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.Network.model.HomeWorkList.HomeworkDatum
import com.renrivio.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.running_hw_item_layout.view.*

class RunningHWListItemAdapter (
    var user_type :  String ,
    private var arrayList  : List<HomeworkDatum> ,
    private val context : Context

) : RecyclerView.Adapter<RunningHWListItemAdapter.ViewHolder>() {

    // Holds no fields; rows are reached through the synthetic view accessors on itemView.
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RunningHWListItemAdapter.ViewHolder {
        val adapterLayout = LayoutInflater.from(context).inflate(R.layout.running_hw_item_layout, parent, false)
        return ViewHolder(adapterLayout)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: RunningHWListItemAdapter.ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        // Both branches set visibility because a recycled row keeps whatever state its previous
        // binding left.
        if(user_type == "4"){
            holder.itemView.edit_img.visibility = View.GONE
        }else{
            holder.itemView.edit_img.visibility= View.VISIBLE
        }

        // The "" + concatenation turns a null title or description into the text "null" instead of
        // failing.
        holder.itemView.topic_name_txt.text = "" + arrayList[position].khcHomeworkTitle
        holder.itemView.topic_desc_txt.text = "" + arrayList[position].khcDescription

        // Each bind replaces the listener, so a click always uses the position of the latest
        // binding.
        holder.itemView.view_img.setOnClickListener(object  : View.OnClickListener{
            override fun onClick(v: View) {
                if (user_type == "4"){

                    val intent = Intent(context,StudentUploadHWActivity::class.java)
                    // The id here comes from the shared Links.running_hw_list at the same index,
                    // not from arrayList, so that list needs at least position + 1 entries at
                    // click time.
                    intent.putExtra("Home_id", "" + Links.running_hw_list[position].khcHomewWorkId)
                    intent.putExtra("Home_type", "previous")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)

                }else{

                    val intent = Intent(context,StudentListHWActivity::class.java)
                    intent.putExtra("Home_id", "" + Links.running_hw_list[position].khcHomewWorkId)
                    intent.putExtra("Home_type", "running")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)

                }

            }
        })

        holder.itemView.edit_img.setOnClickListener(object  : View.OnClickListener{
            override fun onClick(v: View) {
                val intent = Intent(context, AddHomeWorkActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Edit mode is signalled by Is_Edit "yes" together with the id and Home_type
                // "running".
                intent.putExtra("Home_id", "" + arrayList[position].khcHomewWorkId)
                intent.putExtra("Home_type", "running")
                intent.putExtra("Is_Edit","yes")
                context.startActivity(intent)
            }

        })

        holder.itemView.file_view_img.setOnClickListener(object  : View.OnClickListener{
            override fun onClick(v: View) {

                // Only the exact string "file" opens the PDF viewer; null or any other value goes
                // to MaterialShowActivity with File_Type forced to "photo".
                if(arrayList[position].khcFileType == "file"){

                    val intent = Intent(context,OpenPDFFileActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("Url_link",arrayList[position].khcHomeWorkFile)
                    intent.putExtra("File_Type",arrayList[position].khcFileType)
                    // Page_type is sent only on the PDF path.
                    intent.putExtra("Page_type","server")
                    intent.putExtra("Header",arrayList[position].khcHomeworkTitle)
                    context.startActivity(intent)

                }else{

                    val intent = Intent(context,MaterialShowActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("Url_link",arrayList[position].khcHomeWorkFile)
                    intent.putExtra("File_Type","photo")
                    intent.putExtra("Header",arrayList[position].khcHomeworkTitle)
                    context.startActivity(intent)
                }

            }
        })

    }

}
