/*
 * Reply of GetTeacherList decoded by Gson: success, message and the list of TeacherListDatum
 * entries, each filled from its @SerializedName key and read only through getters; a key absent
 * from the reply leaves its getter returning null.
 */
package com.renrivio.schoolmanagementsystem.Network.model.TeacherList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TeacherListBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("teacherListData")
    @Expose
    private List<TeacherListDatum> teacherListData;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<TeacherListDatum> getTeacherListData() {
        return teacherListData;
    }
}
