/*
 * Gives success, message and a list of SubjectListDatum rows from a subject list response; success
 * is a boxed Long, so it may be null and needs a check before unboxing.
 */
package com.renrivio.schoolmanagementsystem.Network.model.GetSubject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubjectListBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("subjectListData")
    @Expose
    private List<SubjectListDatum> subjectListData;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<SubjectListDatum> getSubjectListData() {
        return subjectListData;
    }
}
