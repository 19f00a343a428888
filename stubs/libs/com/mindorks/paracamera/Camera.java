// Stand-in for the ParaCamera library (com.mindorks.paracamera), written for this project:
// takePicture() asks the camera app to write <filesDir>/<directory>/<name>.<format> through the
// FileProvider "<package>.paracamera.provider"; getCameraBitmap() reads that file back.
package com.mindorks.paracamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

public class Camera {
    /** The request code of the capture when the Builder is given none. */
    public static final int REQUEST_TAKE_PHOTO = 1234;

    private final Activity activity;
    private final Builder b;
    private final File file;

    private Camera(Activity activity, Builder b) {
        this.activity = activity;
        this.b = b;
        file = new File(new File(activity.getFilesDir(), b.directory), b.name + "." + b.format);
    }

    public void takePicture() throws Exception {
        file.getParentFile().mkdirs();
        // androidx FileProvider by reflection: javac here does not see the AAR classes (only kotlinc does).
        Uri uri = (Uri) Class.forName("androidx.core.content.FileProvider")
                .getMethod("getUriForFile", Context.class, String.class, File.class)
                .invoke(null, activity, activity.getPackageName() + ".paracamera.provider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, b.requestCode);
    }

    /** The taken photo scaled to the height set (turned upright if asked, and saved back in the format
     *  and compression set), or null when there is no photo. */
    public Bitmap getCameraBitmap() {
        if (!file.exists()) return null;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), o);
        o.inSampleSize = Math.max(1, Math.min(o.outWidth, o.outHeight) / b.height);
        o.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), o);
        if (bitmap == null) return null;
        try {
            if (b.resetOrientation) {
                int orientation = new ExifInterface(file.getPath())
                        .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
                if (degrees != 0) {
                    Matrix m = new Matrix();
                    m.postRotate(degrees);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                }
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * b.height / bitmap.getHeight()), b.height, true);
            Bitmap.CompressFormat format = b.format.equalsIgnoreCase("png") ? Bitmap.CompressFormat.PNG
                    : b.format.equalsIgnoreCase("webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(format, b.compression, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static class Builder {
        private boolean resetOrientation;
        private int requestCode = REQUEST_TAKE_PHOTO, compression = 100, height = 1000;
        private String directory = "", name = "photo_" + System.currentTimeMillis(), format = "jpeg";

        public Builder resetToCorrectOrientation(boolean reset) { resetOrientation = reset; return this; }
        public Builder setTakePhotoRequestCode(int code) { requestCode = code; return this; }
        public Builder setDirectory(String directory) { this.directory = directory; return this; }
        public Builder setName(String name) { this.name = name; return this; }
        public Builder setImageFormat(String format) { this.format = format; return this; }
        public Builder setCompression(int compression) { this.compression = compression; return this; }
        public Builder setImageHeight(int height) { this.height = height; return this; }

        public Camera build(Activity activity) {
            return new Camera(activity, this);
        }
    }
}
