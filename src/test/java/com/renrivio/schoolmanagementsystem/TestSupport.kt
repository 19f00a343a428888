package com.renrivio.schoolmanagementsystem

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.renrivio.schoolmanagementsystem.Network.model.SignIn.SignInData
import com.renrivio.schoolmanagementsystem.Network.servicecall.ServiceCall
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.io.File
import java.time.Duration

// Base of the app's tests: the backend stand-in runs (started once) and is reset to its data file
// before each test.
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun resetBackend() {
        // Razorpay's Checkout.open binds to Play services for an advertising id on AsyncTask's serial
        // executor and would wait forever, blocking every later AsyncTask (the version check).
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        // Its other background work may still wait on the network that isn't here: tasks run side
        // by side here, so the version check never queues behind it.
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        Backend.start(app.getString(R.string.base_url))
        Backend.reset()
    }

    // The requests a test's screens leave running are answered within it: their callbacks would
    // otherwise reach the next test, where a stray snackbar can replace the one it looks for.
    @After
    fun letRequestsEnd() {
        var answered = -1
        while (Backend.answering.get() > 0 || Backend.answered.get() != answered) {
            answered = Backend.answered.get()
            Thread.sleep(150)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    // FileProvider keeps the folders of each authority in a static cache that outlives this test's
    // app folder; the next test's provider (the camera's) must read its own.
    @After
    fun forgetFileProviderFolders() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    // Signs in as a data-file user (role = Is_student: "1" student, "2" admin, "3" teacher) and
    // stores the prefs as the sign-in screen does.
    fun signIn(role: String, login: String, password: String): SignInData {
        val body = ServiceCall.callSignIn(app, login, password, role).execute().body()!!
        val data = checkNotNull(body.data) { "" + body.message }
        app.getSharedPreferences("School App", Context.MODE_PRIVATE).edit()
            .putString("FullName", data.fullName).putString("ContactNumber", data.contactNumber)
            .putString("Email", data.email).putString("Photo", data.photo)
            .putString("Auth_ID", data.userId).putString("Auth_Token", data.authToken)
            .putString("Ins_id", data.insId).putString("User_Type", data.userType)
            .putString("Is_Login", "True").putString("Is_student", role).commit()
        return data
    }

    // Runs the main looper (where Retrofit delivers callbacks) until the condition holds, up to 5 s.
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in 5 s" }
            Thread.sleep(20)
        }
    }

    // Lays the list out and gives the view of its row i.
    fun RecyclerView.row(i: Int): View {
        measure(0, 0)
        layout(0, 0, 1080, 5000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    // Taps a choice of the photo chooser and answers the camera or gallery it starts, then waits
    // out the screen's 500 ms before it reads the image. The camera writes where it is asked; the
    // gallery hands a picture of a provider that gives no file path, as cloud galleries do.
    fun Activity.answerPhoto(choice: Int) {
        findViewById<View>(choice).performClick()
        val asked = shadowOf(this).nextStartedActivityForResult.intent
        val out = asked.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        val file = File(filesDir, "pics/" + (out?.lastPathSegment ?: "picked.jpeg")).apply { parentFile!!.mkdirs() }
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val picked = Intent().setData(FileProvider.getUriForFile(this, "$packageName.paracamera.provider", file))
        shadowOf(this).receiveResult(asked, Activity.RESULT_OK, if (out != null) null else picked)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    inline fun <reified T : Activity> start(vararg extras: Pair<String, String>): T {
        val intent = Intent(app, T::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }
}
