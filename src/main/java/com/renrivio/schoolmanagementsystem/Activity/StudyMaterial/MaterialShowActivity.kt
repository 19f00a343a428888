/*
 * Shows one image full screen under a title with a back button. Glide loads the image from the URL
 * in the "Url_link" extra and shows defaul_bg until the image is ready.
 */
package com.renrivio.schoolmanagementsystem.Activity.StudyMaterial

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.R

/** Shows the image at the "Url_link" extra under the "Header" extra. */
class MaterialShowActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_material_show)
        Links.set_screenshot_data(this)
        findViewById<TextView>(R.id.tvTitle).text = "" + intent.getStringExtra("Header")
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        // If the extra is missing, "" + null turns it into the string "null", and Glide is asked
        // to load that.
        Glide.with(this).load("" + intent.getStringExtra("Url_link"))
            .placeholder(resources.getDrawable(R.drawable.defaul_bg))
            .into(findViewById<ImageView>(R.id.material_img))
    }
}
