/*
 * Parses an inquiry list response into success, message and InquiryDatum rows, each field null
 * when the response omits its key.
 */
package com.renrivio.schoolmanagementsystem.Network.model.Inquirylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class InquiryListBaseResponse {

    /**
     * Boxed Long, so compare with equals or unbox only after a null check.
     */
    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("inquiryData")
    @Expose
    private List<InquiryDatum> inquiryData;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<InquiryDatum> getInquiryData() {
        return inquiryData;
    }
}
