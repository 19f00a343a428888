/*
 * Holds a single banner image string taken from the bannerImage key; it stays null when the key is
 * absent.
 */
package com.renrivio.schoolmanagementsystem.Network.model.Banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerListDatum {

    @SerializedName("bannerImage")
    @Expose
    private String bannerImage;

    public String getBannerImage() {
        return bannerImage;
    }
}
