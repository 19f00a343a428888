/*
 * A live class entry: four private fields exposed through getters and five public fields with no
 * getters, all filled by Gson from their SerializedName keys.
 */
package com.renrivio.schoolmanagementsystem.Network.model.LiveClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveClassListDatum {

    @SerializedName("liveClassId")
    @Expose
    private String liveClassId;
    @SerializedName("liveClassTitle")
    @Expose
    private String liveClassTitle;
    @SerializedName("liveClassStartDate")
    @Expose
    private String liveClassStartDate;
    @SerializedName("liveClassStartTime")
    @Expose
    private String liveClassStartTime;
    /**
     * The public m-prefixed fields are read directly rather than through getters; Gson fills them
     * the same way as the private ones, and each stays null when its key is missing.
     */
    @SerializedName("goLiveClassStatus")
    @Expose
    public String mGoLiveClassStatus;
    @SerializedName("liveClassCreatedName")
    @Expose
    public String mLiveClassCreatedName;
    @SerializedName("liveClassCreatedBy")
    @Expose
    public String mLiveClassCreatedBy;
    @SerializedName("liveClassUrl")
    @Expose
    public String mLiveClassUrl;
    @SerializedName("liveClassMethod")
    @Expose
    public String mLiveClassMethod;

    public String getLiveClassId() {
        return liveClassId;
    }

    public String getLiveClassTitle() {
        return liveClassTitle;
    }

    /**
     * Start date and start time arrive as separate strings.
     */
    public String getLiveClassStartDate() {
        return liveClassStartDate;
    }

    public String getLiveClassStartTime() {
        return liveClassStartTime;
    }
}
