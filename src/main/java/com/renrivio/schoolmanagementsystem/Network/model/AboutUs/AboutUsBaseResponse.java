/*
 * Holds one parsed response: a numeric success value, a message and a list of AboutUsDatum rows,
 * each filled by Gson from the JSON key named in its SerializedName.
 */
package com.renrivio.schoolmanagementsystem.Network.model.AboutUs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AboutUsBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("aboutUsData")
    @Expose
    private List<AboutUsDatum> aboutUsData;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null rather than empty when the aboutUsData key is missing.
     */
    public List<AboutUsDatum> getAboutUsData() {
        return aboutUsData;
    }
}
