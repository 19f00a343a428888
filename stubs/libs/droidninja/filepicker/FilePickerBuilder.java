// Stand-in for the FilePicker library (droidninja.filepicker), written for this project:
// pickFile() opens PickDocumentActivity, which returns the chosen paths under "SELECTED_DOCS".
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class FilePickerBuilder {
    private int maxCount = 9;
    private ArrayList<String> selected = new ArrayList<>();

    public static FilePickerBuilder getInstance() { return new FilePickerBuilder(); }

    public FilePickerBuilder setMaxCount(int maxCount) { this.maxCount = maxCount; return this; }
    public FilePickerBuilder setSelectedFiles(ArrayList<String> selected) { this.selected = selected; return this; }

    // The system document picker draws its own screen: these look settings have nothing to set.
    public FilePickerBuilder setActivityTheme(int theme) { return this; }
    public FilePickerBuilder setActivityTitle(String title) { return this; }
    public FilePickerBuilder showGifs(boolean show) { return this; }
    public FilePickerBuilder showFolderView(boolean show) { return this; }
    public FilePickerBuilder enableSelectAll(boolean enable) { return this; }
    public FilePickerBuilder setCameraPlaceholder(int drawable) { return this; }
    public FilePickerBuilder withOrientation(int orientation) { return this; }

    public void pickFile(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PickDocumentActivity.class)
                .putExtra(PickDocumentActivity.MAX_COUNT, maxCount)
                .putStringArrayListExtra(PickDocumentActivity.SELECTED_DOCS, selected), requestCode);
    }
}
