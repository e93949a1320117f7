// Plain stand-in for Google Sign-In (com.google.android.gms:play-services-auth), a sign-in service
// that is not served: the client that the sign-in is asked through; it connects to nothing.
package com.google.android.gms.common.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

  public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
  }

  public static class Builder {

    public Builder(Context context) {
    }

    public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
      return this;
    }

    public <O> Builder addApi(Api<O> api, O options) {
      return this;
    }

    public GoogleApiClient build() {
      return new GoogleApiClient();
    }
  }
}
