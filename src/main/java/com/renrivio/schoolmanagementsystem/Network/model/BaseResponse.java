/*
 * Minimal Gson shape with only success and message, for responses whose body carries nothing
 * beyond those two keys.
 */
package com.renrivio.schoolmanagementsystem.Network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
