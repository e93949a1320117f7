/*
 * Backs a chat list for one group. getView builds one row per message and caches it by position.
 * It picks the sent or received layout and the text, image or video views, shows a date header
 * when the day changes from the previous message, and highlights the term typed in the activity's
 * search box. Received images, and videos in both directions, are looked up in folders under
 * external storage; a missing file shows a download bar with the remote size. Tapping that bar's
 * view starts an AsyncTask that streams the file into the folder. Both download task classes read
 * and write the adapter's url, connection, stream, buffer, size and byte-count fields.
 */
package com.dranolix.quickchat.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dranolix.quickchat.Activity.ActivityContact;
import com.dranolix.quickchat.Activity.ActivityFullScreen;
import com.dranolix.quickchat.Activity.ActivityGroupChatDetail;
import com.dranolix.quickchat.Constants.Constants;
import com.dranolix.quickchat.Model.GetGroupChatResponse.GetGroupChatDetail;
import com.dranolix.quickchat.QuickChat;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.Uttils;
import com.dranolix.quickchat.util.ExtentionsKtKt;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Row views are built once per position and kept in my_view_map. Click listeners read their
 * message from view tags rather than from the position.
 */
public class AdapterGroupChatDetail extends BaseAdapter {
    Context context;
    LayoutInflater mInflater;
    /**
     * Replaced in the constructor by the caller's list itself, so later changes to that list show
     * up after notifyDataSetChanged.
     */
    ArrayList<GetGroupChatDetail> data = new ArrayList<>();
    /**
     * Static, so one value is shared by all adapter instances; each new adapter resets it to
     * empty.
     */
    public static String mSearchText = "";
    ActivityGroupChatDetail obj_GroupChatDetail;
    String GetPath;
    ImageView imageview;

    /**
     * previousItem and currentItem are fields rather than locals, and getView reassigns both on
     * each row build before reading them.
     */
    GetGroupChatDetail previousItem;
    GetGroupChatDetail currentItem;
    Activity activity;
    URL url;
    URLConnection urlconnection;
    String ImageURL = "https://www.android-examples.com/wp-content/uploads/2016/04/demo_download_image.jpg";
    /**
     * Holds the Content-Length of the current download, which URLConnection reports as -1 when the
     * server sends none.
     */
    int FileSize;
    InputStream inputstream;
    OutputStream outputstream;
    /**
     * A 1024-byte read buffer shared by both download task classes; each loop pass reads up to
     * this many bytes and writes that count.
     */
    byte[] dataArray = new byte[1024];
    /**
     * Running byte count for the current download, reset to zero at the start of each
     * doInBackground and used for the percentage.
     */
    long totalSize = 0;
    /**
     * Cache of finished rows keyed by list position, filled at the end of getView and emptied by
     * notifyDataSetChanged.
     */
    private HashMap<Integer, View> my_view_map = new HashMap();
    private ImageLoader imageLoader;

    /**
     * The context is cast to Activity, so passing a non-Activity context throws ClassCastException
     * here.
     */
    public AdapterGroupChatDetail(Context context, ArrayList<GetGroupChatDetail> list_chatHistory) {
        this.context = context;
        this.data = list_chatHistory;
        this.mInflater = LayoutInflater.from(this.context);
        activity = (Activity) context;

        mSearchText = "";
        // Universal Image Loader's shared instance, used only for sent images; received image
        // previews go through Glide instead.
        imageLoader = ImageLoader.getInstance();


    }


    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public Object getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable across insertions.
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        // Clearing the cache first forces every row to be rebuilt from current data; without it,
        // getView would hand back rows bound to old messages.
        my_view_map.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A cache hit skips all the binding below and returns the stored row; convertView is never
        // reused, so every position inflates its own row.
        View row = (View) my_view_map.get(position);

        if (row == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated against the parent for layout params but not attached, since the ListView
            // attaches the returned row itself.
            row = inflater.inflate(R.layout.list_groupchat_detail, parent, false);


            RelativeLayout rl_FromMain = (RelativeLayout) row.findViewById(R.id.rl_main_from_layout);
            RelativeLayout rl_ToMain = (RelativeLayout) row.findViewById(R.id.rl_main_to_layout);

            RelativeLayout rl_From = (RelativeLayout) row.findViewById(R.id.rl_fromlayout);
            RelativeLayout rl_To = (RelativeLayout) row.findViewById(R.id.rl_tolayout);

            TextView txt_ToMsg = (TextView) row.findViewById(R.id.txt_msg_to);
            TextView txt_SentMessage = (TextView) row.findViewById(R.id.txt_msg_from);
            Uttils.setupFont(context, txt_ToMsg, "Raleway-Medium.ttf");
            Uttils.setupFont(context, txt_SentMessage, "Raleway-Medium.ttf");

            TextView txt_ToMsgDate = (TextView) row.findViewById(R.id.txt_msg_date_to);
            TextView txt_FromMsgDate = (TextView) row.findViewById(R.id.txt_msg_date_from);
            TextView txt_ToSenderName = (TextView) row.findViewById(R.id.txt_senderName_to);
            Uttils.setupFont(context, txt_ToSenderName, "Raleway-Bold.ttf");


            final RelativeLayout rl_SentImage = (RelativeLayout) row.findViewById(R.id.rl_fromlayout_image);
            final RelativeLayout rl_ReceiveImage = (RelativeLayout) row.findViewById(R.id.rl_to_layout_image);


            final ImageView iv_Sent = (ImageView) row.findViewById(R.id.iv_Sent);
            final ImageView iv_Receive = (ImageView) row.findViewById(R.id.iv_Receive);


            final RelativeLayout rl_SentVideo = (RelativeLayout) row.findViewById(R.id.rl_fromlayout_Video);
            final RelativeLayout rl_ReceiveVideo = (RelativeLayout) row.findViewById(R.id.rl_to_layout_Video);


            ImageView iv_ShareReceiveImage = (ImageView) row.findViewById(R.id.iv_Share_Receive_Image);
            ImageView iv_ShareSentImage = (ImageView) row.findViewById(R.id.iv_Share_Sent_Image);


            LinearLayout ll_Chat = (LinearLayout) row.findViewById(R.id.ll_Chat);
            LinearLayout ll_Date = (LinearLayout) row.findViewById(R.id.ll_Date);
            TextView txt_HeaderDate = (TextView) row.findViewById(R.id.txt_HeaderDate);


            final TextView txt_DownloadSize = (TextView) row.findViewById(R.id.txt_Download);
            final TextView txt_DownloadSizeVideo = (TextView) row.findViewById(R.id.txt_Download_Video);
            final ProgressBar pb_Receive = (ProgressBar) row.findViewById(R.id.pb_Receive);
            final ProgressBar pb_ReceiveVideo = (ProgressBar) row.findViewById(R.id.pb_Receive_Video);
            ImageView iv_ShareReceiveVideo = (ImageView) row.findViewById(R.id.iv_Share_Receive_Video);
            ImageView iv_ShareSentVideo = (ImageView) row.findViewById(R.id.iv_Share_Sent_Video);
            final ImageView iv_SentVideo = (ImageView) row.findViewById(R.id.iv_Sent_Video);
            final ImageView iv_ReceiveVideo = (ImageView) row.findViewById(R.id.iv_Receive_Video);
            final LinearLayout ll_Download = (LinearLayout) row.findViewById(R.id.ll_FileSize);
            final LinearLayout ll_DownlaodVideo = (LinearLayout) row.findViewById(R.id.ll_FileSize_Video);


            // Each share icon carries the message in its tag, and its listener reads that tag, so
            // the listener does not depend on the position it was created for.
            iv_ShareSentImage.setTag(data.get(position));
            iv_ShareSentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    GetGroupChatDetail getGroupChatDetail = (GetGroupChatDetail) view.getTag();
                    shareData("Image", getGroupChatDetail.getChatImage());
                }
            });

            iv_ShareReceiveImage.setTag(data.get(position));
            iv_ShareReceiveImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GetGroupChatDetail getGroupChatDetail = (GetGroupChatDetail) view.getTag();
                    shareData("Image", getGroupChatDetail.getChatImage());

                }
            });

            iv_ShareReceiveVideo.setTag(data.get(position));
            iv_ShareReceiveVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GetGroupChatDetail getGroupChatDetail = (GetGroupChatDetail) view.getTag();
                    // Video share icons log the video name and then pass it to shareData under the
                    // "Video" key.
                    Log.e("ShareVideo", getGroupChatDetail.getChatVideo());
                    shareData("Video", getGroupChatDetail.getChatVideo());
                }
            });

            iv_ShareSentVideo.setTag(data.get(position));
            iv_ShareSentVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GetGroupChatDetail getGroupChatDetail = (GetGroupChatDetail) view.getTag();
                    Log.e("ShareVideo", getGroupChatDetail.getChatVideo());
                    shareData("Video", getGroupChatDetail.getChatVideo());
                }
            });

            // If the lookup throws, currentItem keeps whatever the previous getView call left in
            // it.
            try {
                currentItem = (GetGroupChatDetail) getItem(position);
            } catch (Exception e) {

            }


            // For position 0 the lookup at -1 throws, so previousItem becomes null and the first
            // row always shows a date header.
            try {
                previousItem = (GetGroupChatDetail) getItem(position - 1);
            } catch (Exception e) {
                previousItem = null;
            }

            // First-row case: the header reads "Today" when the message's day, formatted as "MMM
            // dd yyyy", equals the current day in the same pattern; otherwise it shows the
            // formatted day.
            if (previousItem == null) {
                previousItem = currentItem;
                String str_ConvertDate = Uttils.convertDateTime("yyyy-MM-dd HH:mm:ss", "MMM dd yyyy", currentItem.getCreatedAt());
                ll_Date.setVisibility(View.VISIBLE);
                ll_Chat.setVisibility(View.VISIBLE);


                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy");
                String currentDateandTime = sdf.format(new Date());
                Log.e("MainActivity_inGroup", "Current Timestamp: " + currentDateandTime);
                if (currentDateandTime.equals(str_ConvertDate)) {
                    txt_HeaderDate.setText("Today");
                } else {
                    txt_HeaderDate.setText(str_ConvertDate);
                }
            } else {
                // Both timestamps are cut down to day precision before comparing. Two messages at
                // 09:00 and 18:30 on the same day give equal strings, so the second row hides its
                // header.
                String str_ConvertDate = Uttils.convertDateTime("yyyy-MM-dd HH:mm:ss", "MMM dd yyyy", currentItem.getCreatedAt());
                String str_PreviousConvertDate = Uttils.convertDateTime("yyyy-MM-dd HH:mm:ss", "MMM dd yyyy", previousItem.getCreatedAt());
                if (str_ConvertDate.equals(str_PreviousConvertDate)) {
                    Log.e("MyCondition", "True");
                    ll_Date.setVisibility(View.GONE);
                    ll_Chat.setVisibility(View.VISIBLE);
                    txt_HeaderDate.setText(str_ConvertDate);
                } else {
                    Log.e("MyCondition", "False");
                    ll_Date.setVisibility(View.VISIBLE);
                    ll_Chat.setVisibility(View.VISIBLE);

                    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy");
                    String currentDateandTime = sdf.format(new Date());
                    Log.e("MainActivity", "Current Timestamp: " + currentDateandTime);
                    if (currentDateandTime.equals(str_ConvertDate)) {
                        txt_HeaderDate.setText("Today");
                    } else {
                        txt_HeaderDate.setText(str_ConvertDate);
                    }
                }
                previousItem = currentItem;
            }


            // A message value of "S" selects the "from" layouts and "R" the "to" layouts; null,
            // empty or any other value leaves the inflated layout's default visibility.
            if (data.get(position).getMessage() != null && !data.get(position).getMessage().equals("")) {
                if (data.get(position).getMessage().equals("S")) {

                    // A null or empty chat text hides the text bubble.
                    if (data.get(position).getChatText() == null || data.get(position).getChatText().equals("")) {
                        rl_From.setVisibility(View.GONE);
                    }

                    // Chat type "T" shows a text bubble, "I" an image block and "V" a video block;
                    // the checks are independent ifs, so only an exact match changes anything.
                    if (!data.get(position).getChatType().equals("") && data.get(position).getChatType() != null) {
                        if (data.get(position).getChatType().equals("T")) {
                            rl_FromMain.setVisibility(View.VISIBLE);
                            rl_ToMain.setVisibility(View.GONE);
                            rl_SentImage.setVisibility(View.GONE);
                            rl_ReceiveImage.setVisibility(View.GONE);
                            rl_ReceiveVideo.setVisibility(View.GONE);
                            // The search block at the end of getView sets txt_SentMessage again,
                            // so that later value is the one finally shown.
                            String fromServerUnicodeDecoded1 = ExtentionsKtKt.decodeUnicode(data.get(position).getChatText().toString());
                            Log.e("sentText", fromServerUnicodeDecoded1);
                            txt_SentMessage.setText(fromServerUnicodeDecoded1);
                        }
                        if (data.get(position).getChatType().equals("I")) {
                            rl_From.setVisibility(View.GONE);
                            rl_To.setVisibility(View.GONE);
                            rl_SentImage.setVisibility(View.VISIBLE);
                            rl_ReceiveVideo.setVisibility(View.GONE);

                            if (data.get(position).getChatImage() != null && !data.get(position).getChatImage().equals("")) {
                                // The stored name is appended to Constants.str_ImageUrl to form
                                // the remote address; an empty or null name loads nothing.
                                imageLoader.displayImage(Constants.str_ImageUrl + data.get(position).getChatImage(), iv_Sent, QuickChat.getProductImageDisplayOption(context));
                            }
                            iv_Sent.setTag(data.get(position));
                            // Sent images open full screen straight away, because this branch
                            // never checks for a local copy.
                            iv_Sent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    GetGroupChatDetail getGroupChatDetail = (GetGroupChatDetail) view.getTag();
                                    if (getGroupChatDetail != null) {

                                        Bundle b = new Bundle();
                                        // Only the stored file name goes to the full-screen screen
                                        // under "ImageUrl", not the full remote address.
                                        b.putString("ImageUrl", getGroupChatDetail.getChatImage());
                                        Intent i_FullScreen = new Intent(context, ActivityFullScreen.class);
                                        i_FullScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        i_FullScreen.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        i_FullScreen.putExtras(b);
                                        context.startActivity(i_FullScreen);

                                    }
                                }
                            });
                        }
                        if (data.get(position).getChatType().equals("V")) {
                            rl_From.setVisibility(View.GONE);
                            rl_To.setVisibility(View.GONE);
                            rl_SentImage.setVisibility(View.GONE);
                            rl_SentVideo.setVisibility(View.VISIBLE);
                            // Sent videos go through the same local-folder check as received ones,
                            // so a sent video not in the folder also shows the download bar and
                            // remote size.
                            checkDirectoryVideo(data.get(position).getChatVideo(), iv_SentVideo, ll_DownlaodVideo, txt_DownloadSizeVideo);
                        }
                    }


                    // The time label is filled only when createdAt is non-empty, otherwise the
                    // layout's default text stays.
                    if (data.get(position).getCreatedAt() != null && !data.get(position).getCreatedAt().equals("")) {
                        String str_GetDiffernce = getTimeDiffence(data.get(position).getCreatedAt());
                        txt_FromMsgDate.setText(str_GetDiffernce);
                    }
                    Log.i("Sent", data.get(position).getChatText() + "");
                }

                if (data.get(position).getMessage().equals("R")) {

                    rl_ToMain.setVisibility(View.VISIBLE);
                    rl_FromMain.setVisibility(View.GONE);
                    if (data.get(position).getChatType().equals("T")) {

                        rl_ToMain.setVisibility(View.VISIBLE);
                        rl_FromMain.setVisibility(View.GONE);
                        rl_SentImage.setVisibility(View.GONE);
                        rl_ReceiveImage.setVisibility(View.GONE);
                        rl_ReceiveImage.setVisibility(View.GONE);
                        rl_ReceiveVideo.setVisibility(View.GONE);
                        // Applied inside out: decodeUnicode first, then
                        // Uttils.getTrimmedStringFromAPI, then unescapeChatText. The search block
                        // below later replaces this text as well.
                        txt_ToMsg.setText(ExtentionsKtKt.unescapeChatText(Uttils.getTrimmedStringFromAPI(ExtentionsKtKt.decodeUnicode(data.get(position).getChatText()))));
                    }


                    if (data.get(position).getChatType().equals("I")) {
                        rl_From.setVisibility(View.GONE);
                        rl_To.setVisibility(View.GONE);
                        rl_ReceiveImage.setVisibility(View.VISIBLE);
                        rl_ReceiveVideo.setVisibility(View.GONE);
                        // Decides between a download bar with a small remote preview and the
                        // locally saved image.
                        checkDirectory(data.get(position).getChatImage(), iv_Receive, ll_Download, txt_DownloadSize);
                        iv_Receive.setTag(data.get(position));
                        iv_Receive.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                GetGroupChatDetail getGroupChatDetail = (GetGroupChatDetail) view.getTag();

                                // Visibility of the download bar is the only
                                // downloaded/not-downloaded flag. The download task hides it in
                                // onPreExecute, so a tap during or after a successful download
                                // takes the full-screen branch.
                                if (ll_Download.getVisibility() == View.VISIBLE) {
                                    new ImageDownloadWithProgressDialog(iv_Receive, pb_Receive, ll_Download, getGroupChatDetail).execute(Constants.str_ImageUrl + getGroupChatDetail.getChatImage());
                                } else {
                                    Bundle b = new Bundle();
                                    b.putString("ImageUrl", getGroupChatDetail.getChatImage());
                                    Intent i_FullScreen = new Intent(context, ActivityFullScreen.class);
                                    i_FullScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    i_FullScreen.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    i_FullScreen.putExtras(b);
                                    context.startActivity(i_FullScreen);
                                }
                            }
                        });
                    }

                    if (data.get(position).getChatType().equals("V")) {
                        rl_From.setVisibility(View.GONE);
                        rl_To.setVisibility(View.GONE);
                        rl_ReceiveImage.setVisibility(View.GONE);
                        rl_ReceiveVideo.setVisibility(View.VISIBLE);
                        Log.e("Video_inGroup", data.get(position).getChatVideo());
                        checkDirectoryVideo(data.get(position).getChatVideo(), iv_ReceiveVideo, ll_DownlaodVideo, txt_DownloadSizeVideo);
                        iv_ReceiveVideo.setTag(data.get(position));
                        iv_ReceiveVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                GetGroupChatDetail getGroupChatDetail = (GetGroupChatDetail) view.getTag();

                                if (ll_DownlaodVideo.getVisibility() == View.VISIBLE) {
                                    // The remote address is Constants.str_VideoUrl plus the stored
                                    // name; the task saves the file under the same name in
                                    // Test/Video.
                                    new VideoDownloadWithProgressDialog(iv_ReceiveVideo, pb_ReceiveVideo, ll_DownlaodVideo, getGroupChatDetail).execute(Constants.str_VideoUrl + getGroupChatDetail.getChatVideo());
                                } else {

                                    // This folder must stay the same as in checkDirectoryVideo and
                                    // VideoDownloadWithProgressDialog, or a finished download
                                    // would not be found here.
                                    String IMAGE_DIRECTORY_NAME = "Test/Video";
                                    File videoFile = new File(Environment.getExternalStorageDirectory() + File.separator + IMAGE_DIRECTORY_NAME + File.separator + getGroupChatDetail.getChatVideo());
                                    // If the file is missing, the tap does nothing.
                                    if (videoFile.exists()) {
                                        Uri fileUri = Uri.fromFile(videoFile);
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        // The MIME type is guessed from the file name's extension,
                                        // so the viewer that opens depends on that extension.
                                        intent.setDataAndType(fileUri, URLConnection.guessContentTypeFromName(fileUri.toString()));
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        });

                    }

                    if (data.get(position).getCreatedAt() != null && !data.get(position).getCreatedAt().equals("")) {
                        String str_GetDiffernce = getTimeDiffence(data.get(position).getCreatedAt());
                        txt_ToMsgDate.setText(str_GetDiffernce);
                    }

                    // Only received rows show a sender name; an empty or null name leaves the
                    // label's default text.
                    if (data.get(position).getName() != null && !data.get(position).getName().equals("")) {
                        String str_senderName = data.get(position).getName();
                        txt_ToSenderName.setText(str_senderName);
                    }

                    // Received media messages usually have no text, so this hides the empty text
                    // bubble next to them.
                    if (data.get(position).getChatText() == null || data.get(position).getChatText().equals("")) {
                        rl_To.setVisibility(View.GONE);
                    }

                }

            }


            // This block runs for every row and sets both the sent and received text views,
            // overriding the text set above.
            String fullText = data.get(position).getChatText();
            if (fullText == null) fullText = "";
            // getText().toString() returns a String, so the real test is whether the search box is
            // empty.
            if (ActivityGroupChatDetail.edt_Search.getText().toString() != null && !ActivityGroupChatDetail.edt_Search.getText().toString().isEmpty()) {
                // Matching is case-insensitive through Locale.US lower-casing and uses the raw
                // chat text. For "Hello World" and search "wor", startPos is 6 and endPos 9, so
                // "Wor" is highlighted.
                int startPos = fullText.toLowerCase(Locale.US).indexOf(ActivityGroupChatDetail.edt_Search.getText().toString().toLowerCase(Locale.US));
                int endPos = startPos + ActivityGroupChatDetail.edt_Search.getText().toString().length();

                // Only the first match is highlighted. A highlighted row shows the raw text
                // without decodeUnicode, while a row with no match shows the decoded text.
                if (startPos != -1) {
                    Spannable spannable = new SpannableString(fullText);
                    // A single empty state set matches every view state, so the colour is blue in
                    // all states.
                    ColorStateList blueColor = new ColorStateList(new int[][]{new int[]{}}, new int[]{Color.BLUE});
                    // A null family keeps the current typeface family and a size of -1 keeps the
                    // current text size; only bold style and colour change.
                    TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, blueColor, null);
                    spannable.setSpan(highlightSpan, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    txt_ToMsg.setText(spannable);
                    txt_SentMessage.setText(spannable);
                } else {
                    String fromServerUnicodeDecoded = ExtentionsKtKt.decodeUnicode(fullText);
                    txt_ToMsg.setText(fromServerUnicodeDecoded);
                    txt_SentMessage.setText(fromServerUnicodeDecoded);

                }
            } else {
                String fromServerUnicodeDecoded = ExtentionsKtKt.decodeUnicode(fullText);
                txt_ToMsg.setText(fromServerUnicodeDecoded);
                txt_SentMessage.setText(fromServerUnicodeDecoded);

            }

        }
        // Rows are cached per position until notifyDataSetChanged clears the cache. Until then,
        // later calls return the row unchanged and ignore convertView.
        this.my_view_map.put(position, row);
        // The row's tag is set to its position as an Integer.
        row.setTag(Integer.valueOf(position));
        return row;
    }

    /**
     * Pulls the first frame of a remote video on a background thread and shows it as the thumbnail
     * once the task finishes.
     */
    public class GetVideoThumb extends AsyncTask<Void, Void, Bitmap> {
        ImageView imageView;
        String str_VideoUrl;

        public GetVideoThumb(ImageView iv_receiveVideo, String chatVideo) {
            this.imageView = iv_receiveVideo;
            this.str_VideoUrl = chatVideo;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            String videoPath = Constants.str_VideoUrl + str_VideoUrl;
            MediaMetadataRetriever mediaMetadataRetriever = null;
            Bitmap bitmap = null;
            try {
                mediaMetadataRetriever = new MediaMetadataRetriever();
                // The two-argument form takes an HTTP header map (empty here) and is used for
                // network addresses on API 14 and later.
                if (Build.VERSION.SDK_INT >= 14) mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
                else mediaMetadataRetriever.setDataSource(videoPath);
                // Asks for the frame at time 0 microseconds; failures are only logged and leave
                // the bitmap null.
                bitmap = mediaMetadataRetriever.getFrameAtTime(0);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (mediaMetadataRetriever != null) {
                    // Release runs in finally so the retriever's native resources are freed even
                    // when reading the frame fails.
                    try { mediaMetadataRetriever.release(); } catch (IOException e) { e.printStackTrace(); }
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null frame leaves whatever the image view already shows.
            if (bitmap != null) {
                this.imageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Only the presence of a file named after the video in Test/Video decides the state. If it is
     * missing, the row shows the download bar, a remote first-frame thumbnail and the remote size;
     * if present, it shows a local thumbnail.
     */
    private void checkDirectoryVideo(String chatVideo, ImageView iv_ReceiveVideo, LinearLayout ll_DownlaodVideo, TextView txt_DownloadSizeVideo) {
        String IMAGE_DIRECTORY_NAME = "Test/Video";
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + File.separator + IMAGE_DIRECTORY_NAME + File.separator + chatVideo);
        if (!mediaStorageDir.exists()) {
            //not downloaded yet
            Log.e("Directory", "Exist");
            ll_DownlaodVideo.setVisibility(View.VISIBLE);
            new GetVideoThumb(iv_ReceiveVideo, chatVideo).execute();

            // The size label comes from the Content-Length, read on a background thread. A failed
            // connection leaves the label unchanged.
            Uttils.showRemoteFileSize(Constants.str_VideoUrl + chatVideo, txt_DownloadSizeVideo);
        } else {
            //its been already download
            ll_DownlaodVideo.setVisibility(View.GONE);
            Log.e("Directory", "Not Exist");
            try {
                // MINI_KIND asks for a reduced-size thumbnail from the local file; any exception
                // is swallowed and the image stays unchanged.
                Bitmap thumb = ThumbnailUtils.createVideoThumbnail(Environment.getExternalStorageDirectory() + File.separator + IMAGE_DIRECTORY_NAME + File.separator + chatVideo, MediaStore.Video.Thumbnails.MINI_KIND);
                iv_ReceiveVideo.setImageBitmap(thumb);
                ll_DownlaodVideo.setVisibility(View.GONE);
            } catch (Exception ex) {
            }
        }

    }

    /**
     * Downloads one video into Test/Video with a progress bar. The download bar is hidden while it
     * runs and shown again if it fails.
     */
    public class VideoDownloadWithProgressDialog extends AsyncTask<String, String, String> {

        /**
         * Set once the target file is known, so the catch block can delete a half-written file; it
         * stays null if the failure happens earlier.
         */
        File partialFile;
        boolean failed;

        ImageView iv_Receive;
        ProgressBar pb_Receive;
        LinearLayout ll_Download;
        GetGroupChatDetail getGroupChatDetail;

        public VideoDownloadWithProgressDialog(ImageView iv_receive, ProgressBar pb_Receive, LinearLayout ll_Download, GetGroupChatDetail getGroupChatDetail) {
            this.iv_Receive = iv_receive;
            this.pb_Receive = pb_Receive;
            this.getGroupChatDetail = getGroupChatDetail;
            this.ll_Download = ll_Download;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, swapping the download bar for the
            // progress bar.
            pb_Receive.setVisibility(View.VISIBLE);
            ll_Download.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... aurl) {
            try {
                // These assignments go to adapter fields, not task fields, so they share state
                // with any other running download task.
                url = new URL(aurl[0]);
                urlconnection = url.openConnection();
                urlconnection.connect();
                // The size comes from this first connection, while the bytes below are read
                // through a second connection opened by openStream.
                FileSize = urlconnection.getContentLength();
                inputstream = new BufferedInputStream(url.openStream());
                int count;
                totalSize = 0;

                // The trailing slash means this path ends in a doubled separator once
                // File.separator is added; File normalizes that away.
                String IMAGE_DIRECTORY_NAME = "Test/Video/";
                File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + File.separator + IMAGE_DIRECTORY_NAME);

                // Create app directory if not exists
                if (!mediaStorageDir.exists()) {
                    // mkdirs creates missing parent folders as well; a false result becomes an
                    // IOException so the catch block marks the task failed.
                    if (!mediaStorageDir.mkdirs()) {
                        throw new IOException("Oops! Failed create directory ");
                    }
                }


                File file = new File(mediaStorageDir, getGroupChatDetail.getChatVideo());
                // A name that resolves outside the folder stops the task before any file is
                // created; failed stays false in that case.
                if (!isInsideDirectory(mediaStorageDir, file)) {
                    inputstream.close();
                    return null;
                }
                Log.e("file", file.toString());
                partialFile = file;
                outputstream = new FileOutputStream(file);

                while ((count = inputstream.read(dataArray)) != -1) {
                    totalSize += count;

                    // The percentage is computed in long arithmetic before the int cast. For
                    // example, 512000 of 2048000 bytes gives 51200000 / 2048000 = 25. An unknown
                    // size (-1) or zero skips progress updates.
                    if (FileSize > 0) {
                        publishProgress("" + (int) ((totalSize * 100) / FileSize));
                    }

                    outputstream.write(dataArray, 0, count);
                }
                outputstream.flush();
                outputstream.close();
                inputstream.close();

            } catch (Exception e) {
                e.printStackTrace();
                closeQuietly(outputstream);
                closeQuietly(inputstream);
                if (partialFile != null) partialFile.delete();
                failed = true;
            }
            return null;

        }


        @Override
        protected void onProgressUpdate(String... progress) {
            // Progress arrives as a decimal string from publishProgress and is parsed back to an
            // int for the bar.
            pb_Receive.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused) {

            // Runs whether or not the download succeeded; a failure brings the download bar back.
            pb_Receive.setVisibility(View.GONE);
            if (failed) {
                ll_Download.setVisibility(View.VISIBLE);
                Uttils.showToast(context, "Download failed");
            } else {
                Uttils.showToast(context, "Download Successfully");
            }
        }
    }


    /**
     * Image counterpart of checkDirectoryVideo, keyed on a file named fileName in Test/Image.
     */
    private void checkDirectory(String fileName, ImageView iv_date, LinearLayout ll_Download, TextView txt_DownloadSize) {

        String IMAGE_DIRECTORY_NAME = "Test/Image";
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + File.separator + IMAGE_DIRECTORY_NAME + File.separator + fileName);
        if (!mediaStorageDir.exists()) {
            //not downloaded yet

            Log.e("Directory", "Exist");
            ll_Download.setVisibility(View.VISIBLE);
            // The remote image is loaded at only 18 by 18 pixels as a preview and shows the
            // placeholder drawable if loading fails.
            Glide.with(context)
                    .load(Constants.str_ImageUrl + fileName)
                    .override(18, 18)
                    .error(R.drawable.placeholder)
                    .centerCrop()
                    .into(iv_date);
            // The remote size label is filled on a background thread; if that fails, the label
            // stays unchanged.
            Uttils.showRemoteFileSize(Constants.str_ImageUrl + fileName, txt_DownloadSize);
        } else {
            //its been already download

            ll_Download.setVisibility(View.GONE);
            String GetPath = Environment.getExternalStorageDirectory() + File.separator + IMAGE_DIRECTORY_NAME + File.separator + fileName;
            // createFromPath returns null when the file cannot be decoded, which clears the image
            // view.
            iv_date.setImageDrawable(Drawable.createFromPath(GetPath));
            ll_Download.setVisibility(View.GONE);
            Log.e("Directory", "Not Exist");

        }
    }

    /**
     * Same flow as VideoDownloadWithProgressDialog, but it saves into Test/Image under the chat
     * image name. It only changes progress, bar visibility and a toast, not the image view.
     */
    public class ImageDownloadWithProgressDialog extends AsyncTask<String, String, String> {

        File partialFile;
        boolean failed;

        ImageView iv_Receive;
        ProgressBar pb_Receive;
        LinearLayout ll_Download;
        GetGroupChatDetail getGroupChatDetail;

        public ImageDownloadWithProgressDialog(ImageView iv_receive, ProgressBar pb_Receive, LinearLayout ll_Download, GetGroupChatDetail getGroupChatDetail) {
            this.iv_Receive = iv_receive;
            this.pb_Receive = pb_Receive;
            this.getGroupChatDetail = getGroupChatDetail;
            this.ll_Download = ll_Download;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb_Receive.setVisibility(View.VISIBLE);
            ll_Download.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... aurl) {
            try {
                url = new URL(aurl[0]);
                urlconnection = url.openConnection();
                urlconnection.connect();
                // Same two-connection pattern as the video task: the size comes from the first
                // connection and the bytes from openStream.
                FileSize = urlconnection.getContentLength();
                inputstream = new BufferedInputStream(url.openStream());
                int count;
                totalSize = 0;

                String IMAGE_DIRECTORY_NAME = "Test/Image/";
                File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + File.separator + IMAGE_DIRECTORY_NAME);

                // Create app directory if not exists
                if (!mediaStorageDir.exists()) {
                    if (!mediaStorageDir.mkdirs()) {
                        throw new IOException("Oops! Failed create directory ");
                    }
                }


                File file = new File(mediaStorageDir, getGroupChatDetail.getChatImage());
                // Stops before writing when the chat image name resolves outside Test/Image,
                // leaving failed false.
                if (!isInsideDirectory(mediaStorageDir, file)) {
                    inputstream.close();
                    return null;
                }
                Log.e("file", file.toString());
                partialFile = file;
                outputstream = new FileOutputStream(file);

                while ((count = inputstream.read(dataArray)) != -1) {
                    totalSize += count;

                    if (FileSize > 0) {
                        // Same long-based percentage as the video task; it is skipped when the
                        // server reports no length.
                        publishProgress("" + (int) ((totalSize * 100) / FileSize));
                    }

                    outputstream.write(dataArray, 0, count);
                }
                outputstream.flush();
                outputstream.close();
                inputstream.close();

            } catch (Exception e) {
                e.printStackTrace();
                closeQuietly(outputstream);
                closeQuietly(inputstream);
                // Deleting the partial file keeps checkDirectory from finding a truncated image
                // and treating it as downloaded.
                if (partialFile != null) partialFile.delete();
                failed = true;
            }

            return null;
        }


        @Override
        protected void onProgressUpdate(String... progress) {
            // Called on the UI thread with the percentage string from doInBackground.
            pb_Receive.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused) {

            // Runs after failures too; a failure brings the download bar back.
            pb_Receive.setVisibility(View.GONE);
            if (failed) {
                ll_Download.setVisibility(View.VISIBLE);
                Uttils.showToast(context, "Download failed");
            } else {
                Uttils.showToast(context, "Download Successfully");
            }
        }
    }


    /**
     * Starts the contact screen with the file name under an extra key equal to the type. Only
     * "Image" and "Video" do anything; any other type is ignored.
     */
    private void shareData(String type, String text) {
        if (type.equals("Image")) {
            Bundle b = new Bundle();
            b.putString("Image", text);
            Intent i_Contact = new Intent(context, ActivityContact.class);
            i_Contact.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i_Contact.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            i_Contact.putExtras(b);
            context.startActivity(i_Contact);
        }

        if (type.equals("Video")) {
            Bundle b = new Bundle();
            b.putString("Video", text);
            Intent i_Contact = new Intent(context, ActivityContact.class);
            i_Contact.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i_Contact.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            i_Contact.putExtras(b);
            context.startActivity(i_Contact);
        }
    }


    /**
     * Lets the failure path in the download tasks close streams that may be null or already closed
     * without throwing a second exception.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. With dir ending in
     * Test/Image, the name "../Video/a.mp4" resolves into Test/Video, fails the prefix test and
     * returns false.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        // The added separator stops a sibling such as Test/Image2 from passing as a prefix match.
        // It also makes an empty name, which resolves to the folder itself, return false.
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }


    /**
     * Converts the stored timestamp to milliseconds with Uttils.getTimeInLong, then asks
     * Uttils.getTimeAgo for the relative label shown under each bubble.
     */
    private String getTimeDiffence(String maxDate) {
        long getTime = Uttils.getTimeInLong(maxDate);
        String str_Diffence = Uttils.getTimeAgo(getTime, context);
        return str_Diffence;
    }
}
