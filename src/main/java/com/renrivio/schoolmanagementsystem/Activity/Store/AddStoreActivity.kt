/*
 * Adds, edits or deletes one store content entry, which is either a PDF upload or a video link,
 * with an optional thumbnail image. onCreate fills the file-type spinner, wires the click
 * handlers, then reads intent extras. In edit mode it copies fields from Links.Store_Content_list
 * or Links.Store_pdf_Content_list at the given position. Picked files arrive through
 * onActivityResult and are kept in content_File and thumbnil_File. validation passes these, with
 * the form values, to the ServiceCall add or edit request. Each request reads credentials from the
 * "School App" preferences, shows loading_layout while in flight, and closes the screen two
 * seconds after a reply whose success is 1.
 */
package com.renrivio.schoolmanagementsystem.Activity.Store

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.mindorks.paracamera.Camera
import com.renrivio.schoolmanagementsystem.Activity.NoActionDialogListener
import com.renrivio.schoolmanagementsystem.Network.Webutlis.Links
import com.renrivio.schoolmanagementsystem.Network.model.BaseResponse
import com.renrivio.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.renrivio.schoolmanagementsystem.R
import com.shashank.sony.fancydialoglib.Animation
import com.shashank.sony.fancydialoglib.FancyAlertDialog
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener
import com.shashank.sony.fancydialoglib.Icon
import droidninja.filepicker.FilePickerBuilder
import kotlinx.android.synthetic.main.activity_add_store.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

class AddStoreActivity : AppCompatActivity() {
    /**
     * Request codes that onActivityResult dispatches on: 1 for the gallery pick, 2 for the camera
     * shot, and REQUEST_CODE_DOC (10) for the document picker. They must stay distinct from one
     * another.
     */
    var RESULT_GALLERY_IMAGE = 1
    var RESULT_CAMERA_IMAGE = 2
    /**
     * Content URI of the last camera photo once getImageUri has stored it in MediaStore; gallery
     * picks do not set it.
     */
    var selectedUri: Uri? = null
    /**
     * Assigned in the camera click handler and read back in onActivityResult for the camera
     * request code.
     */
    lateinit var camera: Camera
    /**
     * Current spinner value, "PDF" or "Video Link". It is set by the spinner listener and, for
     * type "0" edits, by set_data. It decides which field validation requires when adding.
     */
    var file_type = ""
    /**
     * Availability flag sent to the server: "0" when switch_for_free is checked, otherwise "1". It
     * is recomputed just before each add or edit request.
     */
    var switch_type = ""
    var content_id = ""
    /**
     * Limit handed to the document picker; with 1, the single chosen path becomes content_File.
     */
    var MAX_ATTACHMENT_COUNT = 1
    var REQUEST_CODE_DOC = 10
    /**
     * Document from the picker (set in addThemToView) and thumbnail from the gallery or camera
     * (set in get_encoded_string). Both stay null until something is picked and are passed as they
     * are to ServiceCall.
     */
    var content_File:File?=null
    var thumbnil_File:File?=null
    /**
     * Mode and source from the intent. is_edit "yes" means edit. Type "0" reads
     * Links.Store_Content_list and "1" reads Links.Store_pdf_Content_list, both at index position.
     * course_id is sent with add and edit requests.
     */
    var is_edit="no"
    var type="0"
    var position=0
    var course_id=""
    /**
     * init must run before set_data, because set_data selects spinner positions that only exist
     * once init has attached the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        setContentView(R.layout.activity_add_store)
        init()
        click_fun()
        set_data()
    }
    /**
     * Initialize Objects
     */
    private fun init()
    {
        Links.set_screenshot_data(this@AddStoreActivity)
        // The list is cleared and refilled so that its positions match the spinner: 0 is "PDF" and
        // 1 is "Video Link". onItemSelected and the file-name click handler both rely on this
        // order.
        Links.File_Type_list.clear()
        Links.File_Type_list.add("PDF")
        Links.File_Type_list.add("Video Link")

        if(select_file_type_sp!=null){
            val spinnerArrayAdapter =  ArrayAdapter(
                applicationContext,
                R.layout.spinnerlayout, R.id.txt_spinner, Links.File_Type_list
            )
            select_file_type_sp.adapter = spinnerArrayAdapter
            select_file_type_sp.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {

                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // Android normally reports the initial selection too, so file_type becomes
                    // "PDF" once the spinner is laid out, even without a tap. Position 0 shows the
                    // file-name row and hides the video-link row; position 1 does the reverse.
                    file_type=Links.File_Type_list[position]
                    if(position==0){
                        file_name_linew.visibility=View.VISIBLE
                        video_link_lier.visibility=View.GONE
                    }
                    else if(position==1){
                        file_name_linew.visibility=View.GONE
                        video_link_lier.visibility=View.VISIBLE
                    }
                }

                override fun onNothingSelected(arg0: AdapterView<*>) {
                }
            })
        }
    }
    private fun set_data(){
        // getStringExtra returns null for a missing extra, and toString turns that into the text
        // "null". Without "Edit", the screen therefore stays in add mode. "Position" is always
        // parsed, so the caller must pass a numeric string or toInt throws NumberFormatException.
        course_id=intent.getStringExtra("course_id").toString()
        is_edit=intent.getStringExtra("Edit").toString()
        type=intent.getStringExtra("Type").toString()
        position=intent.getStringExtra("Position").toString().toInt()
        if(is_edit=="yes"){
            tvTitle_header.text=""+resources.getString(R.string.lbl_edit_store_content)
            delete_content_rel.visibility=View.VISIBLE
            // Type "0" copies the selected entry from Store_Content_list into the form. The
            // thumbnail loads with a gradient placeholder, and the spinner and file_type are set
            // to match the stored file type.
            if(type=="0"){
                Glide.with(applicationContext).load(Links.Store_Content_list[position].getmThumbNail())
                    .placeholder(R.drawable.grdient_primary_color).into(img_icon1)
                if(Links.Store_Content_list[position].getContentFileType()=="PDF"){
                    select_file_type_sp.setSelection(0)
                    file_type="PDF"
                }
                else if(Links.Store_Content_list[position].getContentFileType()=="Video Link"){
                    select_file_type_sp.setSelection(1)
                    file_type="Video Link"
                }


                et_title.setText(""+Links.Store_Content_list[position].getContentTitle())
                et_detail.setText(""+Links.Store_Content_list[position].getContentDetail())
                et_video_link_name.setText(""+Links.Store_Content_list[position].getContentFile())
                et_content_file_name_error.setHint(resources.getString(R.string.hint_selected_file))
                // A stored availability of "0" turns the switch on. This is the same mapping used
                // when sending switch_type, so an unchanged form sends the same value back.
                if(Links.Store_Content_list[position].getContentAvailability()=="0"){
                    switch_for_free.isChecked=true
                }
                else{
                    switch_for_free.isChecked=false
                }
            }
            else if(type=="1"){
                // Type "1" reads Store_pdf_Content_list. Unlike the branch above, file_type is not
                // assigned here; it comes from the spinner listener once the selection is
                // delivered.
                Glide.with(applicationContext).load(Links.Store_pdf_Content_list[position].getmThumbNail())
                    .placeholder(R.drawable.grdient_primary_color).into(img_icon1)

                if(Links.Store_pdf_Content_list[position].getContentFileType()=="PDF"){
                    select_file_type_sp.setSelection(0)
                }
                else if(Links.Store_pdf_Content_list[position].getContentFileType()=="Video Link"){
                    select_file_type_sp.setSelection(1)
                }
                et_title.setText(""+Links.Store_pdf_Content_list[position].getContentTitle())
                et_detail.setText(""+Links.Store_pdf_Content_list[position].getContentDetail())
                et_video_link_name.setText(""+Links.Store_pdf_Content_list[position].getContentFile())
                et_content_file_name_error.setHint(resources.getString(R.string.hint_selected_file))
                if(Links.Store_pdf_Content_list[position].getContentAvailability()=="0"){
                    switch_for_free.isChecked=true
                }
                else{
                    switch_for_free.isChecked=false
                }
            }
        }
        else{
            // In add mode the delete button is hidden, so delete_app_dilogbox is reached only for
            // an existing entry.
            delete_content_rel.visibility=View.GONE
        }
    }
    /**
     * Action listener on buttons
     */
    private fun click_fun()
    {
        /**
         * Action on Header Back Button
         */
        ivBack.setOnClickListener {
            finish()
        }

        /**
         * Action on Submit Button
         */
        btn_submit.setOnClickListener {
            validation()

        }

        /**
         * Action on File Document
         */
        et_content_file_name.setOnClickListener {
            // Only the PDF type opens the document picker. For "Video Link" a tap does nothing,
            // since the link is typed into et_video_link_name.
            if(file_type==Links.File_Type_list[0]){
                onPick_Document()
            }
            else if(file_type==Links.File_Type_list[1]){
            }

        }
        // Gallery choice: hides the option card and asks an image picker for an item from external
        // images. The result returns under RESULT_GALLERY_IMAGE.
        galley_gallery_txt.setOnClickListener {
            selection_cv.visibility= View.GONE
            val intent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            startActivityForResult(intent, RESULT_GALLERY_IMAGE)
        }
        camera_gallery_txt.setOnClickListener {
            // Each tap builds a new Camera that saves a timestamped JPEG (img_ followed by the
            // current milliseconds) at compression 75 and height 1000. The photo comes back under
            // RESULT_CAMERA_IMAGE. If takePicture throws, a toast is shown and the card still
            // closes.
            camera = Camera.Builder()
                .resetToCorrectOrientation(true)
                .setTakePhotoRequestCode(RESULT_CAMERA_IMAGE)
                .setDirectory("pics")
                .setName("img_" + System.currentTimeMillis())
                .setImageFormat("jpeg")
                .setCompression(75)
                .setImageHeight(1000)
                .build(this)
            try {
                camera.takePicture()
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this, R.string.toast_cannot_open_camera, Toast.LENGTH_SHORT).show()
            }
            selection_cv.visibility = View.GONE
        }
        cancel_gallery_txt.setOnClickListener {
            selection_cv.visibility= View.GONE
        }
        // Tapping the thumbnail opens the card offering gallery, camera or cancel.
        img_icon1.setOnClickListener {
            selection_cv.visibility= View.VISIBLE
        }
        delete_content_rel.setOnClickListener {
            delete_app_dilogbox(resources.getString(R.string.lbl_delete_mes))

        }
    }
    /**
     * Validation
     */
    private fun validation(){

        // A title is required in every mode: an empty title shows the title error and stops. The
        // remaining checks differ by mode and type.
        if(et_title.text.toString().length==0){
            clear_error()
            et_title_error.text=resources.getText(R.string.content_title_error)
            return
        }
        else{
            clear_error()

            if(is_edit=="yes"){//call_update_content_api
                // Editing a type "0" entry sends the edit without checking the video link or a
                // file. Other types need a non-empty video link first.
                if(type=="0"){
                    api_calling_for_edit_course(Links.Store_Content_list[position].getCourseContentId())
                }
                else{
                    if(et_video_link_name.text.toString().length==0){
                        et_video_error.text=resources.getText(R.string.video_link_error)
                        clear_error()
                    }
                    else{
                        clear_error()
                        api_calling_for_edit_course(Links.Store_pdf_Content_list[position].getCourseContentId())
                    }
                }
            }
            else{
                //call_add_content_api
                if(file_type=="PDF"){

                    if(content_File==null){
                        clear_error()
                        Snackbar.make(add_store_main_layout,"Please ,select content File", Snackbar.LENGTH_LONG).show()
                    }
                    else{
                        api_calling_for_add_course()

                    }
                }
                else {
                    if(et_video_link_name.text.toString().length==0){
                        et_video_error.text=resources.getText(R.string.video_link_error)
                        clear_error()
                    }
                    else{
                        clear_error()
                        api_calling_for_add_course()
                    }
                }
            }

        }
    }
    /**
     * Clear error
     */
    private fun clear_error(){
        // Resets only the title and detail error texts.
        et_title_error.text=null
        et_detail_error.text=null
    }

    /**
     * Add Content
     */

    private fun api_calling_for_add_course()
    {
        // Shows the loading overlay; every callback path below hides it again before reporting.
        loading_layout.visibility = View.VISIBLE

        // Credentials and the institute id come from the "School App" preferences. A missing key
        // yields an empty string.
        val prefs = getSharedPreferences("School App", Context.MODE_PRIVATE)

        val auth_id: String? = prefs.getString("Auth_ID", "")
        val auth_token: String? = prefs.getString("Auth_Token", "")
        val user_type: String? = prefs.getString("User_Type", "")
        val ins_id: String? = prefs.getString("Ins_id", "")

        if(switch_for_free.isChecked){
            switch_type="0"
        }
        else{
            switch_type="1"
        }
        // Either file may be null here: content_File when adding a video link, and thumbnil_File
        // when no image was picked.
        val call: Call<BaseResponse> = ServiceCall.callAddContent(
            this@AddStoreActivity,
            auth_id,
            auth_token,
            user_type,
            ins_id,
            course_id,
            file_type,
            et_title.text.toString(),
            et_detail.text.toString(),
            switch_type,
            et_video_link_name.text.toString(),
            content_File,
            thumbnil_File
        )


        // On Android, Retrofit delivers these callbacks on the main thread, so views can be
        // updated directly. A reply with success 1 shows the server message and closes the screen
        // after 2000 ms. Any other reply, including an HTTP error, only shows the message. A
        // network failure shows the exception message.
        call.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {
                        Snackbar.make(add_store_main_layout,""+response.body()?.message,Snackbar.LENGTH_LONG).show()
                        withDelay(2000){
                            finish()
                        }

                    }
                    else
                    {
                        Snackbar.make(add_store_main_layout,""+response.body()?.message,Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    Snackbar.make(
                        add_store_main_layout,
                        ""+response.body()?.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(add_store_main_layout,""+t.message,Snackbar.LENGTH_LONG).show()
            }
        })
    }
    /**
     * Posts block to the Looper of the calling thread after delay milliseconds (default 1000). The
     * callers pass 2000, which keeps the Snackbar on screen for two seconds before finish.
     */
    fun withDelay(delay: Long = 1000, block: () -> Unit) {
        Handler().postDelayed(block, delay)
    }
    /**
     * Delete Store Detail
     */

    private fun api_calling_for_delete_store_detail(content_id:String)
    {
        loading_layout.visibility = View.VISIBLE
        val prefs = getSharedPreferences("School App", Context.MODE_PRIVATE)

        val auth_id: String? = prefs.getString("Auth_ID", "")
        val auth_token: String? = prefs.getString("Auth_Token", "")
        val user_type: String? = prefs.getString("User_Type", "")
        val ins_id: String? = prefs.getString("Ins_id", "")

        // Deletion sends Links.selected_batch_id together with the content id chosen in
        // delete_app_dilogbox. No form fields are sent.
        val call: Call<BaseResponse> = ServiceCall.callDeleteContent(
            this@AddStoreActivity,
            auth_id,
            auth_token,
            user_type,
            ins_id,
            Links.selected_batch_id,
            content_id
        )


        // Same reply handling as the add request: success 1 shows the message and closes the
        // screen after two seconds.
        call.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {
                        Snackbar.make(add_store_main_layout,""+response.body()?.message,Snackbar.LENGTH_LONG).show()
                        withDelay(2000){
                            finish()
                        }

                    }
                    else
                    {
                        Snackbar.make(add_store_main_layout,""+response.body()?.message,Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    Snackbar.make(
                        add_store_main_layout,
                        ""+response.body()?.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(add_store_main_layout,""+t.message,Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Edit Content
     */

    private fun api_calling_for_edit_course(content_id:String)
    {
        loading_layout.visibility = View.VISIBLE
        val prefs = getSharedPreferences("School App", Context.MODE_PRIVATE)

        val auth_id: String? = prefs.getString("Auth_ID", "")
        val auth_token: String? = prefs.getString("Auth_Token", "")
        val user_type: String? = prefs.getString("User_Type", "")
        val ins_id: String? = prefs.getString("Ins_id", "")


        // Same switch mapping as the add request: checked sends "0", unchecked sends "1".
        if(switch_for_free.isChecked){
            switch_type="0"
        }
        else{
            switch_type="1"
        }

        // The edit call sends the shared batch id and no thumbnail. content_File is null unless a
        // document was picked on this screen.
        val call: Call<BaseResponse> = ServiceCall.callEditContent(
            this@AddStoreActivity,
            auth_id,
            auth_token,
            user_type,
            ins_id,
            Links.selected_batch_id,
            course_id,
            file_type,
            et_title.text.toString(),
            et_detail.text.toString(),
            switch_type,
            et_video_link_name.text.toString(),
            content_File,
            content_id
        )


        // Reply handling matches the add and delete requests.
        call.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {
                    if (response.body()?.success?.toInt() == 1) {
                        Snackbar.make(add_store_main_layout,""+response.body()?.message,Snackbar.LENGTH_LONG).show()
                        withDelay(2000){
                            finish()
                        }

                    }
                    else
                    {
                        Snackbar.make(add_store_main_layout,""+response.body()?.message,Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    Snackbar.make(
                        add_store_main_layout,
                        ""+response.body()?.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(add_store_main_layout,""+t.message,Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Inserts the bitmap as a new entry titled "Title" in the shared MediaStore images collection.
     * The URI string that insertImage returns is parsed into a Uri and returned.
     */
    fun getImageUri(inContext: Context, inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 50, bytes)
        val path = MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Gallery result: the chosen URI is handled after a 500 ms delay on the main thread, and a
        // null URI shows a toast instead. data is asserted non-null, so an OK result must carry an
        // Intent.
        if (requestCode == RESULT_GALLERY_IMAGE && resultCode == Activity.RESULT_OK) {
            val imageUri = data!!.data
            Handler().postDelayed({
                if (imageUri != null) {
                    get_encoded_string(imageUri)
                }
                else{
                    Toast.makeText(
                        this@AddStoreActivity,
                        R.string.toast_cannot_retrieve_selected_image,
                        Toast.LENGTH_SHORT).show()
                }
            }, 500)
        }
        // Camera result: the bitmap held by the Camera object is first written to MediaStore. That
        // new URI is then processed like a gallery pick, so the thumbnail file points at the
        // stored copy.
        if (requestCode == RESULT_CAMERA_IMAGE && resultCode == Activity.RESULT_OK) {
            val bitmap = camera.cameraBitmap
            selectedUri=getImageUri(applicationContext,bitmap)
            Handler().postDelayed({
                if (selectedUri != null) {
                    get_encoded_string(selectedUri!!)
                }
                else{
                    Toast.makeText(
                        this@AddStoreActivity,
                        R.string.toast_cannot_retrieve_selected_image,
                        Toast.LENGTH_SHORT).show()
                }
            }, 500)
        }
        // Document result: the shared Links.selected_image_array_list is replaced with the
        // picker's SELECTED_DOCS paths, and addThemToView turns them into content_File. A
        // cancelled pick leaves content_File unchanged.
        if (requestCode== REQUEST_CODE_DOC)
        {
            if (resultCode == Activity.RESULT_OK && data != null)
            {
                Links.selected_image_array_list= ArrayList()
                Links.selected_image_array_list.addAll(data.getStringArrayListExtra("SELECTED_DOCS")!!)
                addThemToView(Links.selected_image_array_list)
            }
        }
    }

    private fun get_encoded_string(selected_uri:Uri)
    {

        try {
            // Decodes the full image for the preview, then resolves a file path for upload. Only
            // IOException is caught; when it occurs, thumbnil_File keeps its previous value.
            val bitmap = MediaStore.Images.Media.getBitmap(this@AddStoreActivity.contentResolver, selected_uri)

            img_icon1.setImageBitmap(bitmap)
            // The upload uses a File built from whatever path getRealPathFromURI resolves for this
            // URI.
            thumbnil_File= File(getRealPathFromURI(selected_uri))
            Log.e("Photo_Type", " Profile")
        }
        catch (e: IOException) {
            e.printStackTrace();
            Toast.makeText(this@AddStoreActivity, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show()
        }
    }

    private fun getRealPathFromURI(contentURI: Uri): String
    {
        // This reads the DATA column of a MediaStore image row. If the query returns no cursor,
        // or no row or DATA column, the URI's own path is used instead.
        val cursor: Cursor? = contentResolver.query(contentURI, null, null, null, null)
        return if (cursor == null) {
            contentURI.path.toString()
        } else {
            // The idx and count checks guard getString. In this branch the cursor is closed before
            // the path is returned.
            cursor.moveToFirst()
            val idx: Int = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            val path: String = (if (idx >= 0 && cursor.count > 0) cursor.getString(idx) else null) ?: contentURI.path.toString()
            cursor.close()
            path
        }

    }
    /**
     * Empties the shared selection so the picker opens with nothing preselected, then launches it
     * for one file under REQUEST_CODE_DOC. Any exception while building or launching the picker is
     * caught and ignored, so the tap then has no visible effect.
     */
    fun onPick_Document()
    {
        Links.selected_image_array_list.clear()
        try
        {
            if(Links.selected_image_array_list.size == MAX_ATTACHMENT_COUNT)
            {
                Toast.makeText(
                    this,
                    "Cannot select more than " + MAX_ATTACHMENT_COUNT + " items",
                    Toast.LENGTH_SHORT
                ).show()
            }
            else
            {
                FilePickerBuilder
                    .getInstance()
                    .setMaxCount(MAX_ATTACHMENT_COUNT)
                    .setSelectedFiles(Links.selected_image_array_list)
                    .setActivityTheme(R.style.FilePickerTheme)
                    .setActivityTitle("Material Files")
                    .showGifs(false)
                    .setMaxCount(1)
                    .showFolderView(true)
                    .enableSelectAll(true)
                    .setCameraPlaceholder(R.drawable.ic_camera)
                    .withOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .pickFile(this@AddStoreActivity, REQUEST_CODE_DOC)
            }
        }
        catch (e: Exception)
        {
        }
    }

    /**
     * Turns each path into content_File in turn, so with several paths the last one is kept. The
     * hint on et_content_file_name_error switches to the selected-file text. imagePaths must not
     * be null, because its size is read with a non-null assertion for logging.
     */
    private fun addThemToView(imagePaths: ArrayList<String>?) {
        val selectedImagePath = ArrayList<String>()
        if (imagePaths != null) {
            selectedImagePath.addAll(imagePaths)
        }
        val paths = selectedImagePath.toTypedArray()
        Log.e("selectedImagePath", imagePaths!!.size.toString() + "")
        run {
            var i = 0
            val len = paths.size
            while (i < len) {
                Log.e("selectedImagePath", "" + paths[i])
                content_File = File(paths[i])
                if(content_File!=null){
                    Log.e("selectedImagePath", "not null")
                    et_content_file_name_error.hint=resources.getString(R.string.hint_selected_file)
                }

                else{
                    Log.e("selectedImagePath", "null")
                }
                i++
            }
        }
    }

    /**
     * Confirmation dialog that cannot be dismissed by tapping outside. On OK it takes the content
     * id from the list matching type, at position, and starts the delete request. Cancel uses
     * NoActionDialogListener.
     */
    fun delete_app_dilogbox(error:String)
    {
        FancyAlertDialog.Builder(this@AddStoreActivity)
            .setTitle(resources.getString(R.string.app_name))
            .setMessage(error)
            .setPositiveBtnText(resources.getString(R.string.okay))
            .setNegativeBtnText(resources.getString(R.string.cancel))
            .setAnimation(Animation.POP)
            .isCancellable(false)
            .setIcon(R.drawable.sad_face, Icon.Visible)
            .OnPositiveClicked(object: FancyAlertDialogListener {
                override fun OnClick() {

                    if(type=="0"){
                        api_calling_for_delete_store_detail(Links.Store_Content_list[position].getCourseContentId())
                    }
                    else{
                        api_calling_for_delete_store_detail(Links.Store_pdf_Content_list[position].getCourseContentId())
                    }



                }
            }).OnNegativeClicked(NoActionDialogListener())
            .build()
    }
}
