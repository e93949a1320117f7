package com.dranolix.quickchat.Uttils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.text.format.DateUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the screens: the progress dialog, toasts, network and camera checks,
 * date and size texts, fonts from the assets and files for the camera.
 */
public class Uttils {

    /**
     * The one progress dialog on screen; showDialog sets both names to it, so a screen may dismiss
     * it through either.
     */
    public static Dialog dialoug_ShowProgreessBar;
    public static ProgressDialog progressDialog;

    public static void showDialog(Context context) {
        dismissDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        dialoug_ShowProgreessBar = progressDialog;
        progressDialog.show();
    }

    public static void dismissDialog() {
        if (dialoug_ShowProgreessBar != null && dialoug_ShowProgreessBar.isShowing()) {
            dialoug_ShowProgreessBar.dismiss();
        }
        dialoug_ShowProgreessBar = null;
        progressDialog = null;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isDeviceSupportCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static boolean isServiceRunning(String className, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidUrl(String url) {
        return url != null && Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * The text as shown in a field: null becomes "", anything else loses its outer spaces.
     */
    public static String getTrimmedStringFromAPI(String text) {
        return text == null ? "" : text.trim();
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Rewrites a date from one pattern to another, e.g. "2017-03-05 14:20:00" from
     * "yyyy-MM-dd HH:mm:ss" to "MMM dd yyyy" gives "Mar 05 2017"; a date that does not parse is
     * returned as it came.
     */
    public static String convertDateTime(String fromFormat, String toFormat, String date) {
        try {
            Date parsed = new SimpleDateFormat(fromFormat, Locale.getDefault()).parse(date);
            return new SimpleDateFormat(toFormat, Locale.getDefault()).format(parsed);
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * A server time "yyyy-MM-dd HH:mm:ss" in milliseconds, 0 when it does not parse.
     */
    public static long getTimeInLong(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Relative text such as "5 minutes ago" or "Yesterday" for a time in milliseconds.
     */
    public static String getTimeAgo(long time, Context context) {
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * A byte count as text, e.g. 1536 gives "1.5 KB"; a missing length (-1) gives "0 B".
     */
    public static String getFileSize(int size) {
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB"};
        int group = Math.min(units.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    /**
     * Shows in sizeView the size of the file at sizeUrl, read from its Content-Length on a
     * background thread; getContentLength returns -1 when the server sends no length. A failed
     * connection leaves the text as it was.
     */
    public static void showRemoteFileSize(final String sizeUrl, final TextView sizeView) {
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                try {
                    URLConnection urlConnection = new URL(sizeUrl).openConnection();
                    urlConnection.connect();
                    return urlConnection.getContentLength();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Integer file_size) {
                if (file_size != null) {
                    Log.e("FileSize", sizeUrl + " " + file_size);
                    sizeView.setText(getFileSize(file_size));
                }
            }
        }.execute();
    }

    /**
     * Sets the font file of the assets folder, e.g. "Raleway-Regular.ttf", on a text, button or
     * edit field.
     */
    public static void setupFont(Context context, TextView textView, String font) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), font));
    }

    public static void setupFontEditText(Context context, EditText editText, String font) {
        setupFont(context, editText, font);
    }

    public static void setupFontButton(Context context, Button button, String font) {
        setupFont(context, button, font);
    }

    public static File createImageFile() throws IOException {
        return createFile(Environment.DIRECTORY_PICTURES, "JPEG_", ".jpg");
    }

    public static File createVideoFile() throws IOException {
        return createFile(Environment.DIRECTORY_MOVIES, "VID_", ".mp4");
    }

    private static File createFile(String type, String prefix, String suffix) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(type);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return File.createTempFile(prefix + stamp + "_", suffix, dir);
    }

    /**
     * Decodes the picture at the path, scaled down to the size of the view when it is laid out,
     * shows it in the view and returns it.
     */
    public static Bitmap setFullImageFromFilePath(ImageView imageView, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = imageView.getWidth(), height = imageView.getHeight();
        options.inSampleSize = width > 0 && height > 0 ? Math.max(1, Math.min(options.outWidth / width, options.outHeight / height)) : 1;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        imageView.setImageBitmap(bitmap);
        return bitmap;
    }
}
