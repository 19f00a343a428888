/*
 * One row of contact details made of five strings read by Gson from the keys named in
 * SerializedName; nothing is parsed or checked here, so a link or phone number arrives exactly as
 * sent, or null if its key is absent.
 */
package com.renrivio.schoolmanagementsystem.Network.model.AboutUs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AboutUsDatum {

    @SerializedName("youtubeLink")
    @Expose
    private String youtubeLink;
    @SerializedName("facebookLink")
    @Expose
    private String facebookLink;
    @SerializedName("websiteLink")
    @Expose
    private String websiteLink;
    @SerializedName("instagramLink")
    @Expose
    private String instagramLink;
    @SerializedName("phone")
    @Expose
    private String phone;

    public String getYoutubeLink() {
        return youtubeLink;
    }

    public String getFacebookLink() {
        return facebookLink;
    }

    public String getWebsiteLink() {
        return websiteLink;
    }

    public String getInstagramLink() {
        return instagramLink;
    }

    public String getPhone() {
        return phone;
    }
}
