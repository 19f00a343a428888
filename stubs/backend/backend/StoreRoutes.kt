// Part of the backend stand-in for the app's server (see Backend.kt): the store endpoints.
package backend

import com.google.gson.JsonObject

// Store courses: detail, contents (video links and PDFs), tests, and store subscriptions.
fun storeRoutes() = with(Backend) {
    route("GetStoreList") { req ->
        ok("Course list", "courseData" to items("courses").map { courseFor(it, req.user) })
    }
    route("StoreDetail") { req ->
        ok("Course detail", "courseData" to listOf(courseFor(course(req), req.user)))
    }
    // content_type: "Video Link" or "PDF".
    route("GetCourseContent") { req ->
        val courseId = course(req).str("courseId")
        val type = req.need("content_type")
        ok("Course content", "courseContentData" to items("courseContents").filter { it.str("courseId") == courseId && it.str("contentFileType") == type })
    }
    route("GetStoreTest") { req ->
        val courseId = course(req).str("courseId")
        ok("Test list", "testListData" to items("storeTests").filter { it.str("courseId") == courseId })
    }
    // A video's file is its link; a PDF's the uploaded file.
    route("AddContent") { req ->
        val content = JsonObject().apply {
            addProperty("courseContentId", nextId("courseContents", "courseContentId"))
            addProperty("courseId", course(req).str("courseId"))
            addProperty("contentAddedDate", today())
            addProperty("contentFile", req.field("video_link").orEmpty())
            addProperty("thumbNail", upload(req.file("thumbnail")).orEmpty())
        }
        setContent(req, content)
        if (content.str("contentFile").isEmpty()) fail(if (content.str("contentFileType") == "PDF") "content_file is required" else "video_link is required")
        add("courseContents", content)
        ok("Content added")
    }
    route("EditContent") { req ->
        val content = find("courseContents", "courseContentId", req.need("content_id"), "content")
        req.field("video_link")?.takeIf { it.isNotEmpty() }?.let { content.addProperty("contentFile", it) }
        setContent(req, content)
        ok("Content updated")
    }
    route("DeleteContent") { req ->
        remove("courseContents", find("courseContents", "courseContentId", req.need("content_id"), "content"))
        ok("Content deleted")
    }
    route("AddStoreSubscription") { req ->
        val course = course(req)
        val amount = req.need("amount")
        val paymentId = req.need("transaction_id")
        add("storeSubscriptions", JsonObject().apply {
            addProperty("subscriptionId", nextId("storeSubscriptions", "subscriptionId"))
            addProperty("userId", req.user.str("userId"))
            addProperty("courseId", course.str("courseId"))
            addProperty("amount", amount)
            addProperty("paymentId", paymentId)
            addProperty("date", today())
            addProperty("expiredDate", expiry(course.str("courseValidity")))
        })
        ok("Subscription added")
    }
}

// A course with its purchase state for the user (isPurchased "1"/"0", as CourseDatum reads it).
fun Backend.courseFor(course: JsonObject, user: JsonObject) = withPurchase(course, "storeSubscriptions", "courseId", user).apply {
    addProperty("isPurchased", if (get("isPurchased").asBoolean) "1" else "0")
}

private fun Backend.course(req: Request) = find("courses", "courseId", req.need("course_id"), "course")

// Fills a content from the add/edit form; checks the required fields before changing anything.
private fun Backend.setContent(req: Request, content: JsonObject) {
    val type = req.need("file_type")
    val title = req.need("title")
    content.addProperty("contentFileType", type)
    content.addProperty("contentTitle", title)
    content.addProperty("contentDetail", req.field("detail").orEmpty())
    content.addProperty("contentAvailability", req.field("content_availability").orEmpty().ifBlank { "1" })
    upload(req.file("content_file"))?.let { content.addProperty("contentFile", it) }
}
