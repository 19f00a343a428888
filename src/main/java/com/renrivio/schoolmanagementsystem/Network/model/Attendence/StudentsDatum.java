/*
 * One student row of four strings mapped from JSON by Gson.
 */
package com.renrivio.schoolmanagementsystem.Network.model.Attendence;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentsDatum {

    /**
     * The Java field has an m prefix while the JSON key does not; SerializedName bridges the two,
     * so the field may be renamed but the annotation string must stay.
     */
    @SerializedName("studentProfilePhoto")
    @Expose
    private String mStudentProfilePhoto;
    @SerializedName("studentName")
    @Expose
    private String studentName;
    @SerializedName("studentContactNumber")
    @Expose
    private String studentContactNumber;
    /**
     * The key is all lower case, unlike studentEmail in StudentListDatum, so the two classes read
     * different payload shapes.
     */
    @SerializedName("studentemail")
    @Expose
    private String studentemail;

    public String getmStudentProfilePhoto() {
        return mStudentProfilePhoto;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentContactNumber() {
        return studentContactNumber;
    }

    public String getStudentemail() {
        return studentemail;
    }
}
