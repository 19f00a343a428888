/*
 * Carries two batch lists side by side: batchListData is read into BatchListDatum and
 * penDriveBatchListData into PenDriveBatchListData, two classes mapping the same ten JSON keys.
 */
package com.renrivio.schoolmanagementsystem.Network.model.BatchList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BatchListBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("batchListData")
    @Expose
    private List<BatchListDatum> batchListData;
    /**
     * Either list is null when its key is absent, independently of the other.
     */
    @SerializedName("penDriveBatchListData")
    @Expose
    private List<PenDriveBatchListData> mPenDriveBatchListData;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<BatchListDatum> getBatchListData() {
        return batchListData;
    }

    public List<PenDriveBatchListData> getmPenDriveBatchListData() {
        return mPenDriveBatchListData;
    }
}
