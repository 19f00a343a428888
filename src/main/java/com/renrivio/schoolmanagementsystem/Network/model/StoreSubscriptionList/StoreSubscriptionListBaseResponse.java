/*
 * Parses a subscription list response into success, message and StoreSubscriptionList rows; it
 * reads only subscriptionListData, so SubscriptionPenDriveLists rows are not filled by this class.
 */
package com.renrivio.schoolmanagementsystem.Network.model.StoreSubscriptionList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class StoreSubscriptionListBaseResponse {

    /**
     * Boxed Long that is null if success is missing.
     */
    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("subscriptionListData")
    @Expose
    private List<StoreSubscriptionList> subscriptionListData;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<StoreSubscriptionList> getSubscriptionListData() {
        return subscriptionListData;
    }
}
