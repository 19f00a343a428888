/*
 * Declares for Retrofit the endpoints the app posts to: each path, the names its values are sent
 * under, and the response type Gson decodes the reply into. ServiceCall turns this interface into
 * a working service with Retrofit.create, and each of its methods forwards to one of these.
 * Invoking a method here sends nothing; it returns a Call that performs the POST once executed or
 * enqueued. Form methods put their @Field values in a URL-encoded body, and multipart methods send
 * each @Part as its own body part; in both kinds Retrofit leaves out any value passed as null.
 * Retrofit checks a method's annotations the first time it is invoked, so a mismatched annotation
 * fails that call rather than app startup.
 */
package com.renrivio.schoolmanagementsystem.Network.servicecall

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
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

// The server's endpoints: path = ServiceCall method name without "call".
interface ApiService {

    /**
     * The one endpoint here without Auth_ID, Auth_Token, User_Type or Ins_id, so it can be called
     * without those values. login and password are typed non-null and always sent; Is_student is
     * nullable and is left out of the body when null.
     */
    @FormUrlEncoded
    @POST("SignIn")
    fun SignIn(@Field("login") login: String, @Field("password") password: String, @Field("is_student") Is_student: String?): Call<SignInBaseResponse>

    /**
     * This endpoint, GetBatchList, AboutUsDetail, GetStoreList, GetInquiryList and GetTeacherList
     * send only the four shared fields. Each is nullable, and a null one is dropped from the form
     * body rather than sent as empty or as the text null.
     */
    @FormUrlEncoded
    @POST("GetBannerList")
    fun GetBannerList(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?): Call<GetBannerBaseResponse>

    @FormUrlEncoded
    @POST("GetBatchList")
    fun GetBatchList(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?): Call<BatchListBaseResponse>

    @FormUrlEncoded
    @POST("AboutUsDetail")
    fun AboutUsDetail(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?): Call<AboutUsBaseResponse>

    @Multipart
    @POST("AddBatch")
    fun AddBatch(
        @Part("Auth_ID") Auth_ID: RequestBody?, @Part("Auth_Token") Auth_Token: RequestBody?, @Part("User_Type") User_Type: RequestBody?, @Part("Ins_id") Ins_id: RequestBody?,
        @Part("batch_name") batch_name: RequestBody?, @Part("batch_type") batch_type: RequestBody?, @Part("batch_price") batch_price: RequestBody?,
        @Part("batch_offer_price") batch_offer_price: RequestBody?, @Part("batch_validity") batch_validity: RequestBody?, @Part batch_image: MultipartBody.Part?,
        @Part("batch_description") batch_description: RequestBody?, @Part("batch_class") batch_class: RequestBody?
    ): Call<BaseResponse>

    /**
     * Takes the same parts as AddBatch, with batch_id added before the image to say which batch
     * changes; a null image drops the file part, so an edit can carry text alone.
     */
    @Multipart
    @POST("EditBatch")
    fun EditBatch(
        @Part("Auth_ID") Auth_ID: RequestBody?, @Part("Auth_Token") Auth_Token: RequestBody?, @Part("User_Type") User_Type: RequestBody?, @Part("Ins_id") Ins_id: RequestBody?,
        @Part("batch_name") batch_name: RequestBody?, @Part("batch_type") batch_type: RequestBody?, @Part("batch_price") batch_price: RequestBody?,
        @Part("batch_offer_price") batch_offer_price: RequestBody?, @Part("batch_validity") batch_validity: RequestBody?, @Part("batch_id") batch_id: RequestBody?,
        @Part batch_image: MultipartBody.Part?, @Part("batch_description") batch_description: RequestBody?, @Part("batch_class") batch_class: RequestBody?
    ): Call<BaseResponse>

    /**
     * Fields are matched by name, not position, so putting Ins_id before User_Type here does not
     * change the meaning of the body; it only changes which argument a caller passes where.
     * batch_id is the one value typed non-null.
     */
    @FormUrlEncoded
    @POST("DeleteBatch")
    fun DeleteBatch(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("Ins_id") Ins_id: String?, @Field("User_Type") User_Type: String?, @Field("batch_id") batch_id: String): Call<BaseResponse>

    /**
     * Thirteen form fields: the four shared ones are nullable and may be dropped, while the nine
     * payment and shipping values are typed non-null. Retrofit URL-encodes every value, so a name
     * such as A&B is sent as A%26B and cannot split into a second field.
     */
    @FormUrlEncoded
    @POST("StudentSubscription")
    fun StudentSubscription(
        @Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?,
        @Field("batch_id") batch_id: String, @Field("name") name: String, @Field("mobile_no") mobile_no: String, @Field("amount") amount: String,
        @Field("payment_id") payment_id: String, @Field("shipping_address") shipping_address: String, @Field("city") city: String,
        @Field("state") state: String, @Field("pincode") pincode: String
    ): Call<BaseResponse>

    /**
     * Decodes into MaterialListBaseResponse, the same type GetStudyMaterialList returns; this call
     * selects by batch_id and type, and that one by chapter_id alone.
     */
    @FormUrlEncoded
    @POST("GetDemoStudyMaterial")
    fun GetDemoStudyMaterial(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?, @Field("batch_id") batch_id: String, @Field("type") type: String): Call<MaterialListBaseResponse>

    /**
     * Needs both batch_id and material_id and returns only a BaseResponse, so a caller that wants
     * the updated demo list must request it again.
     */
    @FormUrlEncoded
    @POST("DeleteDemoStudyMaterial")
    fun DeleteDemoStudyMaterial(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?, @Field("batch_id") batch_id: String, @Field("material_id") material_id: String): Call<BaseResponse>

    /**
     * Form-encoded rather than multipart: the material is given as a link string, so this call
     * uploads nothing.
     */
    @FormUrlEncoded
    @POST("AddDemoStudyMaterial")
    fun AddDemoStudyMaterial(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?, @Field("batch_id") batch_id: String, @Field("name") name: String, @Field("type") type: String, @Field("link") link: String): Call<BaseResponse>

    /**
     * content_file and thumbnail are unnamed MultipartBody.Part values, and either one may be
     * null, in which case it is left out. The content is tied to course_id alone, with no batch_id
     * part.
     */
    @Multipart
    @POST("AddContent")
    fun AddContent(
        @Part("Auth_ID") Auth_ID: RequestBody?, @Part("Auth_Token") Auth_Token: RequestBody?, @Part("User_Type") User_Type: RequestBody?, @Part("Ins_id") Ins_id: RequestBody?,
        @Part("course_id") course_id: RequestBody?, @Part("file_type") file_type: RequestBody?, @Part("title") title: RequestBody?, @Part("detail") detail: RequestBody?,
        @Part("content_availability") content_availability: RequestBody?, @Part("video_link") video_link: RequestBody?, @Part content_file: MultipartBody.Part?, @Part thumbnail: MultipartBody.Part?
    ): Call<BaseResponse>

    /**
     * Identifies the item by content_id and also sends batch_id, which AddContent does not send.
     */
    @FormUrlEncoded
    @POST("DeleteContent")
    fun DeleteContent(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?, @Field("batch_id") batch_id: String, @Field("content_id") content_id: String): Call<BaseResponse>

    /**
     * Sends batch_id and course_id and a single optional content_file. Unlike AddContent it has no
     * thumbnail part, so this call cannot change the thumbnail. content_id, which names the item
     * to change, is the last part.
     */
    @Multipart
    @POST("EditContent")
    fun EditContent(
        @Part("Auth_ID") Auth_ID: RequestBody?, @Part("Auth_Token") Auth_Token: RequestBody?, @Part("User_Type") User_Type: RequestBody?, @Part("Ins_id") Ins_id: RequestBody?,
        @Part("batch_id") batch_id: RequestBody?, @Part("course_id") course_id: RequestBody?, @Part("file_type") file_type: RequestBody?, @Part("title") title: RequestBody?,
        @Part("detail") detail: RequestBody?, @Part("content_availability") content_availability: RequestBody?, @Part("video_link") video_link: RequestBody?,
        @Part content_file: MultipartBody.Part?, @Part("content_id") content_id: RequestBody?
    ): Call<BaseResponse>

    @FormUrlEncoded
    @POST("StoreDetail")
    fun StoreDetail(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?, @Field("course_id") course_id: String): Call<StoreDetailBaseResponse>

    /**
     * Decodes into the same StoreDetailBaseResponse as StoreDetail but takes no course_id, so one
     * response type is read for both calls.
     */
    @FormUrlEncoded
    @POST("GetStoreList")
    fun GetStoreList(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?): Call<StoreDetailBaseResponse>

    /**
     * content_type and course_id are both typed non-null, and together they select what comes
     * back.
     */
    @FormUrlEncoded
    @POST("GetCourseContent")
    fun GetCourseContent(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?, @Field("content_type") content_type: String, @Field("course_id") course_id: String): Call<StoreContentBaseResponse>

    /**
     * The reply's testListData holds StoreTestDatum entries whose ids, titles, question counts and
     * durations are all strings.
     */
    @FormUrlEncoded
    @POST("GetStoreTest")
    fun GetStoreTest(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?, @Field("course_id") course_id: String): Call<StoreTestBaseResponse>

    /**
     * amount and transaction_id are strings sent as given, so no number formatting happens here:
     * "499.00" is sent as "499.00".
     */
    @FormUrlEncoded
    @POST("AddStoreSubscription")
    fun AddStoreSubscription(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?, @Field("course_id") course_id: String, @Field("amount") amount: String, @Field("transaction_id") transaction_id: String): Call<BaseResponse>

    /**
     * user_id is nullable here, unlike in GetStoreSubscriptionList. Passing null removes the field
     * from the body entirely instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST("GetStudentSubscriptionList")
    fun GetStudentSubscriptionList(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?, @Field("user_id") user_id: String?): Call<GetSubscriptionBaseResponse>

    @FormUrlEncoded
    @POST("GetStoreSubscriptionList")
    fun GetStoreSubscriptionList(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?, @Field("user_id") user_id: String, @Field("course_id") course_id: String): Call<StoreSubscriptionListBaseResponse>

    @FormUrlEncoded
    @POST("GetSubjectList")
    fun GetSubjectList(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?, @Field("batch_id") batch_id: String): Call<SubjectListBaseResponse>

    /**
     * Changes a subject using only subject_id and the new subject_name; no batch id is sent.
     */
    @FormUrlEncoded
    @POST("EditSubject")
    fun EditSubject(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?, @Field("subject_id") subject_id: String, @Field("subject_name") subject_name: String): Call<BaseResponse>

    /**
     * Chapters are selected by both batch_id and subject_id.
     */
    @FormUrlEncoded
    @POST("GetChapterList")
    fun GetChapterList(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?, @Field("batch_id") batch_id: String, @Field("subject_id") subject_id: String): Call<ChapterListBaseResponse>

    @FormUrlEncoded
    @POST("GetStudyMaterialList")
    fun GetStudyMaterialList(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?, @Field("chapter_id") chapter_id: String): Call<MaterialListBaseResponse>

    /**
     * Viewing, deleting and renaming all address a material by study_material_id alone, with no
     * chapter or batch id, and all three decode only a BaseResponse.
     */
    @FormUrlEncoded
    @POST("ViewStudyMaterial")
    fun ViewStudyMaterial(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?, @Field("study_material_id") study_material_id: String): Call<BaseResponse>

    @FormUrlEncoded
    @POST("DeleteStudyMaterial")
    fun DeleteStudyMaterial(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?, @Field("study_material_id") study_material_id: String): Call<BaseResponse>

    @FormUrlEncoded
    @POST("EditStudyMaterial")
    fun EditStudyMaterial(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?, @Field("study_material_id") study_material_id: String, @Field("study_material_name") study_material_name: String): Call<BaseResponse>

    /**
     * Listing takes batch_id, and creating takes batch_id with a title, date, time and url. Each
     * later step here (edit, go live, complete, join) names the class by live_class_id only.
     */
    @FormUrlEncoded
    @POST("GetLiveClassList")
    fun GetLiveClassList(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?, @Field("batch_id") batch_id: String): Call<LiveClassBaseResponse>

    /**
     * start_date and start_time are plain strings, sent in whatever format the caller produced. A
     * url holding ?a=1&b=2 still arrives whole, because its & is encoded as %26.
     */
    @FormUrlEncoded
    @POST("AddLiveClass")
    fun AddLiveClass(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?, @Field("batch_id") batch_id: String, @Field("title") title: String, @Field("start_date") start_date: String, @Field("start_time") start_time: String, @Field("url") url: String): Call<BaseResponse>

    @FormUrlEncoded
    @POST("EditLiveClass")
    fun EditLiveClass(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?, @Field("live_class_id") live_class_id: String, @Field("title") title: String, @Field("start_date") start_date: String, @Field("start_time") start_time: String, @Field("url") url: String): Call<BaseResponse>

    @FormUrlEncoded
    @POST("GoLiveClass")
    fun GoLiveClass(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?, @Field("live_class_id") live_class_id: String): Call<BaseResponse>

    @FormUrlEncoded
    @POST("CompleteLiveClass")
    fun CompleteLiveClass(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?, @Field("live_class_id") live_class_id: String): Call<BaseResponse>

    @FormUrlEncoded
    @POST("JoinLiveClass")
    fun JoinLiveClass(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?, @Field("live_class_id") live_class_id: String): Call<BaseResponse>

    /**
     * The homework, absent-student and batch-student lists are each selected by batch_id, while
     * enquiries and teachers take only the shared fields; each call decodes into its own response
     * type.
     */
    @FormUrlEncoded
    @POST("GetHomeWorkList")
    fun GetHomeWorkList(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?, @Field("batch_id") batch_id: String): Call<HomeWorkListBaseResponse>

    @FormUrlEncoded
    @POST("GetInquiryList")
    fun GetInquiryList(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?): Call<InquiryListBaseResponse>

    @FormUrlEncoded
    @POST("GetTeacherList")
    fun GetTeacherList(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?): Call<TeacherListBaseResponse>

    @FormUrlEncoded
    @POST("GetAbsentStudentList")
    fun GetAbsentStudentList(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?, @Field("batch_id") batch_id: String): Call<AbsentStudentBaseResponse>

    @FormUrlEncoded
    @POST("GetBatchStudentList")
    fun GetBatchStudentList(@Field("Auth_ID") Auth_ID: String?, @Field("Auth_Token") Auth_Token: String?, @Field("User_Type") User_Type: String?, @Field("Ins_id") Ins_id: String?, @Field("batch_id") batch_id: String): Call<BatchStudentBaseResponse>
}
