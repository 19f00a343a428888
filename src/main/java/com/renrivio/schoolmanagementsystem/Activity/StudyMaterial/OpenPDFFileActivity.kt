/*
 * Passes the PDF URL to any installed app that can view "application/pdf" content and stays open
 * beneath it. When the user comes back, this activity still shows only the title and the back
 * button. If no app accepts the intent, a Snackbar explains that no PDF viewer exists.
 */
package com.renrivio.schoolmanagementsystem.Activity.StudyMaterial

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.snackbar.Snackbar
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.R

/** Hands the PDF at the "Url_link" extra to a PDF viewer app, under the "Header" extra. */
class OpenPDFFileActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_material_show)
        Links.set_screenshot_data(this)
        findViewById<TextView>(R.id.tvTitle).text = "" + intent.getStringExtra("Header")
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        // startActivity throws ActivityNotFoundException when no installed app can handle this
        // data and type pair. That exception is caught here, so a missing viewer does not crash
        // the screen.
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("" + intent.getStringExtra("Url_link")), "application/pdf")
            )
        } catch (e: ActivityNotFoundException) {
            Snackbar.make(findViewById(R.id.main_layout), "" + resources.getString(R.string.no_pdf_viewer), Snackbar.LENGTH_LONG).show()
        }
    }
}
