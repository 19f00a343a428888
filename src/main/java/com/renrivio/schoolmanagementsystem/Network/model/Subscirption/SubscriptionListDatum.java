/*
 * One subscription entry decoded by Gson, with every value kept as a string. Amount and batch name
 * are private and read through getters. The key, date, student name and contact number are public
 * fields read directly, so renaming one of those means changing each caller that reads it.
 */
package com.renrivio.schoolmanagementsystem.Network.model.Subscirption;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionListDatum {

    @SerializedName("subscriptionKey")
    @Expose
    public String mSubscriptionKey;
    @SerializedName("subscriptionAmount")
    @Expose
    private String subscriptionAmount;
    @SerializedName("batchName")
    @Expose
    private String batchName;
    @SerializedName("subscriptionDate")
    @Expose
    public String mSubscriptionDate;
    @SerializedName("studentName")
    @Expose
    public String mStudentName;
    @SerializedName("studentContactNumber")
    @Expose
    public String mStudentContactNumber;

    public String getSubscriptionAmount() {
        return subscriptionAmount;
    }

    public String getBatchName() {
        return batchName;
    }
}
