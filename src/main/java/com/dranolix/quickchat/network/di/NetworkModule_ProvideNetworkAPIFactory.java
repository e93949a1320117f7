/*
 * Produces a NetworkAPI by delegating to NetworkModule's provideNetworkAPI, with a base URL and
 * Context read from their providers on every get call. The result passes through
 * checkNotNullFromProvides, so a null from the module fails immediately instead of reaching
 * dependent code. create and the constructor only store the two providers; nothing is read until
 * get.
 */
package com.dranolix.quickchat.network.di;

import android.content.Context;

import com.dranolix.quickchat.network.NetworkAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideNetworkAPIFactory implements Factory<NetworkAPI> {
  private final Provider<String> baseUrlProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideNetworkAPIFactory(Provider<String> baseUrlProvider,
      Provider<Context> contextProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkAPI get() {
    return provideNetworkAPI(baseUrlProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvideNetworkAPIFactory create(Provider<String> baseUrlProvider,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideNetworkAPIFactory(baseUrlProvider, contextProvider);
  }

  public static NetworkAPI provideNetworkAPI(String baseUrl, Context context) {
    // Whether each call returns a new or shared NetworkAPI is decided by
    // NetworkModule.INSTANCE.provideNetworkAPI, not by this factory.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNetworkAPI(baseUrl, context));
  }
}
