/*
 * Handles incoming Firebase data messages whose payload carries message, title and image keys.
 * Request titles raise a notification at once. The message is then parsed as JSON holding SenderId
 * and msg. If the open one-to-one chat is with that sender, or the open group screen has that id,
 * the screen refreshes itself. If the chat list fragment is active, the list reloads. Otherwise a
 * system notification that opens ActivityHome is posted. The code relies on static fields of those
 * screens (active, the screen object, sender or group id) as shared state. LoadImage is a separate
 * path that fills a custom notification view with a downloaded picture and posts it.
 */
package com.dranolix.quickchat.FCM;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Base64;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dranolix.quickchat.Activity.ActivityChatDetail;
import com.dranolix.quickchat.Activity.ActivityGroupChatDetail;
import com.dranolix.quickchat.Activity.ActivityHome;
import com.dranolix.quickchat.Fragment.FragmentChat;
import com.dranolix.quickchat.Model.ItemGetFcmData;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.SessionManager;
import com.dranolix.quickchat.Uttils.Uttils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    NotificationManager notificationmanager;
    /**
     * status and remoteViews are written by sendNotification and read by LoadImage.onPostExecute,
     * so LoadImage works on whichever custom notification was built last.
     */
    Notification status;
    RemoteViews remoteViews;
    Bitmap bitmap;

    public MyFirebaseMessagingService() {
    }

    // [START receive_message]
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage != null) {
            Log.e("Message", remoteMessage.toString());
            Log.e("DATA", remoteMessage.getData().toString());
            try {
                Map<String, String> map = remoteMessage.getData();
                JSONObject object = new JSONObject(map);
                // getString throws JSONException when a key is missing, so such a message falls
                // into the empty catch and no notification is shown.
                String msg = object.getString("message");
                String title = object.getString("title");
                String imageUrl = object.getString("image");
                Log.e("MapMessage", msg + " " + title + " " + imageUrl);

                if (title.equals("Send Request")) {
                    // Execution continues after this call. If msg also parses as JSON, a second
                    // notification can follow; it uses the same id 0, so it replaces this one.
                    sendNotification(msg, title, imageUrl, "0", msg);
                }
                if (title.equals("Accept Request")) {
                    sendNotification(msg, title, imageUrl, "0", msg);
                }

                // msg is expected to hold an object such as {"SenderId":"12","msg":"hi"}; plain
                // text throws here and ends the handling.
                JSONObject jsonObject = new JSONObject(msg);
                String str_SendId = jsonObject.getString("SenderId");
                String str_SenderMessage = jsonObject.getString("msg");

                Log.e("SenderId", str_SendId);
                // The early return skips the notification only when the chat screen is active and
                // is showing this same sender.
                if (ActivityChatDetail.obj_ChatDetail != null && !ActivityChatDetail.obj_ChatDetail.equals("") && ActivityChatDetail.active) {
                    Log.e("Activity", "" + ActivityChatDetail.str_SenderId);

                    if (ActivityChatDetail.str_SenderId.equals(str_SendId)) {
                        ActivityChatDetail.obj_ChatDetail.getMessage();
                        return;
                    }
                }
                if(ActivityGroupChatDetail.obj_GroupChat != null && !ActivityGroupChatDetail.obj_GroupChat.equals("") && ActivityGroupChatDetail.active){
                    Log.e("Activity", "" + ActivityGroupChatDetail.str_GroupId);

                    // A group screen matches when its group id equals the SenderId field of the
                    // message.
                    if (ActivityGroupChatDetail.str_GroupId.equals(str_SendId)) {
                        ActivityGroupChatDetail.obj_GroupChat.getMessage();
                        return;
                    }

                }
                // While the chat list is in front, any sender only reloads the list and no
                // notification is shown.
                if (FragmentChat.obj_Chat != null && !FragmentChat.obj_Chat.equals("") && FragmentChat.active) {

                    Log.e("Activity", "" + FragmentChat.active);
                    FragmentChat.obj_Chat.getChatListResponse(false);
                    return;

                }
                sendNotification(msg, title, imageUrl, str_SendId, str_SenderMessage);

            } catch (Exception e) {
            }

            // This block runs after every message, even one whose parsing failed. It downloads the
            // bitmap synchronously on the calling thread.
            SessionManager session = new SessionManager(getApplicationContext());
            if (session.getNotification()) {

                String url = "https://acadgild.com/images/android-new.png";
                bitmap = getBitmapfromUrl(url);

                Log.e("Notification", "" + session.getNotification());
            }

        }
    }

    // [END receive_message]
    /*--> Start convert Standard JSON and replace is blank <--*/
    public String convertStandardJSONString(String data_json) {
        // Removes every backslash, then unquotes embedded objects: {"a":"{"b":1}","c":2} becomes
        // {"a":{"b":1},"c":2}.
        data_json = data_json.replace("\\", "");
        data_json = data_json.replace("\"{", "{");
        data_json = data_json.replace("}\",", "},");
        data_json = data_json.replace("}\"", "}");
        return data_json;
    }

    private void sendNotification(String msg, String title, String imageUrl, String str_SenderId, String str_SenderMessage) {

        String message, encodedMessage;
        ItemGetFcmData obj_ItemGetFcmData = new ItemGetFcmData();
        obj_ItemGetFcmData.setStr_SenderId(str_SenderId);
        // The custom-view notification built here is kept in the status field and not posted by
        // this method; only the builder notification below is shown.
        remoteViews = new RemoteViews(getPackageName(), R.layout.customnotification);
        Bundle b = new Bundle();
        b.putSerializable("com.dranolix.quickchat.ser.fcm", obj_ItemGetFcmData);
        Intent notificationIntent = new Intent(this, ActivityHome.class);
        notificationIntent.putExtras(b);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // whose extras are replaced, so the latest sender id wins. FLAG_ONE_SHOT lets it fire only
        // once.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        status = new Notification.Builder(this).build();
        status.contentView = remoteViews;
        status.bigContentView = remoteViews;
        status.flags = Notification.FLAG_AUTO_CANCEL;
        status.icon = R.mipmap.app_icon;

        // Doubled backslashes are collapsed, then unescapeJava turns escapes into characters, e.g.
        // the text a\\nb becomes a\nb and then a real line break.
        message = str_SenderMessage.toString().replace("\\\\", "\\");
        encodedMessage = StringEscapeUtils.unescapeJava(message);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.app_icon)
                .setContentTitle(title)
                .setContentText(encodedMessage)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(contentIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 0 means each new notification replaces the one before it.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }


    /*
 *To get a Bitmap image from the URL received
 * */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        // Returns null on any failure, and also when the data is not an image, since decodeStream
        // yields null; the connection is disconnected on every path.
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }


    /**
     * Downloads albumImage when it is a valid URL. On the UI thread it puts the result into
     * remoteViews and posts status under id 101, which is kept apart from the id 0 used by
     * sendNotification.
     */
    public class LoadImage extends AsyncTask<Void, Void, Void> {

        String albumImage;
        Bitmap image = null;

        public LoadImage(String albumImage) {
            this.albumImage = albumImage;
        }

        @Override
        protected Void doInBackground(Void... strings) {
            // A null or empty albumImage leaves image null, so onPostExecute sets a null bitmap.
            if (albumImage != null && !albumImage.equals("")) {
                if (Uttils.isValidUrl(albumImage)) {
                    try {
                        URL url = new URL(albumImage);
                        InputStream input = url.openConnection().getInputStream();
                        image = BitmapFactory.decodeStream(input);
                        input.close();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    byte[] decodedString = Base64.decode("http://media.example/qc/assets/images/1.png", Base64.DEFAULT);
                    image = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            remoteViews.setImageViewBitmap(R.id.imageViewAlbumArt, image);
            notificationmanager.notify(101, status);
        }
    }
}
