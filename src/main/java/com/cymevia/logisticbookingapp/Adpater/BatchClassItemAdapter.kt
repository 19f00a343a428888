/*
 * Binds each batch record to a row showing its name, its type and its price with a rupee sign, and
 * turns a tap into an edit request for AddBatchClassActivity. The adapter keeps the list it was
 * given and never changes it, so a row index it sends only means something while the host's shared
 * list is that same list.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renrivio.schoolmanagementsystem.Activity.Batch.AddBatchClassActivity
import com.renrivio.schoolmanagementsystem.Network.model.BatchList.BatchListDatum
import com.renrivio.schoolmanagementsystem.R

/**
 * Rows of BatchClassActivity (name, type, price). A tap opens the batch in AddBatchClassActivity
 * for editing; its "position" indexes Links.Temp_batch_list, the list handed to this adapter.
 */
class BatchClassItemAdapter(private var arrayList: List<BatchListDatum>, private val context: Context) :
    RecyclerView.Adapter<BatchClassItemAdapter.ViewHolder>() {

    /**
     * The holder keeps no view references, so every bind looks up the row's TextViews by id.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.batch_class_item_layout, parent, false))
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Prefixing "" turns the value into text, so a null name shows as the word "null" rather
        // than an empty field.
        holder.itemView.findViewById<TextView>(R.id.batch_txt).text = "" + arrayList[position].batchName
        holder.itemView.findViewById<TextView>(R.id.batch_type_txt).text = "" + arrayList[position].batchType
        holder.itemView.findViewById<TextView>(R.id.price_txt).text = "\u20B9 " + arrayList[position].batchPrice
        holder.itemView.setOnClickListener {
            val intent = Intent(context, AddBatchClassActivity::class.java)
            intent.putExtra("Edit", "yes")
            // The index is sent as text, so row 3 goes as "3". It is the position captured when
            // this row was last bound.
            intent.putExtra("position", "" + position)
            context.startActivity(intent)
        }
    }
}
