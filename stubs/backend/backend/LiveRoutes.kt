// Part of the backend stand-in for the app's server (see Backend.kt): the live-class endpoints.
package backend

import com.google.gson.JsonObject

// Live classes of a batch: goLiveClassStatus "false" (scheduled), "true" (live) or "completed"
// (no longer listed). Students joining are recorded.
fun liveRoutes() = with(Backend) {
    route("GetLiveClassList") { req ->
        val batchId = find("batches", "batchId", req.need("batch_id"), "batch").str("batchId")
        ok("Live class list", "liveClassListData" to items("liveClasses").filter { it.str("batchId") == batchId && it.str("goLiveClassStatus") != "completed" })
    }
    route("AddLiveClass") { req ->
        val batchId = find("batches", "batchId", req.need("batch_id"), "batch").str("batchId")
        val liveClass = setLiveClass(req, JsonObject())
        add("liveClasses", liveClass.apply {
            addProperty("liveClassId", nextId("liveClasses", "liveClassId"))
            addProperty("batchId", batchId)
            addProperty("goLiveClassStatus", "false")
            addProperty("liveClassCreatedBy", req.user.str("userId"))
            addProperty("liveClassCreatedName", req.user.str("fullName"))
            addProperty("liveClassMethod", "link")
        })
        ok("Live class added")
    }
    route("EditLiveClass") { req ->
        setLiveClass(req, find("liveClasses", "liveClassId", req.need("live_class_id"), "live class"))
        ok("Live class updated")
    }
    route("GoLiveClass") { req ->
        find("liveClasses", "liveClassId", req.need("live_class_id"), "live class").addProperty("goLiveClassStatus", "true")
        ok("The class is live")
    }
    route("CompleteLiveClass") { req ->
        find("liveClasses", "liveClassId", req.need("live_class_id"), "live class").addProperty("goLiveClassStatus", "completed")
        ok("The class has ended")
    }
    route("JoinLiveClass") { req ->
        val liveClass = find("liveClasses", "liveClassId", req.need("live_class_id"), "live class")
        if (liveClass.str("goLiveClassStatus") != "true") fail("This class is not live")
        add("liveClassJoins", JsonObject().apply {
            addProperty("liveClassId", liveClass.str("liveClassId"))
            addProperty("userId", req.user.str("userId"))
        })
        ok("Joined the class")
    }
}

// Fills a live class from the add/edit form; checks the required fields before changing anything.
private fun Backend.setLiveClass(req: Request, liveClass: JsonObject): JsonObject {
    val values = mapOf(
        "liveClassTitle" to req.need("title"), "liveClassStartDate" to req.need("start_date"),
        "liveClassStartTime" to req.need("start_time"), "liveClassUrl" to req.need("url")
    )
    return liveClass.apply { values.forEach { (key, value) -> addProperty(key, value) } }
}
