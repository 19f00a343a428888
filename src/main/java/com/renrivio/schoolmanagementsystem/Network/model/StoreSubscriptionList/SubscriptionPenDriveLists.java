/*
 * A subscription row for a batch carrying the same key, amount, date and student fields as
 * StoreSubscriptionList, plus batchName, address, city, state and a separate subscription name and
 * contact number.
 */
package com.renrivio.schoolmanagementsystem.Network.model.StoreSubscriptionList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionPenDriveLists {

    @SerializedName("subscriptionKey")
    @Expose
    private String subscriptionKey;
    @SerializedName("subscriptionAmount")
    @Expose
    private String subscriptionAmount;
    @SerializedName("batchName")
    @Expose
    private String batchName;
    @SerializedName("subscriptionDate")
    @Expose
    private String subscriptionDate;
    @SerializedName("studentName")
    @Expose
    private String studentName;
    @SerializedName("studentContactNumber")
    @Expose
    private String studentContactNumber;
    /**
     * The JSON key is spelled subscriptionAdddress and must stay so for Gson to find it; the field
     * and getter carry the same spelling.
     */
    @SerializedName("subscriptionAdddress")
    @Expose
    private String subscriptionAdddress;
    /**
     * City and state are independent strings; no check ties them to each other or to the address.
     */
    @SerializedName("subscriptionCity")
    @Expose
    private String subscriptionCity;
    @SerializedName("subscriptionState")
    @Expose
    private String subscriptionState;
    /**
     * These two public fields have no getters and are read directly; they are mapped apart from
     * studentName and studentContactNumber, so the two pairs can hold different values.
     */
    @SerializedName("subscriptionName")
    @Expose
    public String mSubscriptionName;
    @SerializedName("subscriptionContactNumber")
    @Expose
    public String mSubscriptionContactNumber;

    public String getSubscriptionKey() {
        return subscriptionKey;
    }

    public String getSubscriptionAmount() {
        return subscriptionAmount;
    }

    public String getBatchName() {
        return batchName;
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

    public String getSubscriptionAdddress() {
        return subscriptionAdddress;
    }

    public String getSubscriptionCity() {
        return subscriptionCity;
    }

    public String getSubscriptionState() {
        return subscriptionState;
    }
}
