/*
 * Calls ServiceCall's Retrofit methods directly, with no screen, and checks the server's rules.
 * These cover password and role checks at sign-in, replacement of old tokens, refusal of unknown
 * ids and missing fields, and batch add, edit and delete showing up in the list. Each call runs
 * synchronously through get() and is judged by its success code, its message or the list it
 * returns.
 */
package com.renrivio.schoolmanagementsystem

import com.renrivio.schoolmanagementsystem.Network.model.SignIn.SignInData
import com.renrivio.schoolmanagementsystem.Network.servicecall.ServiceCall
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Call
import java.io.File
import java.net.URL

// The backend stand-in's rules, through ServiceCall as the screens call it.
class NetworkBackendTest : AppTest() {

    /**
     * Runs the call on the test thread and unwraps the body. A non-2xx answer has a null body, so
     * it throws here instead of reaching an assertion.
     */
    private fun <T> Call<T>.get(): T = execute().body()!!

    // The admin home sends "2" as user type for everyone: purchase state comes from the signed-in user.
    private fun batches(u: SignInData) = ServiceCall.callGetBatchList(app, u.userId, u.authToken, "2", u.insId).get()

    @Test
    fun signInChecksPasswordAndRoleAndOnlyTheLatestTokenIsAccepted() {
        // A wrong password answers success 0.
        assertEquals(0L, ServiceCall.callSignIn(app, "9000000003", "wrong", "1").get().success)
        val asAdmin = ServiceCall.callSignIn(app, "9000000003", "sita123", "2").get()
        assertEquals(0L, asAdmin.success)
        assertEquals("This account can't sign in with the role you picked", asAdmin.message)
        // Signs in twice as the same student: by mobile number, then by an upper-case email. So
        // the email match ignores case, and the second sign-in must issue a new token.
        val first = signIn("1", "9000000003", "sita123")
        val second = signIn("1", "SITA@renrivio.test", "sita123")
        assertEquals("4", second.userType)
        assertNotEquals(first.authToken, second.authToken)
        // The first token is now refused with success 2, while the latest one still gets 1.
        assertEquals(2L, batches(first).success)
        assertEquals(1L, batches(second).success)
        // An empty token is refused with the same code 2.
        assertEquals(2L, ServiceCall.callGetBannerList(app, "1", "", "2", "1").get().success)
    }

    @Test
    fun unknownIdsAndMissingFieldsAnswerSuccess0AndChangeNothing() {
        val a = signIn("2", "9000000001", "admin123")
        val detail = ServiceCall.callStoreDetail(app, a.userId, a.authToken, a.userType, a.insId, "99").get()
        assertEquals(0L, detail.success)
        assertEquals("Unknown course 99", detail.message)
        // A blank batch name is refused, and the message names the batch_name field.
        val noName = ServiceCall.callAddBatch(app, a.userId, a.authToken, a.userType, a.insId, "", "Free", "", "", "3 Months", null, "", "").get()
        assertEquals("batch_name is required", noName.message)
        // Deleting an unknown batch id also answers 0.
        assertEquals(0L, ServiceCall.callDeleteBatch(app, a.userId, a.authToken, a.insId, a.userType, "99").get().success)
        val noFile = ServiceCall.callAddContent(app, a.userId, a.authToken, a.userType, a.insId, "1", "PDF", "Notes", "", "1", "", null, null).get()
        assertEquals("content_file is required", noFile.message)
        // These counts are the seeded ones (3 batches, 2 PDF items in course 1), which shows the
        // refused calls added and removed nothing.
        assertEquals(3, batches(a).batchListData.size)
        assertEquals(2, ServiceCall.callGetCourseContent(app, a.userId, a.authToken, a.userType, a.insId, "PDF", "1").get().courseContentData.size)
    }

    @Test
    fun addedEditedAndDeletedBatchesShowInTheListAndTheImageIsServedBack() {
        val a = signIn("2", "admin@renrivio.test", "admin123")
        // The file's bytes are compared unchanged with what the banner URL serves, so their
        // content doesn't matter.
        val image = File.createTempFile("banner", ".png").apply { writeBytes(byteArrayOf(0x89.toByte(), 0, 13, 10, -1)) }
        // A Devanagari name checks that non-ASCII text comes back unchanged in the batch list.
        val added = ServiceCall.callAddBatch(app, a.userId, a.authToken, a.userType, a.insId, "विज्ञान Class 10", "Private", "900", "700", "6 Months", image, "Board prep", "").get()
        assertEquals(1L, added.success)
        val batch = batches(a).batchListData.single { it.batchName == "विज्ञान Class 10" }
        assertEquals("700", batch.batchOfferPrice)
        // The banner URL is fetched from the running server and must return exactly the uploaded
        // bytes.
        assertArrayEquals(image.readBytes(), URL(batch.bannerImage).readBytes())

        // Passing null for the image keeps the stored banner, as the check on bannerImage below
        // confirms.
        ServiceCall.callEditBatch(app, a.userId, a.authToken, a.userType, a.insId, "Science 10", "Private", "900", "650", "6 Months", batch.batchId, null, "Board prep", "").get()
        val edited = batches(a).batchListData.single { it.batchId == batch.batchId }
        // Name and offer price are joined so that one assertion checks both edited fields.
        assertEquals("Science 10 650", edited.batchName + " " + edited.batchOfferPrice)
        assertEquals(batch.bannerImage, edited.bannerImage)

        ServiceCall.callDeleteBatch(app, a.userId, a.authToken, a.insId, a.userType, batch.batchId).get()
        assertTrue(batches(a).batchListData.none { it.batchId == batch.batchId })
    }
}
