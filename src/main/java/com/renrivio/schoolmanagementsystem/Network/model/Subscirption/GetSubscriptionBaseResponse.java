/*
 * Reply of GetStudentSubscriptionList as decoded by Gson: success and message plus two lists, each
 * field filled from its @SerializedName key. subscriptionListData is private and read through its
 * getter, while mSubscriptionPenDriveLists is public with no getter and is read as a field. A list
 * whose key is missing stays null, not empty, so callers must check it before iterating.
 */
package com.renrivio.schoolmanagementsystem.Network.model.Subscirption;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrivio.schoolmanagementsystem.Network.model.StoreSubscriptionList.SubscriptionPenDriveLists;
import java.util.List;

public class GetSubscriptionBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("subscriptionListData")
    @Expose
    private List<SubscriptionListDatum> subscriptionListData;
    @SerializedName("subscriptionPenDriveLists")
    @Expose
    public List<SubscriptionPenDriveLists> mSubscriptionPenDriveLists;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<SubscriptionListDatum> getSubscriptionListData() {
        return subscriptionListData;
    }
}
