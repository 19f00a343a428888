/*
 * Turns plain Kotlin values into requests on ApiService and hands back the Call without running
 * it. The api helper creates one service on demand and keeps it in this object, so every method
 * shares one Retrofit and the single OkHttpClient it made. Form endpoints receive their strings
 * unchanged; multipart endpoints first wrap each string with text and each File with file. Nothing
 * is sent until the caller executes or enqueues the returned Call. Each Call can run only once, so
 * a retry needs call.clone().
 */
package com.renrivio.schoolmanagementsystem.Network.servicecall

import android.content.Context
import com.renrivio.schoolmanagementsystem.Network.model.AboutUs.AboutUsBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.Banner.GetBannerBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.BaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.Attendence.AbsentStudentBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.BatchStudent.BatchStudentBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.HomeWorkList.HomeWorkListBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.Inquirylist.InquiryListBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.TeacherList.TeacherListBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.Chapter.ChapterListBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.GetSubject.SubjectListBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.LiveClass.LiveClassBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.BatchList.BatchListBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.DemoStudyMaterial.MaterialListBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.SignIn.SignInBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.StoreContent.StoreContentBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.StoreDetail.StoreDetailBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.StoreSubscriptionList.StoreSubscriptionListBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.StoreTest.StoreTestBaseResponse
import com.renrivio.schoolmanagementsystem.Network.model.Subscirption.GetSubscriptionBaseResponse
import com.renrivio.schoolmanagementsystem.R
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

// Every server call of the app. Each method returns the Call its screen enqueues.
object ServiceCall {

    /**
     * Null until api first runs. After that it holds the same service for as long as this object
     * lives, and no method here resets it.
     */
    private var apiService: ApiService? = null

    // Retrofit is built on the first call, from the base_url string resource.
    private fun api(context: Context): ApiService {
        // Only the first caller's Context is read, and only for the base_url string, so the
        // Context itself is not kept. A base_url that changes afterwards does not reach the cached
        // service.
        if (apiService == null) {
            // No OkHttpClient is supplied, so Retrofit creates a default one with OkHttp's default
            // timeouts. baseUrl throws if the URL's path does not end in a slash, and ApiService's
            // relative paths resolve against it: with a base ending in /api/, SignIn posts to
            // /api/SignIn.
            apiService = Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
        }
        // apiService is only ever assigned a built service, so this !! cannot throw once the
        // branch above has run.
        return apiService!!
    }

    // A text part of a multipart request (null is left out).
    private fun text(value: String?): RequestBody? = value?.let { RequestBody.create(MediaType.parse("text/plain"), it) }

    // A file part, sent only when there is a file.
    private fun file(name: String, file: File?): MultipartBody.Part? = file?.let {
        // The File's own name becomes the uploaded filename under the given field name. The body
        // reads the file only when the request is written, not here, so the file must still exist
        // when the Call runs. If it is gone by then, that call fails with an IOException.
        MultipartBody.Part.createFormData(name, it.name, RequestBody.create(MediaType.parse("application/octet-stream"), it))
    }

    /**
     * Like every method below, this first calls api, so whichever method runs first builds the
     * service; the login values are passed through unchanged.
     */
    fun callSignIn(context: Context, login: String, password: String, Is_student: String?): Call<SignInBaseResponse> =
        api(context).SignIn(login, password, Is_student)

    /**
     * The four shared values are forwarded as given; a null one becomes a missing form field, not
     * the text null.
     */
    fun callGetBannerList(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?): Call<GetBannerBaseResponse> =
        api(context).GetBannerList(Auth_ID, Auth_Token, User_Type, Ins_id)

    fun callGetBatchList(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?): Call<BatchListBaseResponse> =
        api(context).GetBatchList(Auth_ID, Auth_Token, User_Type, Ins_id)

    fun callAboutUsDetail(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?): Call<AboutUsBaseResponse> =
        api(context).AboutUsDetail(Auth_ID, Auth_Token, User_Type, Ins_id)

    /**
     * Each string passes through text, which OkHttp sends as text/plain in UTF-8 because no
     * charset is named. The batch fields are typed non-null, so they always become parts, while a
     * null auth value or a null image yields no part. The image is sent under the field name
     * batch_image.
     */
    fun callAddBatch(
        context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, batch_name: String, batch_type: String,
        batch_price: String, batch_offer_price: String, batch_validity: String, batch_image: File?, batch_description: String, batch_class: String
    ): Call<BaseResponse> = api(context).AddBatch(
        text(Auth_ID), text(Auth_Token), text(User_Type), text(Ins_id), text(batch_name), text(batch_type), text(batch_price),
        text(batch_offer_price), text(batch_validity), file("batch_image", batch_image), text(batch_description), text(batch_class)
    )

    /**
     * Wrapped exactly as in callAddBatch, with batch_id added; passing null for batch_image sends
     * the edit with no file part at all.
     */
    fun callEditBatch(
        context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, batch_name: String, batch_type: String,
        batch_price: String, batch_offer_price: String, batch_validity: String, batch_id: String, batch_image: File?, batch_description: String, batch_class: String
    ): Call<BaseResponse> = api(context).EditBatch(
        text(Auth_ID), text(Auth_Token), text(User_Type), text(Ins_id), text(batch_name), text(batch_type), text(batch_price),
        text(batch_offer_price), text(batch_validity), text(batch_id), file("batch_image", batch_image), text(batch_description), text(batch_class)
    )

    // The institute id comes before the user type here, as its caller passes them.
    fun callDeleteBatch(context: Context, Auth_ID: String?, Auth_Token: String?, Ins_id: String?, User_Type: String?, batch_id: String): Call<BaseResponse> =
        api(context).DeleteBatch(Auth_ID, Auth_Token, Ins_id, User_Type, batch_id)

    /**
     * A form call, so the thirteen values go straight to ApiService in the same order without
     * wrapping, and Retrofit URL-encodes each one.
     */
    fun callStudentSubscription(
        context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, batch_id: String, name: String,
        mobile_no: String, amount: String, payment_id: String, shipping_address: String, city: String, state: String, pincode: String
    ): Call<BaseResponse> = api(context).StudentSubscription(
        Auth_ID, Auth_Token, User_Type, Ins_id, batch_id, name, mobile_no, amount, payment_id, shipping_address, city, state, pincode
    )

    /**
     * Decodes into MaterialListBaseResponse, like callGetStudyMaterialList, so a demo list and a
     * chapter list are read the same way; type and batch_id select the demo entries.
     */
    fun callGetDemoStudyMaterial(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, batch_id: String, type: String): Call<MaterialListBaseResponse> =
        api(context).GetDemoStudyMaterial(Auth_ID, Auth_Token, User_Type, Ins_id, batch_id, type)

    /**
     * Deletes using both the batch id and the material id. The reply is only a BaseResponse, so
     * refreshing the shown list takes another callGetDemoStudyMaterial.
     */
    fun callDeleteDemoStudyMaterial(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, batch_id: String, material_id: String): Call<BaseResponse> =
        api(context).DeleteDemoStudyMaterial(Auth_ID, Auth_Token, User_Type, Ins_id, batch_id, material_id)

    /**
     * A link string is sent as a form field, so unlike callAddContent this call uploads no file
     * when adding demo material.
     */
    fun callAddDemoStudyMaterial(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, batch_id: String, name: String, type: String, link: String): Call<BaseResponse> =
        api(context).AddDemoStudyMaterial(Auth_ID, Auth_Token, User_Type, Ins_id, batch_id, name, type, link)

    /**
     * content_file and thumbnail each become a part only when non-null, so a request can carry
     * either file alone, or video_link text and no file at all.
     */
    fun callAddContent(
        context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, course_id: String, file_type: String,
        title: String, detail: String, content_availability: String, video_link: String, content_file: File?, thumbnail: File?
    ): Call<BaseResponse> = api(context).AddContent(
        text(Auth_ID), text(Auth_Token), text(User_Type), text(Ins_id), text(course_id), text(file_type), text(title), text(detail),
        text(content_availability), text(video_link), file("content_file", content_file), file("thumbnail", thumbnail)
    )

    /**
     * Sends batch_id along with content_id, although callAddContent sends no batch_id.
     */
    fun callDeleteContent(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, batch_id: String, content_id: String): Call<BaseResponse> =
        api(context).DeleteContent(Auth_ID, Auth_Token, User_Type, Ins_id, batch_id, content_id)

    /**
     * Only the main file can be replaced, because the wrapped request has no thumbnail part.
     * content_id, which names the item, is wrapped by text like the other values and goes last.
     */
    fun callEditContent(
        context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, batch_id: String, course_id: String,
        file_type: String, title: String, detail: String, content_availability: String, video_link: String, content_file: File?, content_id: String
    ): Call<BaseResponse> = api(context).EditContent(
        text(Auth_ID), text(Auth_Token), text(User_Type), text(Ins_id), text(batch_id), text(course_id), text(file_type), text(title),
        text(detail), text(content_availability), text(video_link), file("content_file", content_file), text(content_id)
    )

    /**
     * Selects one course by course_id; callGetStoreList below decodes into the same
     * StoreDetailBaseResponse.
     */
    fun callStoreDetail(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, course_id: String): Call<StoreDetailBaseResponse> =
        api(context).StoreDetail(Auth_ID, Auth_Token, User_Type, Ins_id, course_id)

    // The store's courses, each with isPurchased for this user.
    fun callGetStoreList(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?): Call<StoreDetailBaseResponse> =
        api(context).GetStoreList(Auth_ID, Auth_Token, User_Type, Ins_id)

    /**
     * content_type and course_id are both typed non-null, and together they choose which content
     * comes back.
     */
    fun callGetCourseContent(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, content_type: String, course_id: String): Call<StoreContentBaseResponse> =
        api(context).GetCourseContent(Auth_ID, Auth_Token, User_Type, Ins_id, content_type, course_id)

    /**
     * The reply's testListData is a list of StoreTestDatum whose counts and durations are strings
     * the caller parses.
     */
    fun callGetStoreTest(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, course_id: String): Call<StoreTestBaseResponse> =
        api(context).GetStoreTest(Auth_ID, Auth_Token, User_Type, Ins_id, course_id)

    /**
     * amount and transaction_id are forwarded exactly as given, with no formatting or check here:
     * "499.00" is sent as "499.00".
     */
    fun callAddStoreSubscription(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, course_id: String, amount: String, transaction_id: String): Call<BaseResponse> =
        api(context).AddStoreSubscription(Auth_ID, Auth_Token, User_Type, Ins_id, course_id, amount, transaction_id)

    // user_id "0" asks for every user's subscriptions (staff); a student's own id for its own.
    fun callGetStudentSubscriptionList(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, user_id: String?): Call<GetSubscriptionBaseResponse> =
        api(context).GetStudentSubscriptionList(Auth_ID, Auth_Token, User_Type, Ins_id, user_id)

    // user_id and course_id narrow the list when not empty.
    fun callGetStoreSubscriptionList(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, user_id: String, course_id: String): Call<StoreSubscriptionListBaseResponse> =
        api(context).GetStoreSubscriptionList(Auth_ID, Auth_Token, User_Type, Ins_id, user_id, course_id)

    /**
     * Subjects are listed per batch; callEditSubject renames one by subject_id alone.
     */
    fun callGetSubjectList(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, batch_id: String): Call<SubjectListBaseResponse> =
        api(context).GetSubjectList(Auth_ID, Auth_Token, User_Type, Ins_id, batch_id)

    fun callEditSubject(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, subject_id: String, subject_name: String): Call<BaseResponse> =
        api(context).EditSubject(Auth_ID, Auth_Token, User_Type, Ins_id, subject_id, subject_name)

    /**
     * Chapters need both batch_id and subject_id, while callGetStudyMaterialList needs only a
     * chapter_id.
     */
    fun callGetChapterList(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, batch_id: String, subject_id: String): Call<ChapterListBaseResponse> =
        api(context).GetChapterList(Auth_ID, Auth_Token, User_Type, Ins_id, batch_id, subject_id)

    /**
     * Selects by chapter_id alone and decodes into the same MaterialListBaseResponse as the demo
     * list.
     */
    fun callGetStudyMaterialList(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, chapter_id: String): Call<MaterialListBaseResponse> =
        api(context).GetStudyMaterialList(Auth_ID, Auth_Token, User_Type, Ins_id, chapter_id)

    // The server counts the view: a limited material has one attempt less.
    fun callViewStudyMaterial(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, study_material_id: String): Call<BaseResponse> =
        api(context).ViewStudyMaterial(Auth_ID, Auth_Token, User_Type, Ins_id, study_material_id)

    /**
     * Delete and rename, like the view call, address a material by study_material_id alone and
     * decode only a BaseResponse, so the list must be fetched again to show the change.
     */
    fun callDeleteStudyMaterial(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, study_material_id: String): Call<BaseResponse> =
        api(context).DeleteStudyMaterial(Auth_ID, Auth_Token, User_Type, Ins_id, study_material_id)

    fun callEditStudyMaterial(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, study_material_id: String, study_material_name: String): Call<BaseResponse> =
        api(context).EditStudyMaterial(Auth_ID, Auth_Token, User_Type, Ins_id, study_material_id, study_material_name)

    /**
     * Lists live classes by batch_id; each later live-class call below names one class by
     * live_class_id instead.
     */
    fun callGetLiveClassList(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, batch_id: String): Call<LiveClassBaseResponse> =
        api(context).GetLiveClassList(Auth_ID, Auth_Token, User_Type, Ins_id, batch_id)

    /**
     * start_date, start_time and url are forwarded as plain strings, in whatever format the caller
     * built. For example, a url with &b=2 arrives whole because Retrofit encodes & as %26.
     */
    fun callAddLiveClass(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, batch_id: String, title: String, start_date: String, start_time: String, url: String): Call<BaseResponse> =
        api(context).AddLiveClass(Auth_ID, Auth_Token, User_Type, Ins_id, batch_id, title, start_date, start_time, url)

    /**
     * Edits take the same title, date, time and url fields as callAddLiveClass but name the class
     * by live_class_id rather than batch_id.
     */
    fun callEditLiveClass(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, live_class_id: String, title: String, start_date: String, start_time: String, url: String): Call<BaseResponse> =
        api(context).EditLiveClass(Auth_ID, Auth_Token, User_Type, Ins_id, live_class_id, title, start_date, start_time, url)

    /**
     * Go live, complete and join each send only the shared fields plus live_class_id, and each
     * decodes only a BaseResponse.
     */
    fun callGoLiveClass(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, live_class_id: String): Call<BaseResponse> =
        api(context).GoLiveClass(Auth_ID, Auth_Token, User_Type, Ins_id, live_class_id)

    // A completed class is no longer listed.
    fun callCompleteLiveClass(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, live_class_id: String): Call<BaseResponse> =
        api(context).CompleteLiveClass(Auth_ID, Auth_Token, User_Type, Ins_id, live_class_id)

    fun callJoinLiveClass(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, live_class_id: String): Call<BaseResponse> =
        api(context).JoinLiveClass(Auth_ID, Auth_Token, User_Type, Ins_id, live_class_id)

    // The homework, absent students and students (with their in-batch flag) of a batch; the
    // institute's enquiries and teachers.
    fun callGetHomeWorkList(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, batch_id: String): Call<HomeWorkListBaseResponse> =
        api(context).GetHomeWorkList(Auth_ID, Auth_Token, User_Type, Ins_id, batch_id)

    /**
     * The enquiry and teacher lists take no batch_id, only the four shared values.
     */
    fun callGetInquiryList(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?): Call<InquiryListBaseResponse> =
        api(context).GetInquiryList(Auth_ID, Auth_Token, User_Type, Ins_id)

    fun callGetTeacherList(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?): Call<TeacherListBaseResponse> =
        api(context).GetTeacherList(Auth_ID, Auth_Token, User_Type, Ins_id)

    fun callGetAbsentStudentList(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, batch_id: String): Call<AbsentStudentBaseResponse> =
        api(context).GetAbsentStudentList(Auth_ID, Auth_Token, User_Type, Ins_id, batch_id)

    /**
     * Selects by batch_id, as callGetAbsentStudentList does, but decodes into
     * BatchStudentBaseResponse instead.
     */
    fun callGetBatchStudentList(context: Context, Auth_ID: String?, Auth_Token: String?, User_Type: String?, Ins_id: String?, batch_id: String): Call<BatchStudentBaseResponse> =
        api(context).GetBatchStudentList(Auth_ID, Auth_Token, User_Type, Ins_id, batch_id)
}
