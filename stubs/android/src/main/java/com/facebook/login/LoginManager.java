// Plain stand-in for Facebook Login (com.facebook.android:facebook-login), a sign-in service that
// can't be reached here. The device has one stand-in Facebook account, made once per install and
// kept in the app's preferences: a login succeeds at once, on the main thread, with that account's
// token, which the backend takes as the account's identity.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import androidx.activity.result.ActivityResultRegistryOwner;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class LoginManager {
  private static LoginManager instance;
  private final Map<CallbackManager, FacebookCallback<LoginResult>> callbacks = new WeakHashMap<>();

  public static synchronized LoginManager getInstance() {
    if (instance == null) {
      instance = new LoginManager();
    }
    return instance;
  }

  public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
    callbacks.put(callbackManager, callback);
  }

  /** The owner is the activity the login dialog would show over. */
  public void logInWithReadPermissions(ActivityResultRegistryOwner owner,
      CallbackManager callbackManager, Collection<String> permissions) {
    AccessToken token = new AccessToken(account((Context) owner));
    FacebookCallback<LoginResult> callback = callbacks.get(callbackManager);
    new Handler(Looper.getMainLooper()).post(() -> {
      AccessToken.setCurrentAccessToken(token);
      if (callback != null) {
        callback.onSuccess(new LoginResult(token));
      }
    });
  }

  /**
   * The older form, without a CallbackManager: the login reports to the callbacks registered by
   * the time it ends.
   */
  public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
    AccessToken token = new AccessToken(account(activity));
    new Handler(Looper.getMainLooper()).post(() -> {
      AccessToken.setCurrentAccessToken(token);
      for (FacebookCallback<LoginResult> callback : new ArrayList<>(callbacks.values())) {
        callback.onSuccess(new LoginResult(token));
      }
    });
  }

  public void logOut() {
    AccessToken.setCurrentAccessToken(null);
  }

  private static String account(Context context) {
    SharedPreferences preferences = context.getSharedPreferences("facebook_login", Context.MODE_PRIVATE);
    String account = preferences.getString("account", null);
    if (account == null) {
      account = UUID.randomUUID().toString();
      preferences.edit().putString("account", account).apply();
    }
    return account;
  }
}
