/*
 * Renders the rows of a chat conversation list. Each history entry becomes a sent ("S") or
 * received ("R") bubble of text ("T"), image ("I") or video ("V"), with a date header whenever the
 * formatted day differs from the previous entry's. getView builds each row once and caches it by
 * position until notifyDataSetChanged clears the cache. Received media first shows a remote
 * preview and its size; tapping it starts an AsyncTask that streams the file into a folder on
 * external storage, and later taps open the local copy. The download tasks work through the
 * adapter's own stream, buffer and counter fields.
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
import com.dranolix.quickchat.Activity.ActivityChatDetail;
import com.dranolix.quickchat.Activity.ActivityContact;
import com.dranolix.quickchat.Activity.ActivityFullScreen;
import com.dranolix.quickchat.Constants.Constants;
import com.dranolix.quickchat.Model.GetChatHistoryResponse.GetChatHistoryDetail;
import com.dranolix.quickchat.QuickChat;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.Uttils;
import com.dranolix.quickchat.util.ExtentionsKtKt;

import java.io.BufferedInputStream;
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

public class AdapterChatDetail extends BaseAdapter {
    Context context;
    private ImageLoader imageLoader;
    Activity activity;
    /**
     * Holds the caller's list itself, because the constructor assigns the reference rather than
     * copying it. Entries the caller adds become visible once notifyDataSetChanged rebuilds the
     * rows.
     */
    ArrayList<GetChatHistoryDetail> data = new ArrayList<>();
    LayoutInflater mInflater;
    /**
     * Scratch references used only inside getView to compare one entry's day with the entry before
     * it. Every row build overwrites them.
     */
    GetChatHistoryDetail currentItem;
    GetChatHistoryDetail previousItem;
    ActivityChatDetail obj_ChatDetail;
    /**
     * Row views keyed by list position. getView returns the cached view for a position instead of
     * recycling convertView, so each position keeps its own inflated layout, tags and click
     * listeners until the cache is cleared.
     */
    private HashMap<Integer, View> my_view_map = new HashMap<Integer, View>();
    ImageView imageview;
    /**
     * Connection, stream and size state used by the download tasks' doInBackground. These fields
     * live on the adapter rather than on a task, so every download task from this adapter reads
     * and writes the same instances.
     */
    URL url;
    URLConnection urlconnection;
    InputStream inputstream;
    OutputStream outputstream;
    String ImageURL = "https://www.android-examples.com/wp-content/uploads/2016/04/demo_download_image.jpg";
    /**
     * Fixed read buffer, so each loop iteration in a download copies at most 1024 bytes to the
     * file.
     */
    byte data5[] = new byte[1024];
    /**
     * Running byte count of the current download. FileSize takes URLConnection.getContentLength,
     * which is -1 when the server sends no length, and that value switches off progress updates.
     */
    long totalSize = 0;
    int FileSize;
    String GetPath ;

    /**
     * Casts the context to both ActivityChatDetail and Activity, so the context must be that
     * activity; any other context makes this constructor throw ClassCastException.
     * ImageLoader.getInstance() returns the shared Universal Image Loader singleton.
     */
    public AdapterChatDetail(Context context, ArrayList<GetChatHistoryDetail> list_chatHistory) {
        this.context = context;
        obj_ChatDetail = (ActivityChatDetail) context;
        this.data = list_chatHistory;
        mInflater = (LayoutInflater.from(context));
        activity = ((Activity) context);
        imageLoader = ImageLoader.getInstance();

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
        // The position doubles as the id, so an entry's id changes if entries are inserted before
        // it.
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        // Clearing the cached rows first forces getView to inflate and bind every row again.
        // Without this step, rows would keep showing the data they were first built with.
        my_view_map.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A row is built only on a cache miss; convertView is never reused.
        View v = my_view_map.get(position);
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // Passing parent supplies layout params, while attachToRoot false leaves attaching the
            // returned view to the list.
            v = inflater.inflate(R.layout.list_chat_detail, parent, false);

            RelativeLayout rl_FromMain = (RelativeLayout) v.findViewById(R.id.rl_main_from_layout);
            RelativeLayout rl_ToMain = (RelativeLayout) v.findViewById(R.id.rl_main_to_layout);

            final RelativeLayout rl_From = (RelativeLayout) v.findViewById(R.id.rl_fromlayout);
            RelativeLayout rl_To = (RelativeLayout) v.findViewById(R.id.rl_tolayout);

            TextView txt_ToMsg = (TextView) v.findViewById(R.id.txt_msg_to);
            TextView txt_SentMessage = (TextView) v.findViewById(R.id.txt_msg_from);

            Uttils.setupFont(context, txt_ToMsg, "Raleway-Medium.ttf");
            Uttils.setupFont(context, txt_SentMessage, "Raleway-Medium.ttf");

            TextView txt_ToMsgDate = (TextView) v.findViewById(R.id.txt_msg_date_to);
            TextView txt_FromMsgDate = (TextView) v.findViewById(R.id.txt_msg_date_from);

            RelativeLayout rl_SentImage = (RelativeLayout) v.findViewById(R.id.rl_fromlayout_image);
            RelativeLayout rl_ReceiveImage = (RelativeLayout) v.findViewById(R.id.rl_to_layout_image);
            RelativeLayout rl_SentVideo = (RelativeLayout) v.findViewById(R.id.rl_fromlayout_Video);
            RelativeLayout rl_ReceiveVideo = (RelativeLayout) v.findViewById(R.id.rl_to_layout_Video);

            TextView txt_HeaderDate = (TextView) v.findViewById(R.id.txt_HeaderDate);
            TextView txt_DownloadSize = (TextView) v.findViewById(R.id.txt_Download);
            TextView txt_DownloadSizeVideo = (TextView) v.findViewById(R.id.txt_Download_Video);

            ImageView iv_Sent = (ImageView) v.findViewById(R.id.iv_Sent);
            final ImageView iv_Receive = (ImageView) v.findViewById(R.id.iv_Receive);
            ImageView iv_SentVideo = (ImageView) v.findViewById(R.id.iv_Sent_Video);
            final ImageView iv_ReceiveVideo = (ImageView) v.findViewById(R.id.iv_Receive_Video);

            final ProgressBar pb_Receive = (ProgressBar) v.findViewById(R.id.pb_Receive);
            final ProgressBar pb_ReceiveVideo = (ProgressBar) v.findViewById(R.id.pb_Receive_Video);

            ImageView iv_ShareReceiveImage = (ImageView) v.findViewById(R.id.iv_Share_Receive_Image);
            ImageView iv_ShareSentImage = (ImageView) v.findViewById(R.id.iv_Share_Sent_Image);
            ImageView iv_ShareReceiveVideo = (ImageView) v.findViewById(R.id.iv_Share_Receive_Video);
            ImageView iv_ShareSentVideo = (ImageView) v.findViewById(R.id.iv_Share_Sent_Video);

            ImageView iv_SendMessageStatus=(ImageView)v.findViewById(R.id.iv_sender_tick);

            final LinearLayout ll_Date = (LinearLayout) v.findViewById(R.id.ll_Date);
            LinearLayout ll_Chat = (LinearLayout) v.findViewById(R.id.ll_Chat);

            final LinearLayout ll_Download = (LinearLayout) v.findViewById(R.id.ll_FileSize);
            final LinearLayout ll_DownlaodVideo = (LinearLayout) v.findViewById(R.id.ll_FileSize_Video);

            // Each share button carries its entry as a tag, so the click handler reads the entry
            // the row was built for.
            iv_ShareSentImage.setTag(data.get(position));
            iv_ShareSentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GetChatHistoryDetail getChatHistoryDetail = (GetChatHistoryDetail) view.getTag();
                    // Image shares pass the chat image name as stored on the entry, without any
                    // base URL.
                    shareData("Image", getChatHistoryDetail.getChatImage());
                }
            });

            iv_ShareReceiveImage.setTag(data.get(position));
            iv_ShareReceiveImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GetChatHistoryDetail getChatHistoryDetail = (GetChatHistoryDetail) view.getTag();
                    shareData("Image", getChatHistoryDetail.getChatImage());
                }
            });

            iv_ShareReceiveVideo.setTag(data.get(position));
            iv_ShareReceiveVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GetChatHistoryDetail getChatHistoryDetail = (GetChatHistoryDetail) view.getTag();
                    Log.e("ShareVideo", getChatHistoryDetail.getChatVideo());
                    shareData("Video", getChatHistoryDetail.getChatVideo());
                }
            });

            iv_ShareSentVideo.setTag(data.get(position));
            iv_ShareSentVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GetChatHistoryDetail getChatHistoryDetail = (GetChatHistoryDetail) view.getTag();
                    Log.e("ShareVideo", getChatHistoryDetail.getChatVideo());
                    shareData("Video", getChatHistoryDetail.getChatVideo());
                }
            });

            // This entry's day in the "MMM dd yyyy" pattern. It is used both to decide whether a
            // header is needed and to compare with today.
            final String str_CovertDate;

            try{
                // Any exception here is swallowed, and currentItem then keeps whatever the
                // previous row build left in it.
                currentItem = (GetChatHistoryDetail) getItem(position);
            }catch (Exception e){

            }

            // For position 0, getItem(-1) makes ArrayList.get throw an index exception. The catch
            // turns that into null, so the first row is treated as the start of a new day.
            try {
                previousItem = (GetChatHistoryDetail) getItem(position - 1);
            } catch (Exception e) {
                previousItem = null;
            }

            // The first row always shows its header. The header reads "Today" when the formatted
            // day equals today's date formatted the same way; otherwise it shows the formatted
            // day.
            if (previousItem == null) {
                previousItem = currentItem;
                Log.e("MyCondition", "True");
                str_CovertDate = Uttils.convertDateTime("yyyy-MM-dd HH:mm:ss", "MMM dd yyyy", currentItem.getCreatedAt());
                ll_Date.setVisibility(View.VISIBLE);
                ll_Chat.setVisibility(View.VISIBLE);
                SimpleDateFormat s = new SimpleDateFormat("MMM dd yyyy");
                String getCurrentDate = s.format(new Date());
                Log.e("MainActivity","Current Timestamp: " + getCurrentDate);
                if (getCurrentDate.equals(str_CovertDate)){
                    txt_HeaderDate.setText("Today");
                }else {
                    txt_HeaderDate.setText(str_CovertDate);
                }
            } else {
                str_CovertDate = Uttils.convertDateTime("yyyy-MM-dd HH:mm:ss", "MMM dd yyyy", currentItem.getCreatedAt());
                final String str_PreviousCovertDate = Uttils.convertDateTime("yyyy-MM-dd HH:mm:ss", "MMM dd yyyy", previousItem.getCreatedAt());
                // Same day as the previous entry, so the header is hidden and consecutive rows
                // from one day sit under the first row's header. For example, entries created at
                // 09:00 and 17:00 on one day format to the same string, and only the earlier row
                // shows a header.
                if (str_CovertDate.equals(str_PreviousCovertDate)) {
                    Log.e("MyCondition", "True");
                    ll_Date.setVisibility(View.GONE);
                    ll_Chat.setVisibility(View.VISIBLE);
                    txt_HeaderDate.setText(str_CovertDate);
                } else {
                    Log.e("MyCondition", "False");
                    ll_Date.setVisibility(View.VISIBLE);
                    ll_Chat.setVisibility(View.VISIBLE);
                    SimpleDateFormat s = new SimpleDateFormat("MMM dd yyyy");
                    String getCurrentDate = s.format(new Date());
                    Log.e("MainActivity","Current Timestamp: " + getCurrentDate);
                    if (getCurrentDate.equals(str_CovertDate)){
                        txt_HeaderDate.setText("Today");
                    }else {
                        txt_HeaderDate.setText(str_CovertDate);
                    }
                }
                // This assignment only changes the field. The next row build reloads previousItem
                // from position - 1 anyway.
                previousItem = currentItem;
            }

            // A direction that is null, empty, or anything other than "S" or "R" gets no bubble
            // setup, and the row keeps the layout's default visibility.
            if (data.get(position).getMessage() == null || data.get(position).getMessage() == "") {
                //  Nothing

            } else {

                // Sent message: uses the from-side layouts and the delivery tick.
                if (data.get(position).getMessage().equals("S")) {

                    // A sent message with no text, such as a media-only message, hides the text
                    // bubble.
                    if (data.get(position).getChatText() == null || data.get(position).getChatText().equals("")) {
                        rl_From.setVisibility(View.GONE);
                    }

                    // "R": the other user has read the message; otherwise it is still unread.
                    if(data.get(position).getUnreadMsg()!=null && !data.get(position).getUnreadMsg().equals("")) {
                        if (data.get(position).getUnreadMsg().equals("R")) {
                            iv_SendMessageStatus.setImageDrawable(context.getResources().getDrawable(R.mipmap.read_tick));
                        } else {
                            iv_SendMessageStatus.setImageDrawable(context.getResources().getDrawable(R.mipmap.send_tick));
                        }
                    }
                    if (data.get(position).getChatType().equals("") || data.get(position).getChatType() == null) {
                        //   Nothing
                    } else {

                        // Text message
                        if (data.get(position).getChatType().equals("T")) {
                            // The text set in this branch is replaced by the search-highlight
                            // block at the end of getView, which writes both text views last.
                            rl_FromMain.setVisibility(View.VISIBLE);
                            rl_ToMain.setVisibility(View.GONE);

                            rl_SentImage.setVisibility(View.GONE);

                            rl_ReceiveImage.setVisibility(View.GONE);
                            rl_ReceiveVideo.setVisibility(View.GONE);

                            String fromServerUnicodeDecoded = ExtentionsKtKt.decodeUnicode(data.get(position).getChatText().toString());
                            Log.e("sentText", fromServerUnicodeDecoded);
                            txt_SentMessage.setText(fromServerUnicodeDecoded);
                        }

                        // Image message
                        if (data.get(position).getChatType().equals("I")) {
                            // Sent image: both text bubbles are hidden and the sent image panel is
                            // shown. The picture is always loaded from the base image URL plus the
                            // stored name; sent images are not looked up in local storage.
                            rl_From.setVisibility(View.GONE);
                            rl_To.setVisibility(View.GONE);
                            rl_SentImage.setVisibility(View.VISIBLE);
                            rl_ReceiveVideo.setVisibility(View.GONE);

                            if (data.get(position).getChatImage() != null && !data.get(position).getChatImage().equals("")) {

                                imageLoader.displayImage(Constants.str_ImageUrl + data.get(position).getChatImage(), iv_Sent, QuickChat.getProductImageDisplayOption(context));
                            }

                            // A tap opens ActivityFullScreen, passing the stored image name (not a
                            // full URL) under "ImageUrl". The intent also carries the CLEAR_TOP
                            // and NO_ANIMATION flags.
                            iv_Sent.setTag(data.get(position));
                            iv_Sent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    GetChatHistoryDetail getChatHistoryDetail = (GetChatHistoryDetail) view.getTag();
                                    if (getChatHistoryDetail != null) {
                                        Bundle b = new Bundle();
                                        b.putString("ImageUrl", getChatHistoryDetail.getChatImage());
                                        Intent i_FullScreen = new Intent(context, ActivityFullScreen.class);
                                        i_FullScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        i_FullScreen.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        i_FullScreen.putExtras(b);
                                        context.startActivity(i_FullScreen);
                                    }
                                }
                            });
                        }

                        // Video message
                        if (data.get(position).getChatType().equals("V")) {
                            // A sent video goes through the same local-or-remote thumbnail logic
                            // as a received video, including the download-size label.
                            rl_From.setVisibility(View.GONE);
                            rl_To.setVisibility(View.GONE);
                            rl_SentImage.setVisibility(View.GONE);
                            rl_SentVideo.setVisibility(View.VISIBLE);

                            checkDirectoryVideo(data.get(position).getChatVideo(), (ImageView) iv_SentVideo, ll_DownlaodVideo, txt_DownloadSizeVideo);
                        }
                    }

                    if (data.get(position).getCreatedAt() != null && !data.get(position).getCreatedAt().equals("")) {
                        String str_GetDiffernce = getTimeDiffence(data.get(position).getCreatedAt());
                        txt_FromMsgDate.setText(str_GetDiffernce);
                    }
                    Log.i("Sent", "" + data.get(position).getChatText());
                }

                // Received message: shows the to-side container and hides the from-side one before
                // the type-specific setup.
                if (data.get(position).getMessage().equals("R")) {
                    rl_ToMain.setVisibility(View.VISIBLE);
                    rl_FromMain.setVisibility(View.GONE);

                    if (data.get(position).getChatType().equals("T")) {

                        rl_ToMain.setVisibility(View.VISIBLE);
                        rl_FromMain.setVisibility(View.GONE);

                        rl_SentImage.setVisibility(View.GONE);

                        rl_ReceiveImage.setVisibility(View.GONE);
                        rl_ReceiveVideo.setVisibility(View.GONE);

                        // Received text is decoded, trimmed through Uttils, then unescaped, in
                        // that order. The search block below still writes the final text of this
                        // view.
                        txt_ToMsg.setText(ExtentionsKtKt.unescapeChatText
                                (Uttils.getTrimmedStringFromAPI(
                                        ExtentionsKtKt.decodeUnicode(data.get(position).getChatText()))));
                    }

                    // Image message and its click listener
                    if (data.get(position).getChatType().equals("I")) {
                        rl_From.setVisibility(View.GONE);
                        rl_To.setVisibility(View.GONE);
                        rl_ReceiveImage.setVisibility(View.VISIBLE);
                        rl_ReceiveVideo.setVisibility(View.GONE);

                        // checkDirectory decides whether the download bar is visible. The click
                        // handler below reads that visibility to choose between downloading and
                        // opening full screen.
                        checkDirectory(data.get(position).getChatImage(), (ImageView) iv_Receive, ll_Download, txt_DownloadSize);
                        iv_Receive.setTag(data.get(position));
                        iv_Receive.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                GetChatHistoryDetail getChatHistoryDetail = (GetChatHistoryDetail) view.getTag();
                                // A visible download bar means there is no local copy yet, so the
                                // tap starts ImageDownloadWithProgressDialog with the server URL.
                                // The task leaves the bar hidden on success, so the next tap takes
                                // the full-screen branch instead.
                                if (ll_Download.getVisibility() == View.VISIBLE) {

                                    new ImageDownloadWithProgressDialog((ImageView) iv_Receive, (ProgressBar) pb_Receive, ll_Download, getChatHistoryDetail).execute(Constants.str_ImageUrl + getChatHistoryDetail.getChatImage());
                                } else {

                                    Bundle b = new Bundle();
                                    b.putString("ImageUrl", getChatHistoryDetail.getChatImage());
                                    Intent i_FullScreen = new Intent(context, ActivityFullScreen.class);
                                    i_FullScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    i_FullScreen.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    i_FullScreen.putExtras(b);
                                    context.startActivity(i_FullScreen);
                                }
                            }
                        });
                    }

                    // Video message and its click listener
                    if (data.get(position).getChatType().equals("V")) {
                        rl_From.setVisibility(View.GONE);
                        rl_To.setVisibility(View.GONE);
                        rl_ReceiveImage.setVisibility(View.GONE);
                        rl_ReceiveVideo.setVisibility(View.VISIBLE);

                        Log.e("Video", data.get(position).getChatVideo());
                        // Sets the download bar's visibility and the thumbnail; the click handler
                        // below branches on that same visibility.
                        checkDirectoryVideo(data.get(position).getChatVideo(), (ImageView) iv_ReceiveVideo, ll_DownlaodVideo, txt_DownloadSizeVideo);

                        iv_ReceiveVideo.setTag(data.get(position));
                        iv_ReceiveVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                GetChatHistoryDetail getChatHistoryDetail = (GetChatHistoryDetail) view.getTag();
                                // Same rule as for images: a visible bar starts
                                // VideoDownloadWithProgressDialog with the video base URL plus the
                                // stored name. Otherwise the local copy is opened.
                                if (ll_DownlaodVideo.getVisibility() == View.VISIBLE) {

                                    new VideoDownloadWithProgressDialog((ImageView) iv_ReceiveVideo, (ProgressBar) pb_ReceiveVideo, ll_DownlaodVideo, getChatHistoryDetail).execute(Constants.str_VideoUrl + getChatHistoryDetail.getChatVideo());
                                } else {
                                    // This folder must match the one used by checkDirectoryVideo
                                    // and the video download task, or a downloaded file would not
                                    // be found.
                                    String IMAGE_DIRECTORY_NAME = "Test/Video";
                                    File videoFile = new File(Environment.getExternalStorageDirectory()
                                            + File.separator + IMAGE_DIRECTORY_NAME + File.separator + getChatHistoryDetail.getChatVideo());

                                    // Check for the existence of file
                                    if (videoFile.exists()) {
                                        Uri uri = Uri.fromFile(videoFile);
                                        Intent intent = new Intent();
                                        intent.setAction(android.content.Intent.ACTION_VIEW);
                                        // The MIME type is guessed from the file name's extension,
                                        // and a system viewer is chosen through ACTION_VIEW. When
                                        // the local file is missing, the tap does nothing.
                                        intent.setDataAndType(uri, URLConnection.guessContentTypeFromName(uri.toString()));
                                        context.startActivity(intent);

                                    }
                                }
                            }
                        });
                    }

                    // Time ago from the message's creation date
                    if (data.get(position).getCreatedAt() != null && !data.get(position).getCreatedAt().equals("")) {
                        String str_GetDiffernce = getTimeDiffence(data.get(position).getCreatedAt());
                        txt_ToMsgDate.setText(str_GetDiffernce);
                    }

                    // Hide the text bubble when the message has no text
                    if (data.get(position).getChatText() == null || data.get(position).getChatText().equals("")) {
                        rl_To.setVisibility(View.GONE);
                    }
                }
            }

            // Highlight the search term in the message text
            String fullText=data.get(position).getChatText() == null ? "" : data.get(position).getChatText();

            // The search term comes from ActivityChatDetail's static search field. Only the first
            // case-insensitive match is highlighted.
            if(ActivityChatDetail.edt_Search.getText().toString()!=null && !ActivityChatDetail.edt_Search.getText().toString().isEmpty()) {
                // Example: with fullText "Hello World" and search "world", indexOf on the
                // lower-cased strings gives 6 and endPos is 6 + 5 = 11. Characters 6 to 10
                // ("World") are then styled.
                int strt = fullText.toLowerCase(Locale.US).indexOf(ActivityChatDetail.edt_Search.getText().toString().toLowerCase(Locale.US));
                int endPos = strt + ActivityChatDetail.edt_Search.getText().toString().length();

                if (strt != -1) // If not -1, then the text is found
                {
                    // The highlighted string is the raw chat text; unlike the other branches, it
                    // does not go through decodeUnicode.
                    Spannable spannableString = new SpannableString(fullText);

                    // A ColorStateList whose only state set is empty matches every view state, so
                    // the span is blue in every state.
                    ColorStateList blueColor =
                            new ColorStateList(new int[][]{new int[]{}}, new int[]{Color.BLUE});
                    // A text size of -1 leaves the view's own size in place; only the bold style
                    // and the colour change.
                    TextAppearanceSpan highlightSpan =
                            new TextAppearanceSpan(null, Typeface.BOLD, -1, blueColor, null);
                    spannableString.setSpan(highlightSpan, strt, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    txt_ToMsg.setText(spannableString);
                    txt_SentMessage.setText(spannableString);
                }else {

                    // No match: both views show the decoded text, just as when no search is
                    // entered.
                    String fromServerUnicodeDecoded = ExtentionsKtKt.decodeUnicode(fullText);
                    txt_ToMsg.setText(fromServerUnicodeDecoded);
                    txt_SentMessage.setText(fromServerUnicodeDecoded);
                }
            }else {
                String fromServerUnicodeDecoded = ExtentionsKtKt.decodeUnicode(fullText);
                txt_ToMsg.setText(fromServerUnicodeDecoded);
                txt_SentMessage.setText(fromServerUnicodeDecoded);
            }
        }
        // Every built row is cached under its position and tagged with that position.
        my_view_map.put(position, v);
        v.setTag(position);
        return v;
    }

    // Whether the file resolves to a location within the given directory
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    // Time-ago text for a message timestamp
    private String getTimeDiffence(String maxDate) {

        // Uttils turns the timestamp string into a long, then into localised time-ago wording.
        // Callers pass only non-null, non-empty timestamps.
        long getTime = Uttils.getTimeInLong(maxDate);
        String str_Diffence = Uttils.getTimeAgo(getTime, context);
        return str_Diffence;
    }

    /**
     * Hands the stored media name to ActivityContact under the extra key "Image" or "Video". Any
     * other type starts nothing.
     */
    public void shareData(String type, String text) {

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

    // Shows the downloaded image if present, otherwise a small preview and the download size
    private void checkDirectory(String fileName, ImageView iv_date, LinearLayout ll_Download, TextView txt_DownloadSize) {

        // Local copies are looked up under external storage at Test/Image/<name>, the same place
        // ImageDownloadWithProgressDialog writes.
        String IMAGE_DIRECTORY_NAME = "Test/Image";

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + File.separator + IMAGE_DIRECTORY_NAME + File.separator + fileName);

        if (!mediaStorageDir.exists()) {
            Log.e("Directory", "Exist");
            ll_Download.setVisibility(View.VISIBLE);
            // Missing locally: Glide loads the remote image scaled to 18x18 pixels as a tiny
            // preview, with a placeholder on error. Uttils then fills the label with the remote
            // file size.
            Glide.with(context).load(Constants.str_ImageUrl+fileName).override(18, 18).error(R.drawable.placeholder).centerCrop().into(iv_date);
            Uttils.showRemoteFileSize(Constants.str_ImageUrl + fileName, txt_DownloadSize);
        } else {
            ll_Download.setVisibility(View.GONE);
            String GetPath = Environment.getExternalStorageDirectory()
                    + File.separator + IMAGE_DIRECTORY_NAME + File.separator + fileName;
            // Present locally: Drawable.createFromPath decodes the file. It returns null when
            // decoding fails, which clears the view.
            iv_date.setImageDrawable(Drawable.createFromPath(GetPath));
            ll_Download.setVisibility(View.GONE);
            Log.e("Directory", "Not Exist");
        }
    }

    // Shows the thumbnail of the downloaded video if present, otherwise a remote thumbnail and the download size
    private void checkDirectoryVideo(String chatVideo, ImageView iv_ReceiveVideo, LinearLayout ll_DownlaodVideo, TextView txt_DownloadSizeVideo) {

        String IMAGE_DIRECTORY_NAME = "Test/Video";

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + File.separator + IMAGE_DIRECTORY_NAME + File.separator + chatVideo);


        if (!mediaStorageDir.exists()) {
            Log.e("Directory", "Exist");
            ll_DownlaodVideo.setVisibility(View.VISIBLE);

            // Missing locally: a frame is taken from the remote video on a background task, so
            // getView does not wait on the network.
            AdapterChatDetail.GetVideoThumb getVideoThumb = new AdapterChatDetail.GetVideoThumb(iv_ReceiveVideo, chatVideo);
            getVideoThumb.execute();

            Uttils.showRemoteFileSize(Constants.str_VideoUrl + chatVideo, txt_DownloadSizeVideo);
        } else {
            ll_DownlaodVideo.setVisibility(View.GONE);
            Log.e("Directory", "Not Exist");

            // Thumbnail from the downloaded video
            try {
                // ThumbnailUtils reads the local file. Any failure is swallowed and leaves the
                // view's current image.
                Bitmap thumb = ThumbnailUtils.createVideoThumbnail(Environment.getExternalStorageDirectory()
                + File.separator + IMAGE_DIRECTORY_NAME + File.separator + chatVideo, MediaStore.Video.Thumbnails.MINI_KIND);
                iv_ReceiveVideo.setImageBitmap(thumb);
                ll_DownlaodVideo.setVisibility(View.GONE);
            }catch (Exception e){

            }
        }
    }

    /**
     * Downloads one received video into Test/Video on external storage while driving a progress
     * bar. doInBackground returns null on success or the exception text on failure, and
     * onPostExecute uses that value to choose the toast and whether to show the download bar
     * again.
     */
    public class VideoDownloadWithProgressDialog extends AsyncTask<String, String, String> {

        /**
         * Set only after the name check passes, so a rejected name never causes an existing file
         * to be deleted.
         */
        File partialFile;

        ImageView iv_Receive;
        ProgressBar pb_Receive;
        GetChatHistoryDetail getChatHistoryDetail;
        LinearLayout ll_Download;

        public VideoDownloadWithProgressDialog(ImageView iv_receive, ProgressBar pb_Receive, LinearLayout ll_Download, GetChatHistoryDetail getChatHistoryDetail) {

            this.iv_Receive = iv_receive;
            this.pb_Receive = pb_Receive;
            this.getChatHistoryDetail = getChatHistoryDetail;
            this.ll_Download = ll_Download;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background work: it shows the progress bar and
            // hides the download bar that the row's click handler checks.
            pb_Receive.setVisibility(View.VISIBLE);
            ll_Download.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... aurl) {

            try {

                // Two requests are made here. The first connection supplies only the content
                // length, and url.openStream() opens a second connection for the bytes.
                url = new URL(aurl[0]);
                urlconnection = url.openConnection();
                urlconnection.connect();

                FileSize = urlconnection.getContentLength();

                inputstream = new BufferedInputStream(url.openStream());

                String IMAGE_DIRECTORY_NAME = "Test/Video/";

                File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                        + File.separator + IMAGE_DIRECTORY_NAME);

                // mkdirs also creates missing parent folders. A failure is thrown so the catch
                // below reports it like any other error.
                if (!mediaStorageDir.exists()) {
                    if (!mediaStorageDir.mkdirs()) {
                        throw new IOException("Oops! Failed create directory ");
                    }
                }

                File file = new File(mediaStorageDir, getChatHistoryDetail.getChatVideo() );

                // A stored name that would resolve outside the folder is rejected before any file
                // is opened for writing.
                if (!isInsideDirectory(mediaStorageDir, file)) {
                    inputstream.close();
                    throw new IOException("Invalid file name: " + getChatHistoryDetail.getChatVideo());
                }

                Log.e("file", "" + file.toString());

                partialFile = file;
                outputstream = new FileOutputStream(file);

                totalSize = 0;
                while (true) {

                    // read returns up to 1024 bytes, or -1 at end of stream, which ends the loop.
                    int len1 = inputstream.read(data5);

                    if (len1 == -1) {
                        break;
                    }

                    totalSize += len1;
                    if (FileSize > 0) {
                        // The percent is computed in long arithmetic and only when the length is
                        // known. Example: with FileSize 4096, after 1024 bytes the value is 1024 *
                        // 100 / 4096 = 25.
                        publishProgress("" + (int) ((totalSize * 100L) / FileSize));
                    }
                    outputstream.write(data5, 0, len1);

                }

                outputstream.flush();

                outputstream.close();
                inputstream.close();

            } catch (Exception e) {
                // On any failure the streams are closed and the partial file is deleted, so
                // checkDirectoryVideo does not treat a truncated file as downloaded. The exception
                // text is returned as the failure marker.
                e.printStackTrace();
                try { if (outputstream != null) outputstream.close(); } catch (IOException ignored) { }
                try { if (inputstream != null) inputstream.close(); } catch (IOException ignored) { }
                if (partialFile != null) partialFile.delete();
                return e.toString();
            }

            // A null result tells onPostExecute the download succeeded.
            return null;

        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Runs on the UI thread with the percent string produced by publishProgress.
            pb_Receive.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            pb_Receive.setVisibility(View.GONE);
            // On failure the download bar is shown again, so the row's next tap retries the
            // download.
            if (unused != null) {
                ll_Download.setVisibility(View.VISIBLE);
                Uttils.showToast(context, "Download failed");
                return;
            }
            Uttils.showToast(context, "Download Successfully");
        }
    }


    /**
     * Takes the first frame of a remote video off the UI thread and puts it into the given view
     * when a frame is obtained.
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

            // The constructor receives only the stored name; the video base URL is prefixed here.
            String videoPath = Constants.str_VideoUrl + str_VideoUrl;
            Bitmap bitmap = null;
            MediaMetadataRetriever mediaMetadataRetriever = null;
            try {
                mediaMetadataRetriever = new MediaMetadataRetriever();
                // The overload that takes a map of request headers accepts a network URL; here the
                // map is empty. Below API 14 the plain overload is used.
                if (Build.VERSION.SDK_INT >= 14)
                    mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
                else
                    mediaMetadataRetriever.setDataSource(videoPath);
                // getFrameAtTime(0) asks for a frame near the start of the video and returns null
                // when none can be found.
                bitmap = mediaMetadataRetriever.getFrameAtTime(0);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The retriever is released in finally, whether or not extraction succeeded.
                if (mediaMetadataRetriever != null) {
                    try { mediaMetadataRetriever.release(); } catch (IOException e) { e.printStackTrace(); }
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

           // A null frame leaves the view's current image in place.
           if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }


    /**
     * Follows the same download flow as VideoDownloadWithProgressDialog, but writes into
     * Test/Image. On success it leaves the download bar hidden, which sends later taps on the row
     * to the full-screen view.
     */
    public class ImageDownloadWithProgressDialog extends AsyncTask<String, String, String> {

        File partialFile;

        ImageView iv_Receive;
        ProgressBar pb_Receive;
        GetChatHistoryDetail getChatHistoryDetail;
        LinearLayout ll_Download;

        public ImageDownloadWithProgressDialog(ImageView iv_receive, ProgressBar pb_Receive, LinearLayout ll_Download, GetChatHistoryDetail getChatHistoryDetail) {

            this.iv_Receive = iv_receive;
            this.pb_Receive = pb_Receive;
            this.getChatHistoryDetail = getChatHistoryDetail;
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

                FileSize = urlconnection.getContentLength();

                inputstream = new BufferedInputStream(url.openStream());

                // The folder must match the one checkDirectory reads; otherwise a finished
                // download would still be treated as missing.
                String IMAGE_DIRECTORY_NAME = "Test/Image/";

                File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                        + File.separator + IMAGE_DIRECTORY_NAME);

                if (!mediaStorageDir.exists()) {
                    if (!mediaStorageDir.mkdirs()) {
                        throw new IOException("Oops! Failed create directory ");
                    }
                }

                File file = new File(mediaStorageDir, getChatHistoryDetail.getChatImage() );

                // Rejects a stored image name that would resolve outside Test/Image before any
                // file is created.
                if (!isInsideDirectory(mediaStorageDir, file)) {
                    inputstream.close();
                    throw new IOException("Invalid file name: " + getChatHistoryDetail.getChatImage());
                }

                Log.e("file", "" + file.toString());

                partialFile = file;
                outputstream = new FileOutputStream(file);

                totalSize = 0;
                while (true) {

                    int len1 = inputstream.read(data5);

                    if (len1 == -1) {
                        break;

                    }

                    totalSize += len1;

                    if (FileSize > 0) {
                        // Published only when the server reported a length, because a -1 length
                        // would make the percent meaningless.
                        publishProgress("" + (int) ((totalSize * 100L) / FileSize));
                    }

                    outputstream.write(data5, 0, len1);

                }

                outputstream.flush();

                outputstream.close();
                inputstream.close();

            } catch (Exception e) {
                e.printStackTrace();
                try { if (outputstream != null) outputstream.close(); } catch (IOException ignored) { }
                try { if (inputstream != null) inputstream.close(); } catch (IOException ignored) { }
                // The partial image is deleted so checkDirectory does not later decode a truncated
                // file as a finished download.
                if (partialFile != null) partialFile.delete();
                return e.toString();
            }

            return null;

        }

        @Override
        protected void onProgressUpdate(String... progress) {
            pb_Receive.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            pb_Receive.setVisibility(View.GONE);
            // On failure the download bar is shown again, so the row's click handler starts a new
            // download on the next tap.
            if (unused != null) {
                ll_Download.setVisibility(View.VISIBLE);
                Uttils.showToast(context, "Download failed");
                return;
            }
            Uttils.showToast(context, "Download Successfully");
        }
    }


}
