/*
 * A course offered in the store, eight strings read by Gson from the course keys.
 */
package com.renrivio.schoolmanagementsystem.Network.model.StoreDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourseDatum {

    @SerializedName("courseId")
    @Expose
    private String courseId;
    @SerializedName("courseThumbnail")
    @Expose
    private String courseThumbnail;
    @SerializedName("courseTitle")
    @Expose
    private String courseTitle;
    @SerializedName("courseDescription")
    @Expose
    private String courseDescription;
    /**
     * Validity, price and offer price stay unparsed strings, so any arithmetic or comparison needs
     * parsing first.
     */
    @SerializedName("courseValidity")
    @Expose
    private String courseValidity;
    @SerializedName("coursePrice")
    @Expose
    private String coursePrice;
    @SerializedName("courseOfferPrice")
    @Expose
    private String courseOfferPrice;
    /**
     * Unlike the primitive boolean isPurchased in BatchListDatum, this key is read as a String: a
     * JSON true arrives as the text true, and an absent key gives null.
     */
    @SerializedName("isPurchased")
    @Expose
    private String isPurchased;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseThumbnail() {
        return courseThumbnail;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getCourseDescription() {
        return courseDescription;
    }

    public String getCourseValidity() {
        return courseValidity;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    public String getCourseOfferPrice() {
        return courseOfferPrice;
    }

    public String getIsPurchased() {
        return isPurchased;
    }
}
