/*
 * Supplies LoginViewModel objects to Dagger. get() reads both the NetworkAPI provider and the
 * SessionManager provider on every call, then passes the results to newInstance, which calls the
 * LoginViewModel constructor. Nothing is cached.
 */
package com.dranolix.quickchat.ui.auth.login;

import com.dranolix.quickchat.network.NetworkAPI;
import com.dranolix.quickchat.util.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<NetworkAPI> networkApiProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public LoginViewModel_Factory(Provider<NetworkAPI> networkApiProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.networkApiProvider = networkApiProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public LoginViewModel get() {
    // Each call returns a new LoginViewModel, because newInstance always uses new.
    return newInstance(networkApiProvider.get(), sessionManagerProvider.get());
  }

  /**
   * Wraps the two providers, so code outside this class can obtain a factory through a static
   * method.
   */
  public static LoginViewModel_Factory create(Provider<NetworkAPI> networkApiProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new LoginViewModel_Factory(networkApiProvider, sessionManagerProvider);
  }

  public static LoginViewModel newInstance(NetworkAPI networkAPI, SessionManager sessionManager) {
    return new LoginViewModel(networkAPI, sessionManager);
  }
}
