/*
 * A subject with id and name from JSON and a selection flag changed through setIs_selected.
 */
package com.renrivio.schoolmanagementsystem.Network.model.GetSubject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubjectListDatum {

    @SerializedName("subjectId")
    @Expose
    private String subjectId;
    @SerializedName("subjectName")
    @Expose
    private String subjectName;
    /**
     * No annotation maps this flag; it starts false, and Gson would fill it only from a key
     * literally named is_selected when not restricted to Expose fields.
     */
    private boolean is_selected;

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public boolean getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }
}
