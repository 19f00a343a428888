/*
 * A chapter as two strings, its id and name, copied by Gson from chapterId and chapterName with no
 * checks.
 */
package com.renrivio.schoolmanagementsystem.Network.model.Chapter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChapterListDatum {

    @SerializedName("chapterId")
    @Expose
    private String chapterId;
    @SerializedName("chapterName")
    @Expose
    private String chapterName;

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }
}
