/*
 * Holds a store detail response with success, message and a list of CourseDatum rows under
 * courseData; the list is null when the key is missing, so check it before iterating.
 */
package com.renrivio.schoolmanagementsystem.Network.model.StoreDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class StoreDetailBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("courseData")
    @Expose
    private List<CourseDatum> courseData;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<CourseDatum> getCourseData() {
        return courseData;
    }
}
