/*
 * Holds the reply of GetStoreTest as Gson decodes it: the three private fields are filled by
 * reflection from their @SerializedName keys and read only through the getters, as there are no
 * setters; a key missing from the reply leaves its field null.
 */
package com.renrivio.schoolmanagementsystem.Network.model.StoreTest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class StoreTestBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("testListData")
    @Expose
    private List<StoreTestDatum> testListData;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<StoreTestDatum> getTestListData() {
        return testListData;
    }
}
