/*
 * Holds homework rows as HomeworkDatum under homeworkData next to the success and message values;
 * Gson fills the private fields reflectively and leaves each null when its key is missing.
 */
package com.renrivio.schoolmanagementsystem.Network.model.HomeWorkList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HomeWorkListBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("homeworkData")
    @Expose
    private List<HomeworkDatum> homeworkData;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<HomeworkDatum> getHomeworkData() {
        return homeworkData;
    }
}
