/*
 * Holds the students of a batch as StudentListDatum rows next to success and message;
 * studentListData stays null if the key is absent and is empty for an empty JSON array.
 */
package com.renrivio.schoolmanagementsystem.Network.model.BatchStudent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BatchStudentBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("studentListData")
    @Expose
    private List<StudentListDatum> studentListData;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<StudentListDatum> getStudentListData() {
        return studentListData;
    }
}
