/*
 * One content item of a course: eight strings mapped by Gson, seven private and one public, each
 * with a getter.
 */
package com.renrivio.schoolmanagementsystem.Network.model.StoreContent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourseContentDatum {

    @SerializedName("courseContentId")
    @Expose
    private String courseContentId;
    /**
     * Public, unlike its neighbours, so it can be read directly or through getmThumbNail; both
     * give the same field.
     */
    @SerializedName("thumbNail")
    @Expose
    public String mThumbNail;
    /**
     * contentFileType and contentFile are separate keys, so nothing here ensures the file matches
     * the stated type.
     */
    @SerializedName("contentFileType")
    @Expose
    private String contentFileType;
    @SerializedName("contentTitle")
    @Expose
    private String contentTitle;
    @SerializedName("contentDetail")
    @Expose
    private String contentDetail;
    @SerializedName("contentFile")
    @Expose
    private String contentFile;
    /**
     * Availability is kept as the raw string sent; this class gives its values no meaning.
     */
    @SerializedName("contentAvailability")
    @Expose
    private String contentAvailability;
    @SerializedName("contentAddedDate")
    @Expose
    private String contentAddedDate;

    public String getCourseContentId() {
        return courseContentId;
    }

    public String getmThumbNail() {
        return mThumbNail;
    }

    public String getContentFileType() {
        return contentFileType;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentDetail() {
        return contentDetail;
    }

    public String getContentFile() {
        return contentFile;
    }

    public String getContentAvailability() {
        return contentAvailability;
    }

    public String getContentAddedDate() {
        return contentAddedDate;
    }
}
