/*
 * One subscription record of six strings: key, amount, course title, date, student name and
 * contact number, all mapped verbatim by Gson.
 */
package com.renrivio.schoolmanagementsystem.Network.model.StoreSubscriptionList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreSubscriptionList {

    /**
     * Read from subscriptionKey, the same key SubscriptionPenDriveLists maps.
     */
    @SerializedName("subscriptionKey")
    @Expose
    private String subscriptionKey;
    /**
     * Amount and date are unparsed strings; this class neither formats nor calculates with them.
     */
    @SerializedName("subscriptionAmount")
    @Expose
    private String subscriptionAmount;
    @SerializedName("courseTitle")
    @Expose
    private String courseTitle;
    @SerializedName("subscriptionDate")
    @Expose
    private String subscriptionDate;
    @SerializedName("studentName")
    @Expose
    private String studentName;
    @SerializedName("studentContactNumber")
    @Expose
    private String studentContactNumber;

    public String getSubscriptionKey() {
        return subscriptionKey;
    }

    public String getSubscriptionAmount() {
        return subscriptionAmount;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getSubscriptionDate() {
        return subscriptionDate;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentContactNumber() {
        return studentContactNumber;
    }
}
