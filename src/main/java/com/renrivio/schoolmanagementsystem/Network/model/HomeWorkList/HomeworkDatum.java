/*
 * One homework item of five strings read from keys that share a khc prefix.
 */
package com.renrivio.schoolmanagementsystem.Network.model.HomeWorkList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeworkDatum {

    /**
     * The SerializedName string khcHomewWorkId must stay spelled exactly as the server sends it;
     * the field and getter names can change without affecting parsing.
     */
    @SerializedName("khcHomewWorkId")
    @Expose
    private String khcHomewWorkId;
    @SerializedName("khcHomeworkTitle")
    @Expose
    private String khcHomeworkTitle;
    @SerializedName("khcDescription")
    @Expose
    private String khcDescription;
    /**
     * File type and file are separate strings; nothing here checks that they agree.
     */
    @SerializedName("khcFileType")
    @Expose
    private String khcFileType;
    @SerializedName("khcHomeWorkFile")
    @Expose
    private String khcHomeWorkFile;

    public String getKhcHomewWorkId() {
        return khcHomewWorkId;
    }

    public String getKhcHomeworkTitle() {
        return khcHomeworkTitle;
    }

    public String getKhcDescription() {
        return khcDescription;
    }

    public String getKhcFileType() {
        return khcFileType;
    }

    public String getKhcHomeWorkFile() {
        return khcHomeWorkFile;
    }
}
