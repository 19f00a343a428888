/*
 * One teacher entry within TeacherListBaseResponse, decoded by Gson from the four keys named in
 * its @SerializedName annotations. Id, name, contact number and profile photo are all held as
 * strings, so a numeric id in the JSON still arrives as text, and any key absent from the reply
 * leaves its getter returning null.
 */
package com.renrivio.schoolmanagementsystem.Network.model.TeacherList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherListDatum {

    @SerializedName("teacherId")
    @Expose
    private String teacherId;
    @SerializedName("teacherName")
    @Expose
    private String teacherName;
    @SerializedName("teacherContactNumber")
    @Expose
    private String teacherContactNumber;
    @SerializedName("teacherProfilePhoto")
    @Expose
    private String teacherProfilePhoto;

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherContactNumber() {
        return teacherContactNumber;
    }

    public String getTeacherProfilePhoto() {
        return teacherProfilePhoto;
    }
}
