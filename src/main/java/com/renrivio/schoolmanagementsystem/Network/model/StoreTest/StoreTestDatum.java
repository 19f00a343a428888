/*
 * One entry of StoreTestBaseResponse's testListData, decoded by Gson from the keys in its
 * @SerializedName annotations. All four values are kept as strings, the question count and
 * duration included, so a JSON 20 or "20" both arrive as "20" and callers parse them; an absent
 * key leaves its getter returning null.
 */
package com.renrivio.schoolmanagementsystem.Network.model.StoreTest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreTestDatum {

    @SerializedName("testId")
    @Expose
    private String testId;
    @SerializedName("testTitle")
    @Expose
    private String testTitle;
    @SerializedName("totalQuestions")
    @Expose
    private String totalQuestions;
    @SerializedName("testDuration")
    @Expose
    private String testDuration;

    public String getTestId() {
        return testId;
    }

    public String getTestTitle() {
        return testTitle;
    }

    public String getTotalQuestions() {
        return totalQuestions;
    }

    public String getTestDuration() {
        return testDuration;
    }
}
