/*
 * Reads each row's studyMaterialFileType once and uses it twice: to pick the row's icon and to
 * pick which viewer activity a tap opens, so the two branch chains must stay in step. The class is
 * open so the Notes and Videos tab adapters reuse it without changes. Deleting is handed to the
 * host activity, which makes the server call.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renrivio.schoolmanagementsystem.Activity.Batch.ViewBatchActivity
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.MaterialShowActivity
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.OpenPDFFileActivity
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.PlayerActivity
import com.renrivio.schoolmanagementsystem.Network.model.StudyMaterial.StudyMaterialList
import com.renrivio.schoolmanagementsystem.R

/**
 * Rows of a batch's free (demo) material on ViewBatchActivity. A tap opens the viewer for the
 * material's type; the delete icon, hidden for students, deletes it through the host.
 */
open class DemoMaterialItemAdapter(
    var user_type: String,
    private var arrayList: MutableList<StudyMaterialList>,
    private val context: Context
) : RecyclerView.Adapter<DemoMaterialItemAdapter.ViewHolder>() {

    /**
     * The holder keeps no references; each bind finds views by id.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.demo_material_item_layout, parent, false))
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The click lambda below captures this value, so a tap uses the type the row was bound
        // with.
        val type = arrayList[position].studyMaterialFileType
        holder.itemView.findViewById<TextView>(R.id.folder_name).text = "" + arrayList[position].studyMaterialName
        // The comparisons are exact and case-sensitive. "file" gets the PDF icon, "video link" or
        // "video" gets ic_youtube, and any other value, including "File" or null, gets the gallery
        // icon.
        holder.itemView.findViewById<ImageView>(R.id.img_icon).setImageResource(
            if (type == "file") R.drawable.ic_pdf_file
            else if (type == "video link" || type == "video") R.drawable.ic_youtube
            else R.drawable.ic_gallery
        )
        // Only the exact string "4" hides the icon. An empty or unknown user type leaves it
        // visible.
        holder.itemView.findViewById<View>(R.id.delete_icon).visibility =
            if (user_type == "4") View.GONE else View.VISIBLE

        holder.itemView.setOnClickListener {
            // This chain mirrors the icon chain above, so a PDF-icon row always opens
            // OpenPDFFileActivity and a video-icon row always opens PlayerActivity.
            val viewer = if (type == "file") OpenPDFFileActivity::class.java
            else if (type == "video link" || type == "video") PlayerActivity::class.java
            else MaterialShowActivity::class.java
            val intent = Intent(context, viewer)
            intent.putExtra("Url_link", arrayList[position].studyMaterialFile)
            // File_Type carries the same type string that picked the viewer.
            intent.putExtra("File_Type", type)
            intent.putExtra("Header", "" + arrayList[position].studyMaterialName)
            context.startActivity(intent)
        }
        // The adapter must be built with a ViewBatchActivity as its context. With any other
        // context this unchecked cast throws ClassCastException on a tap, and the Notes and Videos
        // subclasses inherit that rule.
        holder.itemView.findViewById<View>(R.id.delete_icon).setOnClickListener {
            (context as ViewBatchActivity).api_calling_for_delete_study_material(arrayList[position].studyMaterialId)
        }
    }
}
