// Part of the backend stand-in for the app's server (see Backend.kt): the subject, chapter and study-material endpoints.
package backend

import com.google.gson.JsonObject

// Subjects of a batch, their chapters, and the chapters' study material with limited attempts.
fun studyRoutes() = with(Backend) {
    route("GetSubjectList") { req ->
        val batchId = find("batches", "batchId", req.need("batch_id"), "batch").str("batchId")
        ok("Subject list", "subjectListData" to items("subjects").filter { it.str("batchId") == batchId })
    }
    route("EditSubject") { req ->
        val subject = find("subjects", "subjectId", req.need("subject_id"), "subject")
        subject.addProperty("subjectName", req.need("subject_name"))
        ok("Subject updated")
    }
    route("GetChapterList") { req ->
        val subjectId = find("subjects", "subjectId", req.need("subject_id"), "subject").str("subjectId")
        ok("Chapter list", "chapterListData" to items("chapters").filter { it.str("subjectId") == subjectId })
    }
    // Attempts "0" is unlimited; otherwise each view by the user uses one up.
    route("GetStudyMaterialList") { req ->
        val chapterId = find("chapters", "chapterId", req.need("chapter_id"), "chapter").str("chapterId")
        ok("Study material list", "studyMaterialList" to items("studyMaterials").filter { it.str("chapterId") == chapterId }
            .map { it.deepCopy().apply { addProperty("remainingAttempts", remaining(it, req.user).toString()) } })
    }
    route("ViewStudyMaterial") { req ->
        val material = find("studyMaterials", "studyMaterialId", req.need("study_material_id"), "study material")
        if (material.str("studyMaterialAttempts") != "0" && remaining(material, req.user) <= 0) fail("No attempts left for this material")
        add("studyMaterialViews", JsonObject().apply {
            addProperty("studyMaterialId", material.str("studyMaterialId"))
            addProperty("userId", req.user.str("userId"))
        })
        ok("Study material viewed")
    }
    route("EditStudyMaterial") { req ->
        val material = find("studyMaterials", "studyMaterialId", req.need("study_material_id"), "study material")
        material.addProperty("studyMaterialName", req.need("study_material_name"))
        ok("Study material updated")
    }
    route("DeleteStudyMaterial") { req ->
        remove("studyMaterials", find("studyMaterials", "studyMaterialId", req.need("study_material_id"), "study material"))
        ok("Study material deleted")
    }
}

// Attempts left for the user: the material's attempts less the user's views (never below 0).
private fun Backend.remaining(material: JsonObject, user: JsonObject): Int {
    val views = items("studyMaterialViews").count { it.str("studyMaterialId") == material.str("studyMaterialId") && it.str("userId") == user.str("userId") }
    return maxOf(0, (material.str("studyMaterialAttempts").toIntOrNull() ?: 0) - views)
}
