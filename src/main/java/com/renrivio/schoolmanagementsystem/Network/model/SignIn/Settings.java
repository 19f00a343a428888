/*
 * Two strings, screenshotMode and singleDeviceCheck, read by Gson as sent; their values are not
 * interpreted here, and this type is also embedded in GetBannerBaseResponse.
 */
package com.renrivio.schoolmanagementsystem.Network.model.SignIn;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Settings {

    @SerializedName("screenshotMode")
    @Expose
    private String screenshotMode;
    @SerializedName("singleDeviceCheck")
    @Expose
    private String singleDeviceCheck;

    public String getScreenshotMode() {
        return screenshotMode;
    }

    public String getSingleDeviceCheck() {
        return singleDeviceCheck;
    }
}
