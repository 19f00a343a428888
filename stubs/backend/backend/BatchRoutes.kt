// Part of the backend stand-in for the app's server (see Backend.kt): the batch endpoints.
package backend

import com.google.gson.JsonObject

// Batches (free, paid, pen-drive), their demo material, and batch subscriptions.
fun batchRoutes() = with(Backend) {
    // Purchase state is the signed-in user's (the admin home sends "2" as User_Type for everyone).
    route("GetBatchList") { req ->
        val (penDrive, batches) = items("batches").map { withPurchase(it, "subscriptions", "batchId", req.user) }
            .partition { it.str("batchClass") == "Pen Drive" }
        ok("Batch list", "batchListData" to batches, "penDriveBatchListData" to penDrive)
    }
    route("AddBatch") { req ->
        add("batches", setBatch(req, JsonObject().apply { addProperty("batchId", nextId("batches", "batchId")); addProperty("bannerImage", "") }))
        ok("Batch added")
    }
    route("EditBatch") { req ->
        setBatch(req, find("batches", "batchId", req.need("batch_id"), "batch"))
        ok("Batch updated")
    }
    route("DeleteBatch") { req ->
        remove("batches", find("batches", "batchId", req.need("batch_id"), "batch"))
        ok("Batch deleted")
    }
    // A paid batch (or a pen-drive with its shipping details) bought by the signed-in user.
    route("StudentSubscription") { req ->
        val batch = find("batches", "batchId", req.need("batch_id"), "batch")
        val amount = req.need("amount")
        val paymentId = req.need("payment_id")
        add("subscriptions", JsonObject().apply {
            addProperty("subscriptionId", nextId("subscriptions", "subscriptionId"))
            addProperty("userId", req.user.str("userId"))
            addProperty("batchId", batch.str("batchId"))
            addProperty("amount", amount)
            addProperty("paymentId", paymentId)
            addProperty("date", today())
            addProperty("expiredDate", expiry(batch.str("batchExpiredTime")))
            mapOf("name" to "name", "mobileNo" to "mobile_no", "shippingAddress" to "shipping_address", "city" to "city", "state" to "state", "pincode" to "pincode")
                .forEach { (key, field) -> addProperty(key, req.field(field).orEmpty()) }
        })
        ok("Subscription added")
    }
    // type: "all", "video link" or "file".
    route("GetDemoStudyMaterial") { req ->
        val batchId = find("batches", "batchId", req.need("batch_id"), "batch").str("batchId")
        val type = req.need("type")
        ok("Material list", "studyMaterialList" to items("demoMaterials")
            .filter { it.str("batchId") == batchId && (type == "all" || it.str("studyMaterialFileType") == type) })
    }
    route("DeleteDemoStudyMaterial") { req ->
        remove("demoMaterials", find("demoMaterials", "studyMaterialId", req.need("material_id"), "material"))
        ok("Material deleted")
    }
}

// Fills a batch from the add/edit form; checks the required fields before changing anything.
private fun Backend.setBatch(req: Request, batch: JsonObject): JsonObject {
    val values = mapOf(
        "batchName" to req.need("batch_name"), "batchType" to req.need("batch_type"), "batchExpiredTime" to if (req.field("batch_type") == "Free") "" else req.need("batch_validity"),
        "batchPrice" to req.field("batch_price").orEmpty().ifBlank { "0" }, "batchOfferPrice" to req.field("batch_offer_price").orEmpty().ifBlank { "0" },
        "batchDescription" to req.field("batch_description").orEmpty(), "batchClass" to req.field("batch_class").orEmpty()
    )
    values.forEach { (key, value) -> batch.addProperty(key, value) }
    upload(req.file("batch_image"))?.let { batch.addProperty("bannerImage", it) }
    return batch
}
