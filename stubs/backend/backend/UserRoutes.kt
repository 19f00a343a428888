// Part of the backend stand-in for the app's server (see Backend.kt): sign-in, banners, about-us, store version and payment-history endpoints.
package backend

import com.google.gson.JsonObject
import java.util.UUID

// Sign-in, the home's banners (with the permission settings) and about-us, the store version, and
// the payment history.
fun userRoutes() = with(Backend) {
    // Is_student: "1" student (User_Type "4"), "2" admin ("2"), "3" teacher ("3").
    route("SignIn", open = true) { req ->
        val login = req.need("login")
        val password = req.need("password")
        val role = mapOf("1" to "4", "2" to "2", "3" to "3")[req.need("is_student")]
        val user = items("users").firstOrNull { (it.str("contactNumber") == login || it.str("email").equals(login, true)) && it.str("password") == password }
            ?: fail("Wrong mobile number, email or password")
        if (user.str("userType") != role) fail("This account can't sign in with the role you picked")
        user.addProperty("authToken", UUID.randomUUID().toString())
        ok("Signed in", "data" to user.deepCopy().apply { remove("password") })
    }
    route("StoreVersion", open = true) { ok("Store version", "version" to state.get("storeVersion")) }
    route("GetBannerList") { ok("Banner list", "bannerListData" to list("banners"), "permissionData" to state.get("settings")) }
    route("AboutUsDetail") { ok("About us", "aboutUsData" to list("aboutUs")) }

    // A student gets its own; staff get user_id's, or everyone's for "0". Pen-drive batches apart.
    route("GetStudentSubscriptionList") { req ->
        val asked = req.need("user_id")
        val userId = if (req.user.str("userType") == "4") req.user.str("userId") else asked
        val (penDrive, batches) = items("subscriptions").filter { userId == "0" || it.str("userId") == userId }
            .map { historyRow(it, item("batches", "batchId", it.str("batchId")), "batchName") }
            .partition { it.str("batchClass") == "Pen Drive" }
        ok("Subscription list", "subscriptionListData" to batches, "subscriptionPenDriveLists" to penDrive)
    }
    // A student gets its own; staff everyone's, narrowed by user_id and course_id when given.
    route("GetStoreSubscriptionList") { req ->
        val userId = if (req.user.str("userType") == "4") req.user.str("userId") else req.field("user_id").orEmpty()
        val courseId = req.field("course_id").orEmpty()
        ok("Store subscription list", "subscriptionListData" to items("storeSubscriptions")
            .filter { (userId in listOf("", "0") || it.str("userId") == userId) && (courseId == "" || it.str("courseId") == courseId) }
            .map { historyRow(it, item("courses", "courseId", it.str("courseId")), "courseTitle") })
    }
}

// One payment: the subscription with its batch or course name and the student's details.
private fun Backend.historyRow(sub: JsonObject, bought: JsonObject?, nameKey: String): JsonObject {
    val user = item("users", "userId", sub.str("userId")) ?: JsonObject()
    return JsonObject().apply {
        addProperty(nameKey, bought?.str(nameKey).orEmpty())
        addProperty("batchClass", bought?.str("batchClass").orEmpty())
        addProperty("subscriptionKey", sub.str("paymentId"))
        addProperty("subscriptionAmount", sub.str("amount"))
        addProperty("subscriptionDate", sub.str("date"))
        addProperty("subscriptionExpiredDate", sub.str("expiredDate"))
        addProperty("studentName", user.str("fullName"))
        addProperty("studentContactNumber", user.str("contactNumber"))
        addProperty("subscriptionName", sub.str("name"))
        addProperty("subscriptionContactNumber", sub.str("mobileNo"))
        addProperty("subscriptionAdddress", sub.str("shippingAddress"))
        addProperty("subscriptionCity", sub.str("city"))
        addProperty("subscriptionState", sub.str("state"))
        addProperty("subscriptionPincode", sub.str("pincode"))
    }
}
