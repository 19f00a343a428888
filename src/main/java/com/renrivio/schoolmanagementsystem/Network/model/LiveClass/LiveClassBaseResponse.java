/*
 * Carries live class rows as LiveClassListDatum under liveClassListData, along with the success
 * and message values seen in the other list responses.
 */
package com.renrivio.schoolmanagementsystem.Network.model.LiveClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveClassBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null, not empty, when the key is absent.
     */
    @SerializedName("liveClassListData")
    @Expose
    private List<LiveClassListDatum> liveClassListData;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<LiveClassListDatum> getLiveClassListData() {
        return liveClassListData;
    }
}
