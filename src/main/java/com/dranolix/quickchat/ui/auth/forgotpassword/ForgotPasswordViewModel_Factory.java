/*
 * Supplies ForgotPasswordViewModel objects to Dagger. It holds a NetworkAPI provider and a
 * SessionManager provider, asks each for its value on every get() call, and passes both to
 * newInstance, which calls the view model's constructor.
 */
package com.dranolix.quickchat.ui.auth.forgotpassword;

import com.dranolix.quickchat.network.NetworkAPI;
import com.dranolix.quickchat.util.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<NetworkAPI> networkApiProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public ForgotPasswordViewModel_Factory(Provider<NetworkAPI> networkApiProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.networkApiProvider = networkApiProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // Providers are read here rather than in the constructor, so every call builds a new view
    // model from whatever the providers return at that moment.
    return newInstance(networkApiProvider.get(), sessionManagerProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(Provider<NetworkAPI> networkApiProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ForgotPasswordViewModel_Factory(networkApiProvider, sessionManagerProvider);
  }

  /**
   * Static entry point that builds a view model from already resolved dependencies, without going
   * through the providers.
   */
  public static ForgotPasswordViewModel newInstance(NetworkAPI networkAPI,
      SessionManager sessionManager) {
    return new ForgotPasswordViewModel(networkAPI, sessionManager);
  }
}
