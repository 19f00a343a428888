/*
 * Wraps a sign-in reply: success and message plus a single SignInData object under the data key,
 * which is null when that key is absent.
 */
package com.renrivio.schoolmanagementsystem.Network.model.SignIn;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignInBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private SignInData data;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public SignInData getData() {
        return data;
    }
}
