/*
 * Parses a banner list response that also carries a Settings object under the permissionData key,
 * so one response yields both the banner rows and the two Settings strings.
 */
package com.renrivio.schoolmanagementsystem.Network.model.Banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrivio.schoolmanagementsystem.Network.model.SignIn.Settings;
import java.util.List;

public class GetBannerBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("bannerListData")
    @Expose
    private List<BannerListDatum> bannerListData;
    /**
     * Reuses the sign-in Settings type; null when the response has no permissionData object.
     */
    @SerializedName("permissionData")
    @Expose
    private Settings mPermissionData;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<BannerListDatum> getBannerListData() {
        return bannerListData;
    }

    public Settings getmPermissionData() {
        return mPermissionData;
    }
}
