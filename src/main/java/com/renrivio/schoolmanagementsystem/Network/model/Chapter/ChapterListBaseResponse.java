/*
 * Parses a chapter list response into success, message and ChapterListDatum rows; all three are
 * null when their keys are missing, since success is a boxed Long.
 */
package com.renrivio.schoolmanagementsystem.Network.model.Chapter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChapterListBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("chapterListData")
    @Expose
    private List<ChapterListDatum> chapterListData;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<ChapterListDatum> getChapterListData() {
        return chapterListData;
    }
}
