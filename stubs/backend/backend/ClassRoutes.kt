// Part of the backend stand-in for the app's server (see Backend.kt): the homework, enquiry, teacher, attendance and batch-student endpoints.
package backend

import com.google.gson.JsonObject

// Homework, absent students and students (with their in-batch flag) of a batch; the enquiries and
// the teachers (users of type "3") of the signed-in user's institute.
fun classRoutes() = with(Backend) {
    route("GetHomeWorkList") { req ->
        val batchId = find("batches", "batchId", req.need("batch_id"), "batch").str("batchId")
        ok("Homework list", "homeworkData" to items("homework").filter { it.str("batchId") == batchId })
    }
    route("GetInquiryList") { req ->
        ok("Enquiry list", "inquiryData" to items("inquiries").filter { it.str("insId") == req.user.str("insId") })
    }
    route("GetTeacherList") { req ->
        ok("Teacher list", "teacherListData" to items("users").filter { it.str("userType") == "3" && it.str("insId") == req.user.str("insId") }.map {
            person(it, "teacherId" to "userId", "teacherName" to "fullName", "teacherContactNumber" to "contactNumber", "teacherProfilePhoto" to "photo")
        })
    }
    route("GetAbsentStudentList") { req ->
        val batchId = find("batches", "batchId", req.need("batch_id"), "batch").str("batchId")
        ok("Absent student list", "studentsData" to items("absences").filter { it.str("batchId") == batchId }.map { it.str("userId") }.distinct().map {
            person(find("users", "userId", it, "user"), "studentName" to "fullName", "studentContactNumber" to "contactNumber", "studentemail" to "email", "studentProfilePhoto" to "photo")
        })
    }
    route("GetBatchStudentList") { req ->
        val batchId = find("batches", "batchId", req.need("batch_id"), "batch").str("batchId")
        ok("Batch student list", "studentListData" to items("batchStudents").filter { it.str("batchId") == batchId }.map {
            person(find("users", "userId", it.str("userId"), "user"), "studentId" to "userId", "studentName" to "fullName",
                "studentContactNumber" to "contactNumber", "studentEmail" to "email", "studentProfilePhoto" to "photo")
                .apply { addProperty("is_selected", it.get("inBatch").asBoolean) }
        })
    }
}

// A user's fields under the names a model reads (model name to user key).
private fun person(user: JsonObject, vararg names: Pair<String, String>) = JsonObject().apply {
    names.forEach { (name, key) -> addProperty(name, user.str(key)) }
}
