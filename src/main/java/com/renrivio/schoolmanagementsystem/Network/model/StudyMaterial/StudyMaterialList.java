/*
 * One study-material entry decoded by Gson: seven string fields are filled by reflection from
 * their @SerializedName keys and read through getters. There are no setters, so nothing changes an
 * entry after decoding, and a new attempt count appears only in a newly fetched list. The
 * thumbnail and remaining-attempts getters keep the m of their field names, giving getm..., and
 * callers must use them as spelled. Counts stay strings, so a caller that needs a number parses
 * them, e.g. "3" to 3.
 */
package com.renrivio.schoolmanagementsystem.Network.model.StudyMaterial;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudyMaterialList {

    @SerializedName("studyMaterialId")
    @Expose
    private String studyMaterialId;
    @SerializedName("studyMaterialName")
    @Expose
    private String studyMaterialName;
    @SerializedName("studyMaterialFile")
    @Expose
    private String studyMaterialFile;
    @SerializedName("studyMaterialFileType")
    @Expose
    private String studyMaterialFileType;
    @SerializedName("studyMaterialAttempts")
    @Expose
    private String studyMaterialAttempts;
    @SerializedName("studyMaterialFileThumbnail")
    @Expose
    private String mStudyMaterialFileThumbnail;
    @SerializedName("remainingAttempts")
    @Expose
    private String mRemainingAttempts;

    public String getStudyMaterialId() {
        return studyMaterialId;
    }

    public String getStudyMaterialName() {
        return studyMaterialName;
    }

    public String getStudyMaterialFile() {
        return studyMaterialFile;
    }

    public String getStudyMaterialFileType() {
        return studyMaterialFileType;
    }

    public String getStudyMaterialAttempts() {
        return studyMaterialAttempts;
    }

    public String getmStudyMaterialFileThumbnail() {
        return mStudyMaterialFileThumbnail;
    }

    public String getmRemainingAttempts() {
        return mRemainingAttempts;
    }
}
