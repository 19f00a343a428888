/*
 * Wraps a response listing students as StudentsDatum rows next to the success and message fields;
 * Gson sets the private fields by reflection, so the class needs no setters or constructor.
 */
package com.renrivio.schoolmanagementsystem.Network.model.Attendence;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AbsentStudentBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("studentsData")
    @Expose
    private List<StudentsDatum> studentsData;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<StudentsDatum> getStudentsData() {
        return studentsData;
    }
}
