/*
 * An inquiry row with a student name, contact number and the added date and time as two separate
 * strings, taken verbatim from JSON, so any date parsing or joining of the two has to happen in
 * the code that reads them.
 */
package com.renrivio.schoolmanagementsystem.Network.model.Inquirylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InquiryDatum {

    @SerializedName("studentName")
    @Expose
    private String studentName;
    @SerializedName("studentContactNumber")
    @Expose
    private String studentContactNumber;
    @SerializedName("addedDate")
    @Expose
    private String addedDate;
    @SerializedName("addedTime")
    @Expose
    private String addedTime;

    public String getStudentName() {
        return studentName;
    }

    public String getStudentContactNumber() {
        return studentContactNumber;
    }

    public String getAddedDate() {
        return addedDate;
    }

    public String getAddedTime() {
        return addedTime;
    }
}
