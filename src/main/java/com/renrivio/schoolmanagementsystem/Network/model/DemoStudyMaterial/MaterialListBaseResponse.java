/*
 * Reads a study material list into elements of StudyMaterialList, a type imported from the
 * StudyMaterial package, so this response uses that package's row shape instead of defining its
 * own.
 */
package com.renrivio.schoolmanagementsystem.Network.model.DemoStudyMaterial;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrivio.schoolmanagementsystem.Network.model.StudyMaterial.StudyMaterialList;
import java.util.List;

public class MaterialListBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("studyMaterialList")
    @Expose
    private List<StudyMaterialList> studyMaterialList;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<StudyMaterialList> getStudyMaterialList() {
        return studyMaterialList;
    }
}
