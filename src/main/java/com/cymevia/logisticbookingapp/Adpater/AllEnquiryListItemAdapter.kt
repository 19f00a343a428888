/*
 * Lists InquiryDatum enquiries as rows of today_enquiry_item_layout showing the student name,
 * contact number and the added date and time. Each row's view_img opens EnquiryDetailActivity with
 * the row's position as a string under "selected_pos" and "all" under "type". No enquiry field is
 * sent, so the row is identified only by its index in this list.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renrivio.schoolmanagementsystem.Activity.Enquiry.EnquiryDetailActivity
import com.renrivio.schoolmanagementsystem.Network.model.Inquirylist.InquiryDatum
import com.renrivio.schoolmanagementsystem.R

class AllEnquiryListItemAdapter(private var arrayList: List<InquiryDatum>, private val context: Context) : RecyclerView.Adapter<AllEnquiryListItemAdapter.ViewHolder>() {



    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
       var v= LayoutInflater.from(context).inflate(R.layout.today_enquiry_item_layout, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return arrayList.size

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        holder.itemView.findViewById<TextView>(R.id.stud_name_txt).setText(""+arrayList.get(position).getStudentName())
        holder.itemView.findViewById<TextView>(R.id.stud_no_txt).setText(""+arrayList.get(position).getStudentContactNumber())


        // Joins the added date and the added time with a single space.
        holder.itemView.findViewById<TextView>(R.id.date_time_txt).setText(""+arrayList.get(position).getAddedDate()+" "+arrayList.get(position).getAddedTime())
        holder.itemView.findViewById<TextView>(R.id.view_img).setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                var i=Intent(context,EnquiryDetailActivity::class.java)
                // NEW_TASK is set because startActivity runs on the adapter's context, which need
                // not be an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                i.putExtra("selected_pos",""+position)
                i.putExtra("type","all")
                context.startActivity(i)
            }
        })
    }
}
