/*
 * Shows a list of study-material records as RecyclerView rows and sends each row's taps back to
 * whichever hosting activity created the adapter. Each bind reads the record at the row's position
 * and sets the icon, thumbnail, name, id and attempt text. The user_type value decides which
 * buttons show and how a tap on the card is handled. Most click handlers check the runtime type of
 * context against four activity classes and call that activity's own method, so a context of any
 * other type ignores those taps. The exception is card taps for user types other than "4", which
 * start a viewer activity directly with Url_link, File_Type and Header extras.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.FolderNameActivity
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.MaterialShowActivity
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.OpenPDFFileActivity
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.PlayerActivity
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.StudyMaterialActivity
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.SubFolderActivity
import com.renrivio.schoolmanagementsystem.Activity.StudyMaterial.SubSubFolderActivity
import com.renrivio.schoolmanagementsystem.Network.model.StudyMaterial.StudyMaterialList
import com.renrivio.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.study_material_new_item_layout.view.*

class StudyMaterialItemAdapter(
    var user_type: String,
    private var arrayList: List<StudyMaterialList>,
    private val context: Context
) : RecyclerView.Adapter<StudyMaterialItemAdapter.ViewHolder>() {

    // Inflates against parent so the layout params resolve, with attachToRoot false because
    // RecyclerView attaches the holder's view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.study_material_new_item_layout, parent, false)
        return ViewHolder(view)
    }

    // The row count follows the current size of arrayList, so an empty list shows no rows.
    override fun getItemCount(): Int {
        return arrayList.size
    }

    // Rows are recycled, so every bind sets visibility, text and click listeners again instead of
    // relying on the state left by a previous item.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // User type "4" gets only the download button, and other types also get edit and delete.
        // Every branch sets all three views, so a recycled row never keeps an earlier row's
        // visibility.
        if (user_type.equals("4")) {
            holder.itemView.delete_icon.visibility = View.GONE
            holder.itemView.edit_icon.visibility = View.GONE
            holder.itemView.download_img.visibility = View.VISIBLE
        } else {
            holder.itemView.delete_icon.visibility = View.VISIBLE
            holder.itemView.edit_icon.visibility = View.VISIBLE
            holder.itemView.download_img.visibility = View.VISIBLE
        }

        // The icon is picked by exact string match on the file type. Only "photo" is accepted in
        // two capitalisations, and the other types are case-sensitive. For example, "video" falls
        // through to the last branch, gets the same icon as "video link", and loses its download
        // button.
        if (arrayList[position].studyMaterialFileType.equals("photo") || arrayList[position].studyMaterialFileType.equals("Photo")) {
            Glide.with(context).load(context.resources.getDrawable(R.drawable.ic_gallery))
                .into(holder.itemView.img_icon)
        } else if (arrayList[position].studyMaterialFileType.equals("file")) {
            Glide.with(context).load(context.resources.getDrawable(R.drawable.ic_pdf_file))
                .into(holder.itemView.img_icon)
        } else if (arrayList[position].studyMaterialFileType.equals("audio")) {
            Glide.with(context).load(context.resources.getDrawable(R.drawable.ic_headphones))
                .into(holder.itemView.img_icon)
        } else if (arrayList[position].studyMaterialFileType.equals("video link")) {
            Glide.with(context).load(context.resources.getDrawable(R.drawable.ic_youtube))
                .into(holder.itemView.img_icon)
        } else {
            Glide.with(context).load(context.resources.getDrawable(R.drawable.ic_youtube))
                .into(holder.itemView.img_icon)
            // This runs after the download button was set visible above, so for unmatched types
            // the later assignment hides it.
            holder.itemView.download_img.visibility = View.GONE
        }

        holder.itemView.folder_name.text = "" + arrayList[position].studyMaterialName

        // The thumbnail is loaded by Glide from the value the getter returns, and the gradient
        // drawable shows until that load finishes.
        Glide.with(context).load(arrayList[position].getmStudyMaterialFileThumbnail())
            .placeholder(context.resources.getDrawable(R.drawable.grdient_primary_color))
            .into(holder.itemView.thumbnail_img)

        // An attempts value of exactly "0" means no limit. Otherwise the remaining count is shown,
        // e.g. attempts "3" with remaining "1" gives "Attempt Left : 1".
        if (arrayList[position].studyMaterialAttempts.equals("0")) {
            holder.itemView.created_date_txt.text = "Attempt Left : Unlimited"
        } else {
            holder.itemView.created_date_txt.text = "Attempt Left : " + arrayList[position].getmRemainingAttempts()
        }

        holder.itemView.material_id.text = "" + arrayList[position].studyMaterialId

        // Each listener reads arrayList[position] with the position captured at bind time, so the
        // adapter must be notified and rebound whenever the list order changes.
        holder.itemView.download_img.setOnClickListener {
            // A smart cast to each concrete activity type lets the matching host's download
            // receive the file, its type and its name.
            if (context is FolderNameActivity) {
                Log.e("material", " " + arrayList[position].studyMaterialFile)
                context.download(
                    arrayList[position].studyMaterialFile,
                    arrayList[position].studyMaterialFileType,
                    arrayList[position].studyMaterialName
                )
            } else if (context is SubFolderActivity) {
                Log.e("material", " " + arrayList[position].studyMaterialFile)
                context.download(
                    arrayList[position].studyMaterialFile,
                    arrayList[position].studyMaterialFileType,
                    arrayList[position].studyMaterialName
                )
            } else if (context is SubSubFolderActivity) {
                Log.e("material", " " + arrayList[position].studyMaterialFile)
                context.download(
                    arrayList[position].studyMaterialFile,
                    arrayList[position].studyMaterialFileType,
                    arrayList[position].studyMaterialName
                )
            } else if (context is StudyMaterialActivity) {
                Log.e("material", " " + arrayList[position].studyMaterialFile)
                context.download(
                    arrayList[position].studyMaterialFile,
                    arrayList[position].studyMaterialFileType,
                    arrayList[position].studyMaterialName
                )
            }
        }


        // A card tap shows or opens the material, and the user type picks between the
        // host-mediated path and direct navigation.
        holder.itemView.batch_class_cv.setOnClickListener {

            if (user_type.equals("4")) {

                // Both attempt fields go through parseInt, so each must be an integer string or
                // the tap throws NumberFormatException. A limit of 0 skips the remaining-attempt
                // check entirely.
                if (Integer.parseInt(arrayList[position].studyMaterialAttempts) != 0) {
                    // If a limit exists and no attempts remain, the host's mes() is called instead
                    // of opening the material.
                    if (Integer.parseInt(arrayList[position].getmRemainingAttempts()) == 0) {
                        if (context is StudyMaterialActivity) {
                            context.mes()
                        }
                        if (context is FolderNameActivity) {
                            context.mes()
                        }
                        if (context is SubFolderActivity) {
                            context.mes()
                        }
                        if (context is SubSubFolderActivity) {
                            context.mes()
                        }
                    } else {
                        // When attempts remain, viewing goes through the host's
                        // api_calling_for_view_study_material, which receives the id, file, type
                        // and name.
                        if (context is StudyMaterialActivity) {
                            context.api_calling_for_view_study_material(
                                arrayList[position].studyMaterialId,
                                arrayList[position].studyMaterialFile,
                                arrayList[position].studyMaterialFileType,
                                arrayList[position].studyMaterialName
                            )
                        }
                        if (context is FolderNameActivity) {
                            context.api_calling_for_view_study_material(
                                arrayList[position].studyMaterialId,
                                arrayList[position].studyMaterialFile,
                                arrayList[position].studyMaterialFileType,
                                arrayList[position].studyMaterialName
                            )
                        }
                        if (context is SubFolderActivity) {
                            context.api_calling_for_view_study_material(
                                arrayList[position].studyMaterialId,
                                arrayList[position].studyMaterialFile,
                                arrayList[position].studyMaterialFileType,
                                arrayList[position].studyMaterialName
                            )
                        }
                        if (context is SubSubFolderActivity) {
                            context.api_calling_for_view_study_material(
                                arrayList[position].studyMaterialId,
                                arrayList[position].studyMaterialFile,
                                arrayList[position].studyMaterialFileType,
                                arrayList[position].studyMaterialName
                            )
                        }
                    }

                } else {
                    // This is the unlimited-attempts path. It makes the same host call as above
                    // without consulting the remaining count.
                    if (context is StudyMaterialActivity) {
                        context.api_calling_for_view_study_material(
                            arrayList[position].studyMaterialId,
                            arrayList[position].studyMaterialFile,
                            arrayList[position].studyMaterialFileType,
                            arrayList[position].studyMaterialName
                        )
                    }
                    if (context is FolderNameActivity) {
                        context.api_calling_for_view_study_material(
                            arrayList[position].studyMaterialId,
                            arrayList[position].studyMaterialFile,
                            arrayList[position].studyMaterialFileType,
                            arrayList[position].studyMaterialName
                        )
                    }
                    if (context is SubFolderActivity) {
                        context.api_calling_for_view_study_material(
                            arrayList[position].studyMaterialId,
                            arrayList[position].studyMaterialFile,
                            arrayList[position].studyMaterialFileType,
                            arrayList[position].studyMaterialName
                        )
                    }
                    if (context is SubSubFolderActivity) {
                        context.api_calling_for_view_study_material(
                            arrayList[position].studyMaterialId,
                            arrayList[position].studyMaterialFile,
                            arrayList[position].studyMaterialFileType,
                            arrayList[position].studyMaterialName
                        )
                    }
                }

            } else {

                // For user types other than "4", the material opens directly with no host call and
                // no attempt check. The target activity is chosen by exact file type: "video link"
                // and "video" go to the player, "file" goes to the PDF viewer, and anything else
                // goes to MaterialShowActivity.
                if (arrayList[position].studyMaterialFileType.equals("video link")) {
                    val intent = Intent(context, PlayerActivity::class.java)
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a Context that isn't an
                    // Activity, because context here is typed only as Context.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                    intent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                    intent.putExtra("Header", "" + arrayList[position].studyMaterialName)
                    context.startActivity(intent)
                } else if (arrayList[position].studyMaterialFileType.equals("video")) {
                    val intent = Intent(context, PlayerActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                    intent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                    intent.putExtra("Header", "" + arrayList[position].studyMaterialName)
                    context.startActivity(intent)
                } else if (arrayList[position].studyMaterialFileType.equals("file")) {
                    val intent = Intent(context, OpenPDFFileActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                    intent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                    intent.putExtra("Header", "" + arrayList[position].studyMaterialName)
                    // Only the PDF viewer gets the extra Page_type "server". The other targets
                    // receive just the three shared extras.
                    intent.putExtra("Page_type", "server")
                    context.startActivity(intent)
                } else {
                    // "photo", "audio" and any unrecognised type all arrive here with the same
                    // extras.
                    val intent = Intent(context, MaterialShowActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                    intent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                    intent.putExtra("Header", "" + arrayList[position].studyMaterialName)
                    context.startActivity(intent)
                }

            }
        }
        // Delete hands the host the confirmation message resource and the material id. Showing the
        // dialog and doing any removal are left to the host's delete_app_dilogbox.
        holder.itemView.delete_icon.setOnClickListener() {
            if (context is StudyMaterialActivity) {
                context.delete_app_dilogbox(
                    context.resources.getString(R.string.lbl_delete_mes),
                    arrayList[position].studyMaterialId
                )
            }
            if (context is FolderNameActivity) {
                context.delete_app_dilogbox(
                    context.resources.getString(R.string.lbl_delete_mes),
                    arrayList[position].studyMaterialId
                )
            }
            if (context is SubFolderActivity) {
                context.delete_app_dilogbox(
                    context.resources.getString(R.string.lbl_delete_mes),
                    arrayList[position].studyMaterialId
                )
            }
            if (context is SubSubFolderActivity) {
                context.delete_app_dilogbox(
                    context.resources.getString(R.string.lbl_delete_mes),
                    arrayList[position].studyMaterialId
                )
            }
        }
        // Edit passes the adapter position rather than the material id, so the host must index a
        // list in the same order as arrayList.
        holder.itemView.edit_icon.setOnClickListener() {
            if (context is StudyMaterialActivity) {
                context.edit_study_material(position)
            }
            if (context is FolderNameActivity) {
                context.edit_study_material(position)
            }
            if (context is SubFolderActivity) {
                context.edit_study_material(position)
            }
            if (context is SubSubFolderActivity) {
                context.edit_study_material(position)
            }
        }
    }

    // The holder keeps no view fields, and rows reach their child views through the Kotlin
    // synthetic properties on itemView.
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
