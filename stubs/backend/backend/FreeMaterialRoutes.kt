// Part of the backend stand-in for the app's server (see Backend.kt): the free (demo) material endpoint.
package backend

import com.google.gson.JsonObject

// Free (demo) material added to a batch from FreeStudyMaterialActivity.
fun freeMaterialRoutes() = with(Backend) {
    route("AddDemoStudyMaterial") { req ->
        val batchId = find("batches", "batchId", req.need("batch_id"), "batch").str("batchId")
        add("demoMaterials", JsonObject().apply {
            addProperty("studyMaterialId", nextId("demoMaterials", "studyMaterialId"))
            addProperty("batchId", batchId)
            addProperty("studyMaterialName", req.need("name"))
            addProperty("studyMaterialFileType", req.need("type"))
            addProperty("studyMaterialFile", req.need("link"))
        })
        ok("Material added")
    }
}
