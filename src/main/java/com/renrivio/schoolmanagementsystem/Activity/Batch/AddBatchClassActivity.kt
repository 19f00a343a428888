/*
 * Screen for creating, editing or deleting one batch/class record on the server through
 * ServiceCall requests. onCreate fills the shared spinner lists in Links and wires the clicks. In
 * edit mode it then prefills the form from the Links.Temp_batch_list entry at the position passed
 * in the intent. The chosen batch type decides which price, validity and description rows are
 * shown, and validation() gates the add or edit request. An image picked from the gallery or taken
 * with the camera becomes batch_File, which is sent with the request. Credentials come from the
 * "School App" shared preferences, and a reply whose success flag is 1 closes the screen.
 */
package com.renrivio.schoolmanagementsystem.Activity.Batch

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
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

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

import kotlinx.android.synthetic.main.activity_add_batch_class.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddBatchClassActivity : AppCompatActivity() {


  /**
   * Image file uploaded with add or edit; it stays null until get_encoded_string stores a picked
   * image, and is passed on as-is when no image was chosen.
   */
  var batch_File: File? = null
  /**
   * Content Uri of the last camera photo, set after getImageUri saves the bitmap into MediaStore.
   */
  var selectedUri: Uri? = null
  /**
   * Request codes that onActivityResult uses to tell a gallery pick (1) from a camera shot (2).
   */
  var RESULT_GALLERY_IMAGE: Int = 1
  var RESULT_CAMERA_IMAGE: Int = 2
  /**
   * get_encoded_string shows the image and sets batch_File only while this is "0".
   */
  var selected_photo_no: String = "0"
  /**
   * Empty while the placeholder row is selected, otherwise the chosen label, "Free" or "Private",
   * as read back from Links.batch_type.
   */
  var select_batch: String = ""
  var select_validity: String = ""
  /**
   * Only the exact string "yes" turns on edit mode; a missing extra becomes the text "null"
   * through toString() and so means add.
   */
  var is_edit: String = ""
  /**
   * Parsed with toInt() as an index into Links.Temp_batch_list, and read only on the edit and
   * delete paths.
   */
  var selected_pos: String = "0"

  /**
   * Assigned only when the camera option is clicked, and read back when the camera result arrives.
   */
  lateinit var camera: Camera



  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val decorView = window.decorView
    val uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    decorView.systemUiVisibility = uiOptions
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    setContentView(R.layout.activity_add_batch_class)
    // init must run before set_data, because set_data selects spinner rows that only exist once
    // init has filled the lists and set the adapters.
    init()
    click_fun()
    set_data()

  }

  private fun init() {
    Links.set_screenshot_data(this)

    // Both extras are read as strings; position is converted to an index later, wherever a list
    // entry is needed.
    is_edit = intent.getStringExtra("Edit").toString()
    selected_pos = intent.getStringExtra("position").toString()

    // The shared lists are cleared before filling, so reopening the screen does not duplicate
    // entries; index 0 of each list is a placeholder that the listeners treat as no choice.
    Links.batch_type.clear()
    Links.batch_type.add("Select Batch / Class Type")
    Links.batch_type.add("Free")
    Links.batch_type.add("Private")

    Links.validity_select.clear()
    Links.validity_select.add("Select Validity")
    Links.validity_select.add("1 Month")
    Links.validity_select.add("2 Months")
    Links.validity_select.add("3 Months")
    Links.validity_select.add("4 Months")
    Links.validity_select.add("5 Months")
    Links.validity_select.add("6 Months")
    Links.validity_select.add("9 Months")
    Links.validity_select.add("12 Months")
    Links.validity_select.add("18 Months")
    Links.validity_select.add("24 Months")

    //Set spinner data
    if (select_batch_type_sp != null) {
      val adapter = ArrayAdapter(
        applicationContext,
        R.layout.spinnerlayout,
        R.id.txt_spinner,
        Links.batch_type
      )
      select_batch_type_sp.adapter = adapter
      // Row 0 hides the validity, offer price, price and description rows and clears select_batch.
      // Row 1 ("Free") shows only the description. Row 2 ("Private") shows all four rows.
      // Selecting row 2, for example, stores "Private", which validation() then checks for price,
      // offer price and validity.
      select_batch_type_sp.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
          parent: AdapterView<*>,
          view: View,
          position: Int,
          id: Long
        ) {
          if (position == 0) {
            select_validity_li.visibility = View.GONE
            offer_price_li.visibility = View.GONE
            price_li.visibility = View.GONE
            description_li.visibility = View.GONE

            select_batch = ""
          } else if (position == 1) {
            select_validity_li.visibility = View.GONE
            offer_price_li.visibility = View.GONE
            price_li.visibility = View.GONE
            description_li.visibility = View.VISIBLE

            select_batch = Links.batch_type[position]
          } else if (position == 2) {
            select_validity_li.visibility = View.VISIBLE
            offer_price_li.visibility = View.VISIBLE
            price_li.visibility = View.VISIBLE
            description_li.visibility = View.VISIBLE

            select_batch = Links.batch_type[position]
          }
        }

        override fun onNothingSelected(parent: AdapterView<*>) {

        }
      }
    }

    if (select_validity_sp != null) {
      val adapter = ArrayAdapter(
        applicationContext,
        R.layout.spinnerlayout,
        R.id.txt_spinner,
        Links.validity_select
      )
      select_validity_sp.adapter = adapter
      select_validity_sp.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
          parent: AdapterView<*>,
          view: View,
          position: Int,
          id: Long
        ) {
          // Position 0 means no validity chosen; any other row stores its label, so row 3 gives "3
          // Months", the text sent to the server.
          if (position == 0) {
            select_validity = ""
          } else {
            select_validity = Links.validity_select[position]
          }
          Log.e("Cymevia", " " + select_validity)
        }

        override fun onNothingSelected(parent: AdapterView<*>) {

        }
      }
    }
  }

  @SuppressLint("SetTextI18n")
  private fun set_data() {

    // The title, delete button and prefill below depend on the edit flag; in add mode only the
    // batch type row is made visible.
    if (is_edit == "yes") {
      tvTitle.text = resources.getString(R.string.lbl_edit_batch_class)
    } else {
      tvTitle.text = resources.getString(R.string.lbl_add_batch_class)
    }



    //When edit batch then show all data and set it
    if (is_edit == "yes") {
      delete_batch_rel.visibility = View.VISIBLE

      select_batch_li.visibility = View.VISIBLE
      select_validity_li.visibility = View.VISIBLE

      // The stored banner image path or URL is shown through Glide; it is not copied into
      // batch_File, so an edit without a new pick sends no file.
      Glide.with(applicationContext).load(
        "" + Links.Temp_batch_list[selected_pos.toInt()]
          .bannerImage
      )
        .into(batch_img)
      et_batch_class_name.setText(
        Links.Temp_batch_list[selected_pos.toInt()]
          .batchName
      )
      et_batch_desc.setText(
        Links.Temp_batch_list[selected_pos.toInt()]
          .getmBatchDescription()
      )

      // A "Private" record selects spinner row 2 and fills both prices; any other type selects row
      // 1. The spinner listener from init then updates select_batch and the row visibility.
      if (Links.Temp_batch_list[selected_pos.toInt()]
          .batchType == "Private"
      ) {
        select_batch_type_sp.setSelection(2)
        et_price.setText(
          Links.Temp_batch_list[selected_pos.toInt()]
            .batchPrice
        )
        et_offer_price.setText(
          Links.Temp_batch_list[selected_pos.toInt()]
            .batchOfferPrice
        )
        price_li.visibility = View.VISIBLE
        offer_price_li.visibility = View.VISIBLE

        // The validity row is matched by comparing each label with the stored batchExpiredTime
        // text; if nothing matches, the spinner keeps its placeholder row.
        for (i in 0 until Links.validity_select.size) {
          if (Links.validity_select[i]
            == Links.Temp_batch_list[selected_pos.toInt()]
              .batchExpiredTime
          ) select_validity_sp.setSelection(i)
        }

      } else {
        select_batch_type_sp.setSelection(1)
      }

      val sharedPreferences: SharedPreferences = this
        .getSharedPreferences("School App", Context.MODE_PRIVATE)
      // For user type "4" the record is shown read-only: the inputs are disabled, submit and
      // delete are hidden and a plain title is used.
      if (sharedPreferences.getString("User_Type", "") == "4") {

        et_batch_class_name.isEnabled = false
        et_price.isEnabled = false
        et_offer_price.isEnabled = false
        et_batch_desc.isEnabled = false

        select_batch_li.visibility = View.VISIBLE
        select_validity_sp_rel.visibility = View.VISIBLE
        btn_submit.visibility = View.GONE
        delete_batch_rel.visibility = View.GONE
        tvTitle.text = resources.getString(R.string.lbl_batch_class)
      }

    } else {
      select_batch_li.visibility = View.VISIBLE
    }


  }

  private fun only_for_78() {

    // Switches the labels to course wording and shows the pen-drive option, which decides the
    // batch_class value the add and edit calls send.
    hint_batch_txt.text = "" + resources.getString(R.string.hint_course_name)
    hint_select_batch_class_txt.text = "" + resources.getString(R.string.hint_select_course_type)
    is_batch_add_as_pendrive_rb.visibility = View.VISIBLE

    if (is_edit == "yes") {
      tvTitle.text = resources.getString(R.string.lbl_edit_courses)
    } else {
      tvTitle.text = resources.getString(R.string.lbl_add_courses)
    }
  }

  private fun click_fun() {
    ivBack.setOnClickListener {
      finish()
    }
    delete_batch_rel.setOnClickListener {
      delete_app_dilogbox(resources.getString(R.string.lbl_delete_mes))
    }
    btn_submit.setOnClickListener {
      validation()
    }
    // Tapping the image or its layout only opens the source chooser card; the gallery, camera and
    // cancel options below close it again.
    batch_img.setOnClickListener {
      selection_cv.visibility = View.VISIBLE
    }
    img_layout.setOnClickListener {
      selection_cv.visibility = View.VISIBLE
    }
    galley_gallery_txt.setOnClickListener {
      selection_cv.visibility = View.GONE
      val photoPickerIntent = Intent(
        Intent.ACTION_PICK,
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
      )
      // The picked image returns to onActivityResult under RESULT_GALLERY_IMAGE.
      startActivityForResult(photoPickerIntent, RESULT_GALLERY_IMAGE)
    }
    camera_gallery_txt.setOnClickListener {
      // The photo is saved as JPEG in a "pics" directory under a timestamped name, at compression
      // 75 and image height 1000. Its result comes back under RESULT_CAMERA_IMAGE.
      camera = Camera.Builder()
        .resetToCorrectOrientation(true)
        .setTakePhotoRequestCode(RESULT_CAMERA_IMAGE)
        .setDirectory("pics")
        .setName("ali_" + System.currentTimeMillis())
        .setImageFormat("jpeg")
        .setCompression(75)
        .setImageHeight(1000)
        .build(this)
      // If the camera cannot start, the exception is logged and a toast shown, and the chooser
      // still closes.
      try {
        camera.takePicture()
      } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(this, R.string.toast_cannot_open_camera, Toast.LENGTH_SHORT).show()
      }
      selection_cv.visibility = View.GONE
    }
    cancel_gallery_txt.setOnClickListener {
      selection_cv.visibility = View.GONE

    }
  }

  private fun validation() {
    // Checks run in order, and only the first failing one shows its message, since clear_error()
    // wipes every message first. For example, a Private batch with price 500 and offer price 600
    // stops at the offer-price error, while an offer equal to the price passes. The price checks
    // apply only to "Private".
    if (et_batch_class_name.text.toString().isEmpty()) {
      clear_error()
      et_batch_class_name_error.text = resources.getString(R.string.batch_error)
    } else if (select_batch.isEmpty()) {
      clear_error()
      select_batch_type_error.text = resources.getString(R.string.select_batch_type_error)
    } else if (select_batch == "Private" && et_price.text.toString().isEmpty()) {
      clear_error()
      et_price_error.text = resources.getString(R.string.price_error)
    } else if (select_batch == "Private" && et_offer_price.text.toString().isEmpty()) {
      clear_error()
      et_offer_price_error.text = resources.getString(R.string.offer_price_error)
    } else if (select_batch == "Private"
      && et_offer_price.text.toString().toInt() > et_price.text.toString().toInt()
    ) {
      clear_error()
      et_offer_price_error.text = resources.getString(R.string.offer_batch_price_error)
    } else if (select_batch == "Private" && select_validity.isEmpty()) {
      clear_error()
      select_validity_error.text = resources.getString(R.string.validity_error)
    } else {
      clear_error()
      // Every check passed, so the request is routed by the edit flag; a blank validity is allowed
      // for Free batches.
      if (is_edit == "yes") {
        api_calling_for_edit_batch()
      } else {
        api_calling_for_add_batch()
      }
    }
  }

  private fun clear_error() {
    //Clear existing error
    et_batch_class_name_error.text = null
    select_batch_type_error.text = null
    et_offer_price_error.text = null
    et_price_error.text = null
    select_validity_error.text = null
  }


  private fun api_calling_for_add_batch() {

    // The loading overlay stays up until onResponse or onFailure hides it.
    loading_layout.visibility = View.VISIBLE

    val sharedPreferences: SharedPreferences = this
      .getSharedPreferences("School App", Context.MODE_PRIVATE)
    // Missing preference keys fall back to empty strings, which are sent unchanged.
    val auth_id: String? = sharedPreferences.getString("Auth_ID", "")
    val auth_token: String? = sharedPreferences.getString("Auth_Token", "")
    val user_type: String? = sharedPreferences.getString("User_Type", "")
    val select_ins: String? = sharedPreferences.getString("Ins_id", "")
    // Sends "Pen Drive" when the pen-drive option is checked, otherwise an empty string.
    var batch_class = ""
    if (is_batch_add_as_pendrive_rb.isChecked) {
      batch_class = "Pen Drive"
    }

    val call: Call<BaseResponse> = ServiceCall.callAddBatch(
      this,
      auth_id,
      auth_token,
      user_type,
      select_ins,
      et_batch_class_name.text.toString(),
      select_batch,
      et_price.text.toString(),
      et_offer_price.text.toString(),
      select_validity,
      batch_File,
      et_batch_desc.text.toString(),
      batch_class
    )

    // The callback runs asynchronously; only a success flag of 1 finishes the screen, and every
    // other outcome shows the server or error message in a Snackbar and keeps the form open.
    call.enqueue(object : Callback<BaseResponse> {
      override fun onResponse(
        call: Call<BaseResponse>,
        response: Response<BaseResponse>
      ) {

        loading_layout.visibility = View.GONE

        if (response.isSuccessful) {
          if (response.body()?.success?.toInt() == 1) {
            Snackbar.make(
              main_layout,
              "" + response.body()?.message,
              Snackbar.LENGTH_LONG
            ).show()
            finish()
          } else {
            Snackbar.make(
              main_layout,
              "" + response.body()?.message, Snackbar.LENGTH_LONG
            ).show()
          }
        } else {
          Snackbar.make(
            main_layout,
            "" + response.body()?.message, Snackbar.LENGTH_LONG
          ).show()
        }
      }

      override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        loading_layout.visibility = View.GONE
        Snackbar.make(
          main_layout,
          "" + t.message, Snackbar.LENGTH_LONG
        ).show()
      }

    })


  }

  private fun api_calling_for_edit_batch() {

    loading_layout.visibility = View.VISIBLE

    val sharedPreferences: SharedPreferences = this
      .getSharedPreferences("School App", Context.MODE_PRIVATE)
    val auth_id: String? = sharedPreferences.getString("Auth_ID", "")
    val auth_token: String? = sharedPreferences.getString("Auth_Token", "")
    val user_type: String? = sharedPreferences.getString("User_Type", "")
    val select_ins: String? = sharedPreferences.getString("Ins_id", "")
    var batch_class = ""
    if (is_batch_add_as_pendrive_rb.isChecked) {
      batch_class = "Pen Drive"
    }

    // Same fields as the add call, plus the batchId of the list entry being edited.
    val call: Call<BaseResponse> = ServiceCall.callEditBatch(
      this,
      auth_id,
      auth_token,
      user_type,
      select_ins,
      et_batch_class_name.text.toString(),
      select_batch,
      et_price.text.toString(),
      et_offer_price.text.toString(),
      select_validity,
      Links.Temp_batch_list[selected_pos.toInt()]
        .batchId,
      batch_File,
      et_batch_desc.text.toString(),
      batch_class
    )

    call.enqueue(object : Callback<BaseResponse> {
      override fun onResponse(
        call: Call<BaseResponse>,
        response: Response<BaseResponse>
      ) {

        loading_layout.visibility = View.GONE

        if (response.isSuccessful) {
          if (response.body()?.success?.toInt() == 1) {
            Snackbar.make(
              main_layout,
              "" + response.body()?.message,
              Snackbar.LENGTH_LONG
            ).show()
            finish()
          } else {
            Snackbar.make(
              main_layout,
              "" + response.body()?.message, Snackbar.LENGTH_LONG
            ).show()
          }
        } else {
          Snackbar.make(
            main_layout,
            "" + response.body()?.message, Snackbar.LENGTH_LONG
          ).show()
        }
      }

      override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        loading_layout.visibility = View.GONE
        Snackbar.make(
          main_layout,
          "" + t.message, Snackbar.LENGTH_LONG
        ).show()
      }

    })

  }


  /**
   * Reached only from the confirmation dialog's positive button; it removes the record at
   * selected_pos.
   */
  private fun api_calling_for_delete_batch() {

    loading_layout.visibility = View.VISIBLE
    val sharedPreferences: SharedPreferences = this
      .getSharedPreferences("School App", Context.MODE_PRIVATE)
    val auth_id: String? = sharedPreferences.getString("Auth_ID", "")
    val auth_token: String? = sharedPreferences.getString("Auth_Token", "")
    val user_type: String? = sharedPreferences.getString("User_Type", "")
    val select_ins: String? = sharedPreferences.getString("Ins_id", "")

    // The institution id comes before the user type in this call's arguments, unlike in the add
    // and edit calls.
    val call: Call<BaseResponse> = ServiceCall.callDeleteBatch(
      this,
      auth_id,
      auth_token,
      select_ins,
      user_type,
      Links.Temp_batch_list[selected_pos.toInt()]
        .batchId
    )

    call.enqueue(object : Callback<BaseResponse> {
      override fun onResponse(
        call: Call<BaseResponse>,
        response: Response<BaseResponse>
      ) {

        loading_layout.visibility = View.GONE

        if (response.isSuccessful) {
          if (response.body()?.success?.toInt() == 1) {
            Snackbar.make(
              main_layout,
              "" + response.body()?.message,
              Snackbar.LENGTH_LONG
            ).show()
            finish()
          } else {
            Snackbar.make(
              main_layout,
              "" + response.body()?.message, Snackbar.LENGTH_LONG
            ).show()
          }
        } else {
          Snackbar.make(
            main_layout,
            "" + response.body()?.message, Snackbar.LENGTH_LONG
          ).show()
        }
      }

      override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        loading_layout.visibility = View.GONE
        Snackbar.make(
          main_layout,
          "" + t.message, Snackbar.LENGTH_LONG
        ).show()
      }

    })
  }


  fun getImageUri(inContext: Context, inImage: Bitmap): Uri {
    val bytes = ByteArrayOutputStream()
    inImage.compress(Bitmap.CompressFormat.JPEG, 50, bytes)
    // The bitmap is saved into MediaStore under the title "Title". The returned string is parsed
    // into a Uri, so a camera photo can be read back the same way as a gallery pick.
    val path = MediaStore.Images.Media.insertImage(
      inContext.contentResolver,
      inImage,
      "Title",
      null
    )
    return Uri.parse(path)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Both branches wait 500 ms before decoding the image and show a toast when no Uri is
    // available.
    if (requestCode == RESULT_GALLERY_IMAGE) {
      if (resultCode == RESULT_OK) {
        val imageUri: Uri? = data!!.getData()
        Handler().postDelayed({
          if (imageUri != null) {
            get_encoded_string(imageUri)
          } else {
            Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT)
              .show()
          }
        }, 500)
      }
    }

    if (requestCode == RESULT_CAMERA_IMAGE) {
      if (resultCode == AppCompatActivity.RESULT_OK) {
        // Reads the photo from the camera object built in the camera click handler.
        val bitmap: Bitmap = camera.getCameraBitmap()
        selectedUri = getImageUri(applicationContext, bitmap)
        Handler().postDelayed({
          if (selectedUri != null) {
            get_encoded_string(selectedUri!!)
          } else {
            Toast.makeText(
              this,
              R.string.toast_cannot_retrieve_selected_image,
              Toast.LENGTH_SHORT
            ).show()
          }
        }, 500)
      }
    }
  }

  private fun get_encoded_string(selected_uri: Uri) {
    try {
      // Decodes the full bitmap for the preview, then resolves the Uri to a file path so that
      // batch_File points to a real file for the upload. A decoding IOException shows a toast and
      // leaves batch_File unchanged.
      val bitmap =
        MediaStore.Images.Media.getBitmap(contentResolver, selected_uri)
      if (selected_photo_no == "0") {
        batch_img.setImageBitmap(bitmap)
        batch_File = File(getRealPathFromURI(selected_uri))
        Log.e("Photo_Type", " Profile")
      }
    } catch (e: IOException) {
      e.printStackTrace()
      Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show()
    }

  }


  // getting the real path from uri
  private fun getRealPathFromURI(contentURI: Uri): String {
    // If the provider returns no cursor, or no row or DATA column, the URI's own path is used.
    // Otherwise the DATA column of the first row gives the file path, and the cursor is closed
    // before returning.
    val cursor: Cursor? = this.contentResolver.query(contentURI, null, null, null, null)
    if (cursor == null) {
      return contentURI.path.toString()
    } else {
      cursor.moveToFirst()
      val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
      val result: String = (if (index >= 0 && cursor.count > 0) cursor.getString(index) else null) ?: contentURI.path.toString()
      cursor.close()
      return result
    }
  }

  @SuppressLint("ResourceType")
  fun delete_app_dilogbox(error: String) {
    // Confirmation dialog that cannot be dismissed by tapping outside; the positive button starts
    // the delete request, and the negative button uses NoActionDialogListener.
    FancyAlertDialog.Builder(this).setTitle(resources.getString(R.string.app_name))
      .setMessage(error)
      .setPositiveBtnText(resources.getString(R.string.okay))
      .setNegativeBtnText(resources.getString(R.string.cancel))
      .setAnimation(Animation.POP).isCancellable(false)
      .setIcon(R.drawable.sad_face, Icon.Visible)
      .OnPositiveClicked(object : FancyAlertDialogListener {
        override fun OnClick() {
          api_calling_for_delete_batch()
        }
      })
      .OnNegativeClicked(NoActionDialogListener())
      .build()
  }

}
