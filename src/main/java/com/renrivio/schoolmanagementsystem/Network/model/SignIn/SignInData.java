/*
 * The signed-in user's details, eight strings mapped by Gson from the data object of a sign-in
 * reply.
 */
package com.renrivio.schoolmanagementsystem.Network.model.SignIn;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignInData {

    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Held as a plain string exactly as received; this class does not store or attach it anywhere.
     */
    @SerializedName("authToken")
    @Expose
    private String authToken;
    /**
     * userType and insId are raw strings; nothing here restricts them to known values.
     */
    @SerializedName("userType")
    @Expose
    private String userType;
    @SerializedName("insId")
    @Expose
    private String insId;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("contactNumber")
    @Expose
    private String contactNumber;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * The photo is a string taken verbatim; nothing here builds or checks it as a URL.
     */
    @SerializedName("photo")
    @Expose
    private String photo;

    public String getUserId() {
        return userId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getUserType() {
        return userType;
    }

    public String getInsId() {
        return insId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoto() {
        return photo;
    }
}
