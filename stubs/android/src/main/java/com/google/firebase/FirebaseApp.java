// Plain stand-in for Firebase (com.google.firebase:firebase-common), a push service that can't
// reach its servers here. It only keeps the application context for the messaging stand-in.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
  private static FirebaseApp instance;
  private final Context context;

  private FirebaseApp(Context context) {
    this.context = context;
  }

  public static synchronized FirebaseApp initializeApp(Context context) {
    if (instance == null) {
      instance = new FirebaseApp(context.getApplicationContext());
    }
    return instance;
  }

  /** The app set up by initializeApp; the messaging stand-in reads its context. */
  public static synchronized FirebaseApp getInstance() {
    if (instance == null) {
      throw new IllegalStateException("FirebaseApp is not initialized: call FirebaseApp.initializeApp(Context) first");
    }
    return instance;
  }

  public Context getApplicationContext() {
    return context;
  }
}
