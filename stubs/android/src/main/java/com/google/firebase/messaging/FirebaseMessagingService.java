// Plain stand-in for Firebase Cloud Messaging's service base class (firebase-messaging), a push
// service that can't reach its servers here, so nothing delivers to it but the app's own callers.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

  /** Called with a message for this app. */
  public void onMessageReceived(RemoteMessage message) {
  }

  /** Called when this install's token is made or changed. */
  public void onNewToken(String token) {
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
