// Stand-in for the FilePicker library (droidninja.filepicker), written for this project:
// opens the system document picker, copies each chosen document to the cache directory and
// returns the already selected paths plus the copies' paths (at most MAX_COUNT) under SELECTED_DOCS.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PickDocumentActivity extends Activity {
    static final String MAX_COUNT = "MAX_COUNT", SELECTED_DOCS = "SELECTED_DOCS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT).setType("*/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(MAX_COUNT, 1) > 1), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) uris.add(data.getClipData().getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> selected = getIntent().getStringArrayListExtra(SELECTED_DOCS);
        if (selected != null) paths.addAll(selected);
        int max = getIntent().getIntExtra(MAX_COUNT, 1);
        for (Uri uri : uris) {
            if (paths.size() >= max) break;
            try {
                // The returned paths name these copies in the cache directory, not the chosen
                // documents where they are stored, unlike FilePicker, whose own file browser
                // returns the paths of the files on storage.
                File file = new File(getCacheDir(), System.currentTimeMillis() + "_" + displayName(uri));
                try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
                paths.add(file.getPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(SELECTED_DOCS, paths));
        finish();
    }

    private String displayName(Uri uri) {
        try (Cursor c = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) return c.getString(0);
        } catch (Exception ignored) {
        }
        return "document";
    }
}
