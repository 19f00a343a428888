/*
 * One batch entry parsed by Gson from ten JSON keys, plus a selection flag that no annotation
 * maps; callers read values through the getters and toggle selection with setIs_selected.
 */
package com.renrivio.schoolmanagementsystem.Network.model.BatchList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BatchListDatum {

    @SerializedName("batchId")
    @Expose
    private String batchId;
    @SerializedName("bannerImage")
    @Expose
    private String bannerImage;
    @SerializedName("batchName")
    @Expose
    private String batchName;
    @SerializedName("batchDescription")
    @Expose
    private String mBatchDescription;
    @SerializedName("batchType")
    @Expose
    private String batchType;
    /**
     * Prices are kept as the raw strings sent, so any arithmetic or formatting has to parse them
     * first.
     */
    @SerializedName("batchPrice")
    @Expose
    private String batchPrice;
    @SerializedName("batchOfferPrice")
    @Expose
    private String batchOfferPrice;
    /**
     * Expiry time and subscription date are also plain strings; no date format is enforced here.
     */
    @SerializedName("batchExpiredTime")
    @Expose
    private String batchExpiredTime;
    /**
     * Primitive boolean, so a missing isPurchased key leaves it false rather than null.
     */
    @SerializedName("isPurchased")
    @Expose
    private boolean mIsPurchased;
    @SerializedName("subscriptionExpiredDate")
    @Expose
    private String mSubscriptionExpiredDate;
    /**
     * Has neither SerializedName nor Expose; it starts false and changes through setIs_selected,
     * and Gson skips it entirely when built to require Expose.
     */
    private boolean is_selected;

    public String getBatchId() {
        return batchId;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getmBatchDescription() {
        return mBatchDescription;
    }

    public String getBatchType() {
        return batchType;
    }

    public String getBatchPrice() {
        return batchPrice;
    }

    public String getBatchOfferPrice() {
        return batchOfferPrice;
    }

    public String getBatchExpiredTime() {
        return batchExpiredTime;
    }

    public boolean getmIsPurchased() {
        return mIsPurchased;
    }

    public String getmSubscriptionExpiredDate() {
        return mSubscriptionExpiredDate;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }
}
