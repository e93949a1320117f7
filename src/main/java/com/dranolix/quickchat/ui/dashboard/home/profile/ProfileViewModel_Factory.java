/*
 * Creates ProfileViewModel objects for Dagger. It keeps a provider for the network API and one for
 * the session manager. Each get() call fetches from both providers and forwards the values to
 * newInstance, which constructs the view model.
 */
package com.dranolix.quickchat.ui.dashboard.home.profile;

import com.dranolix.quickchat.network.NetworkAPI;
import com.dranolix.quickchat.util.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<NetworkAPI> networkApiProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public ProfileViewModel_Factory(Provider<NetworkAPI> networkApiProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.networkApiProvider = networkApiProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Nothing is cached, so each call returns a new view model that holds whatever the providers
    // return at that moment.
    return newInstance(networkApiProvider.get(), sessionManagerProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<NetworkAPI> networkApiProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ProfileViewModel_Factory(networkApiProvider, sessionManagerProvider);
  }

  /**
   * Builds the view model directly when both dependencies are already resolved.
   */
  public static ProfileViewModel newInstance(NetworkAPI networkAPI,
      SessionManager sessionManager) {
    return new ProfileViewModel(networkAPI, sessionManager);
  }
}
