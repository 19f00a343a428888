/*
 * Plays the video at the "Url_link" extra in a VideoView with the standard MediaController for
 * pause and seeking. Playback is requested as soon as the activity is created.
 */
package com.renrivio.schoolmanagementsystem.Activity.StudyMaterial

import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity

import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.R

/** Plays the video at the "Url_link" extra. */
class PlayerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        Links.set_screenshot_data(this)
        val video_view = findViewById<VideoView>(R.id.video_view)
        video_view.setMediaController(MediaController(this))
        video_view.setVideoURI(Uri.parse("" + intent.getStringExtra("Url_link")))
        // start is called right after setVideoURI. VideoView starts playback once the stream has
        // been prepared.
        video_view.start()
    }
}
