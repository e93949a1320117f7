/*
 * Builds AddFriendViewModel instances for Dagger. The constructor stores two providers; get asks
 * each provider for a NetworkAPI and a SessionManager, then hands both to newInstance, which calls
 * the view model's constructor with them.
 */
package com.dranolix.quickchat.ui.dashboard.home.addfriend;

import com.dranolix.quickchat.network.NetworkAPI;
import com.dranolix.quickchat.util.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddFriendViewModel_Factory implements Factory<AddFriendViewModel> {
  private final Provider<NetworkAPI> networkApiProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public AddFriendViewModel_Factory(Provider<NetworkAPI> networkApiProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.networkApiProvider = networkApiProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AddFriendViewModel get() {
    // newInstance always calls the constructor, so every call to get builds a new
    // AddFriendViewModel.
    return newInstance(networkApiProvider.get(), sessionManagerProvider.get());
  }

  public static AddFriendViewModel_Factory create(Provider<NetworkAPI> networkApiProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AddFriendViewModel_Factory(networkApiProvider, sessionManagerProvider);
  }

  /**
   * This is static, so a caller that already holds both dependencies can build the view model
   * without a factory instance.
   */
  public static AddFriendViewModel newInstance(NetworkAPI networkApi,
      SessionManager sessionManager) {
    return new AddFriendViewModel(networkApi, sessionManager);
  }
}
