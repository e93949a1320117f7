// Plain stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), a push
// service that can't reach its servers here. The token is made on this device, once per install,
// and kept in the app's own preferences; nothing is registered anywhere.
package com.google.firebase.messaging;

import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.UUID;

public final class FirebaseMessaging {
  private static FirebaseMessaging instance;
  private final SharedPreferences preferences;

  private FirebaseMessaging(FirebaseApp app) {
    preferences = app.getApplicationContext().getSharedPreferences("firebase_messaging", 0);
  }

  public static synchronized FirebaseMessaging getInstance() {
    if (instance == null) {
      instance = new FirebaseMessaging(FirebaseApp.getInstance());
    }
    return instance;
  }

  /** A completed task holding this install's token. */
  public synchronized Task<String> getToken() {
    String token = preferences.getString("token", null);
    if (token == null) {
      token = UUID.randomUUID().toString().replace("-", "");
      preferences.edit().putString("token", token).apply();
    }
    return Tasks.forResult(token);
  }
}
