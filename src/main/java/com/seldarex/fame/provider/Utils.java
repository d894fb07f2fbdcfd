package com.seldarex.fame.provider;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers of the screens: date text, photo files, keyboard, camera and service checks,
 * and the Authorization key.
 */
public class Utils {

    /**
     * Longest side, in pixels, that a photo is decoded to before it is shown or stored.
     */
    private static final int IMAGE_MAX_SIZE = 1024;
    private static final int JPEG_QUALITY = 80;

    /**
     * Two digits for a day, month, hour or minute: 5 gives "05", 12 gives "12".
     */
    public static String convertDate(int input) {
        if (input >= 10) {
            return String.valueOf(input);
        } else {
            return "0" + input;
        }
    }

    /**
     * "25-03-2024" gives "2024-03-25". Text that is not a dd-MM-yyyy date is returned unchanged.
     */
    public static String format_dd_mm_yyyy_to_yyyy_mm_dd(String date) {
        try {
            Date parsed = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(date);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * Milliseconds at the start of a d-M-yyyy day, or 0 when the text is not such a date.
     */
    public static long milliseconds(String date) {
        try {
            return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Milliseconds given as text, shown as dd-MM-yyyy hh:mm a.
     */
    public static String millisecondsToDate(String milliseconds) {
        return new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault())
                .format(new Date(Long.parseLong(milliseconds)));
    }

    /**
     * Authorization value of the user: Base64 of "rmn:password".
     */
    public static String base64InCodeKey(String rmn, String password) {
        return Base64.encodeToString((rmn + ":" + password).getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isDeviceSupportCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Folder of the app's photos, created when missing; null when it cannot be made.
     */
    private static File getMediaDir(Context context) {
        File root = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (root == null) {
            return null;
        }
        File dir = new File(root, Constant.IMAGE_DIRECTORY_NAME);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    /**
     * A new file name in the photo folder, prefix followed by the current time, for the camera
     * or a copy to write into. Null when the folder cannot be made.
     */
    public static File getTempMediaPath(Context context, String prefix) {
        File dir = getMediaDir(context);
        if (dir == null) {
            return null;
        }
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    public static void copyFile(File source, File destination) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            copyStream(in, destination);
        } finally {
            in.close();
        }
    }

    private static void copyStream(InputStream in, File destination) throws IOException {
        OutputStream out = new FileOutputStream(destination);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            out.close();
        }
    }

    /**
     * File path behind a file: or MediaStore content: uri, or null when it has none.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryDataColumn(context, uri);
        }
        return null;
    }

    /**
     * As getPath; for a picked document that has no file path, its content is first copied into
     * the app's cache folder and that copy's path is returned.
     */
    public static String getPathNew(Context context, Uri uri) {
        String path = getPath(context, uri);
        if (path != null) {
            return path;
        }
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
                copyStream(in, copy);
                return copy.getAbsolutePath();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * File path of a gallery image; the uri's own path when the provider gives none.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        String path = queryDataColumn(context, contentUri);
        return path != null ? path : contentUri.getPath();
    }

    private static String queryDataColumn(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * Decodes the image file at path, sampled down by powers of two while it stays at least
     * reqWidth x reqHeight. Null when the file is not an image.
     */
    public static Bitmap decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The photo at path, decoded small enough to show and to upload.
     */
    public static Bitmap decodeFile(String path) {
        return decodeSampledBitmapFromResource(path, IMAGE_MAX_SIZE, IMAGE_MAX_SIZE);
    }

    private static boolean saveJpeg(Bitmap bitmap, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } finally {
            out.close();
        }
    }

    /**
     * Stores the photo at path (the same file as uri) in the photo folder as
     * module_userId_timeStamp.jpg and returns that file's path, the path saved with the record.
     * Null when the photo cannot be read or stored.
     */
    public static String previewCapturedImage(String module, String userId, String timeStamp, String path, Uri uri, Context context) {
        return storePhoto(path, module + "_" + userId + "_" + timeStamp + ".jpg", context);
    }

    /**
     * As previewCapturedImage, named module_accountNo.jpg, so a new photo of the same proof for
     * the same account replaces the earlier one.
     */
    public static String previewCapturedImageEkyc(String module, String accountNo, String path, Uri uri, Context context) {
        return storePhoto(path, module + "_" + accountNo + ".jpg", context);
    }

    private static String storePhoto(String path, String fileName, Context context) {
        File dir = getMediaDir(context);
        Bitmap bitmap = decodeFile(path);
        if (dir == null || bitmap == null) {
            return null;
        }
        File file = new File(dir, fileName);
        try {
            return saveJpeg(bitmap, file) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the image behind uri (camera output or a copied pick), stores it decoded down in the
     * photo folder under prefix and returns the stored file's path, or "" when that fails.
     */
    public static String setUriToImageView(Context context, Uri uri, String prefix) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = sampleSize(options, IMAGE_MAX_SIZE, IMAGE_MAX_SIZE);
            options.inJustDecodeBounds = false;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            File file = getTempMediaPath(context, prefix);
            if (bitmap == null || file == null || !saveJpeg(bitmap, file)) {
                return "";
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
