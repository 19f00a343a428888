/*
 * A student row with id, photo, name, contact number and email mapped by Gson, plus a selection
 * flag set from outside.
 */
package com.renrivio.schoolmanagementsystem.Network.model.BatchStudent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentListDatum {

    @SerializedName("studentId")
    @Expose
    private String studentId;
    @SerializedName("studentProfilePhoto")
    @Expose
    private String studentProfilePhoto;
    @SerializedName("studentName")
    @Expose
    private String studentName;
    @SerializedName("studentContactNumber")
    @Expose
    private String studentContactNumber;
    /**
     * The key here is studentEmail in camel case, whereas StudentsDatum reads studentemail, so
     * rows of the two types come from differently shaped payloads.
     */
    @SerializedName("studentEmail")
    @Expose
    private String studentEmail;
    /**
     * Not bound to any key; defaults to false until setIs_selected changes it.
     */
    private boolean is_selected;

    public String getStudentId() {
        return studentId;
    }

    public String getStudentProfilePhoto() {
        return studentProfilePhoto;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentContactNumber() {
        return studentContactNumber;
    }

    public String getStudentEmail() {
        return studentEmail;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }
}
