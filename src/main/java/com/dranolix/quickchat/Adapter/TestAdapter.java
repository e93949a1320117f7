/*
 * A list adapter that shows one image per entry in a list of file names, each looked up under
 * Test/Video in external storage. getView shows a video thumbnail when that file exists and a
 * placeholder when it does not. Tapping the image starts ImageDownloadWithProgressDialog, which
 * fetches Constants.str_VideoUrl plus the name into the same directory and shows a toast for
 * success or failure. The connection, streams, buffer and byte counters are adapter fields, so
 * every download task started from this adapter reads and writes the same ones.
 */
package com.dranolix.quickchat.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.dranolix.quickchat.Constants.Constants;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.Uttils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class TestAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Each entry is a bare file name; it is used both as the on-disk name and as the suffix of the
     * download URL.
     */
    ArrayList<String> data;
    ImageView imageview;

    public TestAdapter(Context context, ArrayList<String> data1) {
        mContext = context;
        data = data1;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it only identifies an item while the list order stays
        // the same.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View containerView;

        // Recycled rows are reused; a new row is inflated with attachToRoot false because the list
        // view attaches it itself.
        if (convertView == null) {
            containerView = mInflater.inflate(R.layout.list_test, parent, false);
        }else {
            containerView=convertView;
        }

        final ImageView iv_Date = (ImageView) containerView.findViewById(R.id.iv_Image);
        // The image is set on every bind because a recycled row still shows the previous item's
        // picture.
        checkDirectory(data.get(position), iv_Date);

        iv_Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new task. For the entry "a.mp4", the request goes to
                // Constants.str_VideoUrl + "a.mp4" and the file is saved as Test/Video/a.mp4.
                new ImageDownloadWithProgressDialog(iv_Date, data.get(position)).execute(Constants.str_VideoUrl + data.get(position));
            }
        });
        return containerView;
    }


    private void checkDirectory(String item, ImageView iv_Date) {

        String IMAGE_DIRECTORY_NAME = "Test/Video";
        /**  Check File Download or not  */
        File mediaStorageDir = new File(
                Environment
                        .getExternalStorageDirectory()
                        + File.separator
                        + IMAGE_DIRECTORY_NAME + File.separator
                        + item);

        if (!mediaStorageDir.exists()) {
            Log.e("Directory", "Exist");
            iv_Date.setImageDrawable(mContext.getResources().getDrawable(R.drawable.placeholder));
        } else {
            try {
                Bitmap bmThumbnail;
                // createVideoThumbnail returns null when the file can't be decoded, which clears
                // the view; any exception leaves the earlier image in place.
                bmThumbnail = ThumbnailUtils.createVideoThumbnail(
                        Environment.getExternalStorageDirectory()
                                + File.separator
                                + IMAGE_DIRECTORY_NAME + File.separator
                                + item, MediaStore.Video.Thumbnails.MINI_KIND);
                iv_Date.setImageBitmap(bmThumbnail);
            } catch (Exception e) {

            }
        }
    }

    /*--> Start AsycTAsk for Download Video <--*/

    public class ImageDownloadWithProgressDialog extends AsyncTask<String, String, String> {
        ImageView iv;
        String name;

        public ImageDownloadWithProgressDialog(ImageView iv_date, String item) {
            iv = iv_date;
            name = item;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... aurl) {
            // partial is set only once the output file is opened, so the catch block deletes only
            // a file this run created or truncated.
            File partial = null;
            inputstream = null;
            outputstream = null;
            totalSize = 0;
            try {

                url = new URL(aurl[0]);
                urlconnection = url.openConnection();
                urlconnection.connect();
                // getContentLength gives -1 when the server sends no length; the FileSize > 0
                // check then skips progress reports.
                FileSize = urlconnection.getContentLength();
                // The body is read through url.openStream, a separate connection from
                // urlconnection, which here only supplies the length.
                inputstream = new BufferedInputStream(url.openStream());

                String IMAGE_DIRECTORY_NAME = "Test/Video/";
                /**   check directory create or not   */

                File mediaStorageDir = new File(
                        Environment.getExternalStorageDirectory()
                                + File.separator + IMAGE_DIRECTORY_NAME);
                if (!mediaStorageDir.exists()) {
                    if (!mediaStorageDir.mkdirs()) {
                        throw new IOException("Oops! Failed create " + "directory ");
                    }
                }

                File file = new File(mediaStorageDir, name);
                // Names such as "../x.mp4" resolve outside the download directory and are rejected
                // before any file is opened.
                if (!isInsideDirectory(mediaStorageDir, file)) {
                    inputstream.close();
                    throw new IOException("Invalid file name: " + name);
                }
                Log.e("file", file.toString());
                outputstream = new FileOutputStream(file);
                partial = file;
                int total = 0;
                while ((total = inputstream.read(dataArray)) != -1) {
                    totalSize += total;
                    if (FileSize > 0) {
                        // totalSize is a long, so totalSize * 100 does not overflow for large
                        // files; with FileSize 2048, after 1024 bytes this gives 1024 * 100 / 2048
                        // = 50.
                        int progress =(int) (totalSize * 100 / FileSize);
                        publishProgress("" +progress);
                    }
                    // Only the bytes filled by this read are written; the rest of the 1024-byte
                    // buffer may hold old data.
                    outputstream.write(dataArray, 0, total);
                }
                outputstream.flush();
                outputstream.close();
                inputstream.close();

            } catch (Exception e) {
                Log.e("Download", "Download failed", e);
                // The output is closed before the delete so the partial file is no longer held
                // open; the finally block still runs after this return.
                closeQuietly(outputstream);
                if (partial != null) {
                    partial.delete();
                }
                return "failed";
            } finally {
                closeQuietly(outputstream);
                closeQuietly(inputstream);
            }
            // A null result tells onPostExecute that the download succeeded; any non-null result
            // shows the failure toast.
            return null;
        }

        protected void onProgressUpdate(String... progress) {
        }

        @Override
        protected void onPostExecute(String unused) {
            if (unused == null) {
                Uttils.showToast(mContext,"Download Successfully");
            } else {
                Uttils.showToast(mContext,"Download failed");
            }
        }
    }

    /*--> End AsycTAsk for Download Video <--*/

    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        // The trailing separator stops a sibling folder from matching: with base
        // "/sdcard/Test/Video/", the path "/sdcard/Test/Video2/a" fails the prefix test.
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    private static void closeQuietly(Closeable c) {
        // Null is accepted and close errors are swallowed, so cleanup in catch and finally cannot
        // replace the download's own outcome.
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    URL url;
    URLConnection urlconnection;
    int FileSize;
    InputStream inputstream;
    OutputStream outputstream;
    byte dataArray[] = new byte[1024];
    /**
     * Running byte count for progress; it is reset at the start of each download.
     */
    long totalSize = 0;
}
