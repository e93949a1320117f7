/*
 * Builds a NetworkAPI from a base URL and a Context. get reads both providers at call time and
 * constructs a new object on each call. newInstance holds the constructor call, so get and callers
 * that already have both values build it the same way.
 */
package com.dranolix.quickchat.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkAPI_Factory implements Factory<NetworkAPI> {
  private final Provider<String> baseUrlProvider;

  private final Provider<Context> contextProvider;

  public NetworkAPI_Factory(Provider<String> baseUrlProvider, Provider<Context> contextProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkAPI get() {
    // The base URL provider is read before the Context provider, so a failure in the first stops
    // construction before the second is touched.
    return newInstance(baseUrlProvider.get(), contextProvider.get());
  }

  public static NetworkAPI_Factory create(Provider<String> baseUrlProvider,
      Provider<Context> contextProvider) {
    return new NetworkAPI_Factory(baseUrlProvider, contextProvider);
  }

  public static NetworkAPI newInstance(String baseUrl, Context context) {
    return new NetworkAPI(baseUrl, context);
  }
}
