/*
 * Binds each LiveClassListDatum to a scheduled_detail_item_layout row. It decides, from user_type
 * and the class's mGoLiveClassStatus string, which controls show and what the main button does.
 * Rows whose status is "true" show a live badge and a join or view action. Other rows show the
 * start date and time and a go-live action. Dialogs and API calls go through GetLiveClassActivity
 * and are skipped when the context is any other type, while the remaining actions start activities
 * with FLAG_ACTIVITY_NEW_TASK. Handlers capture the bound position and read arrayList at click
 * time.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renrivio.schoolmanagementsystem.Activity.Live.EndStreamNewActivity
import com.renrivio.schoolmanagementsystem.Activity.Live.GetLiveClassActivity
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.PlayerActivity
import com.renrivio.schoolmanagementsystem.Network.model.LiveClass.LiveClassListDatum
import com.renrivio.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.scheduled_detail_item_layout.view.*

class ScheduledClassItemAdapter(
    private var arrayList: List<LiveClassListDatum>,
    var user_type : String,
    private val context: Context

) : RecyclerView.Adapter<ScheduledClassItemAdapter.ViewHolder>() {

    // Holds no fields; views are reached through synthetic accessors on itemView.
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val adapterLayout = LayoutInflater.from(context)
            .inflate(R.layout.scheduled_detail_item_layout, parent, false)
        return ViewHolder(adapterLayout)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder,@SuppressLint("RecyclerView") position: Int) {

        holder.itemView.class_name_txt.text  = "" + arrayList[position].liveClassTitle

        // For "4", button_rel appears only on live rows; for every other user_type it is always
        // shown.
        if(user_type == "4"){
            holder.itemView.end_stream_img.visibility = View.GONE

           if(arrayList[position].mGoLiveClassStatus == "true"){
               holder.itemView.button_rel.visibility = View.VISIBLE
           }else{
               holder.itemView.button_rel.visibility = View.GONE
           }

        }else{
            holder.itemView.end_stream_img.visibility = View.VISIBLE
            holder.itemView.button_rel.visibility = View.VISIBLE
        }

        // The status is compared as the string "true", so null or any other value counts as not
        // live. Both branches here set end_stream_img again; the live one keeps it hidden for "4".
        if(arrayList[position].mGoLiveClassStatus == "true"){

            holder.itemView.edit_img.visibility = View.GONE
            holder.itemView.date_time_txt.visibility = View.GONE
            holder.itemView.live_now_rel.visibility = View.VISIBLE
            // Repeats the rule above for live rows: the end-stream icon is hidden for "4" and
            // shown otherwise.
            holder.itemView.end_stream_img.visibility = if(user_type == "4") View.GONE else View.VISIBLE

            if(user_type == "4"){
                // The same button reads join for "4" and view otherwise, matching the two live
                // branches of its click handler.
                holder.itemView.go_live_img.text = "" +context.resources.getString(R.string.join)
            }else{
                holder.itemView.go_live_img.text = "" +context.resources.getString(R.string.view)
            }

        }else{
            holder.itemView.date_time_txt.visibility = View.VISIBLE
            holder.itemView.live_now_rel.visibility = View.GONE
            holder.itemView.end_stream_img.visibility = View.GONE
            holder.itemView.edit_img.visibility = View.VISIBLE
            holder.itemView.go_live_img.text = "" +context.resources.getString(R.string.go_live)
            // Date and time are joined with one space; a null part shows as "null".
            holder.itemView.date_time_txt.text  = "" + arrayList[position].liveClassStartDate + " " + arrayList[position].liveClassStartTime
        }

        holder.itemView.created_by_txt.text  = "" + arrayList[position].mLiveClassCreatedName


        holder.itemView.edit_img.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // Editing opens the activity's dialog with true and the row index; any other
                // context makes the click do nothing.
                if(context is GetLiveClassActivity){
                    context.add_live_class_dialogbox(true,position)
                }
            }
        })

        holder.itemView.go_live_img.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // Decision by status and user_type. Live with "4" calls the join API. Live with
                // any other type opens EndStreamNewActivity. Not live with "4" plays mLiveClassUrl
                // in PlayerActivity. Not live with any other type opens the go-live dialog.
                if(arrayList[position].mGoLiveClassStatus == "true"){

                    if(user_type == "4"){

                        if(context is GetLiveClassActivity){
                            // Six fields of the row are passed to the activity unchanged, without
                            // the "" + conversion used for intent extras.
                            context.api_calling_for_join_live_class(arrayList[position].liveClassId,arrayList[position].mLiveClassCreatedBy,arrayList[position].mLiveClassUrl,arrayList[position].liveClassTitle,arrayList[position].mLiveClassCreatedName,arrayList[position].mLiveClassMethod)
                        }


                    }else{

                        val intent = Intent(context, EndStreamNewActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // Each extra is turned into a string with "" +, so nulls arrive as "null".
                        intent.putExtra("Live_Class_id", "" + arrayList[position].liveClassId)
                        intent.putExtra("class_name", "" + arrayList[position].liveClassTitle)
                        intent.putExtra("created_name", "" + arrayList[position].mLiveClassCreatedName)
                        intent.putExtra("Url_link", "" + arrayList[position].mLiveClassUrl)
                        context.startActivity(intent)

                    }

                }else{

                    // Both non-live branches need a GetLiveClassActivity context, including the
                    // PlayerActivity launch, which only uses it as the intent source.
                    if(context is GetLiveClassActivity){

                        if(user_type == "4"){

                            val intent = Intent(context, PlayerActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.putExtra("Url_link", "" + arrayList[position].mLiveClassUrl)
                            intent.putExtra("File_Type", "Video Links")
                            context.startActivity(intent)

                        }else{
                            context.go_live_class_dialogbox(position)
                        }
                    }


                }



            }
        })

        holder.itemView.end_stream_img.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {


                // The icon is only visible on live rows for users other than "4"; completion goes
                // through the activity's API call with the class id.
                if(context is GetLiveClassActivity){

                    context.api_calling_for_complete_live_class(arrayList[position].liveClassId)
                }


            }
        })



    }

}
