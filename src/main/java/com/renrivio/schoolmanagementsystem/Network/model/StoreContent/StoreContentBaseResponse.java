/*
 * Parses a store content response into success, message and CourseContentDatum rows under
 * courseContentData; Gson leaves the list null when the key is absent and empty for an empty
 * array.
 */
package com.renrivio.schoolmanagementsystem.Network.model.StoreContent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class StoreContentBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("courseContentData")
    @Expose
    private List<CourseContentDatum> courseContentData;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<CourseContentDatum> getCourseContentData() {
        return courseContentData;
    }
}
