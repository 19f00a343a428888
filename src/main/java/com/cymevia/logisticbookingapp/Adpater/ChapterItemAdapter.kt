/*
 * Shows one chapter name per row and, on a tap, starts StudyMaterialActivity with that chapter's
 * id and name as string extras. Row views are reached through Kotlin synthetic view properties
 * instead of findViewById.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.StudyMaterialActivity
import com.renrivio.schoolmanagementsystem.Network.model.Chapter.ChapterListDatum
import com.renrivio.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.chapter_item_layout.view.*

/**
 * Chapters of the selected subject; a tap opens the chapter's study material.
 */
class ChapterItemAdapter(
    private var arrayList: List<ChapterListDatum>,
    private val context: Context
) : RecyclerView.Adapter<ChapterItemAdapter.ViewHolder>() {

    // The holder keeps no references; the synthetic property looks up chapter_name_txt on the item
    // view.
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.chapter_item_layout, parent, false))
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Concatenating with "" shows a null chapter name as the text "null".
        holder.itemView.chapter_name_txt.text = "" + arrayList[position].chapterName
        holder.itemView.setOnClickListener {
            val intent = Intent(context, StudyMaterialActivity::class.java)
            // Prefixing "" sends the id as a string whatever its model type, so 12 goes as "12".
            // The click lambda reads the list at tap time, using the position captured at bind.
            intent.putExtra("chapter_id", "" + arrayList[position].chapterId)
            intent.putExtra("chapter_name", "" + arrayList[position].chapterName)
            context.startActivity(intent)
        }
    }
}
