/*
 * Builds BlockUserViewModel instances for Dagger. get reads a NetworkAPI and a SessionManager from
 * the two stored providers and passes them to newInstance, which calls the view model's
 * constructor with both values.
 */
package com.dranolix.quickchat.ui.dashboard.home.blockusers;

import com.dranolix.quickchat.network.NetworkAPI;
import com.dranolix.quickchat.util.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlockUserViewModel_Factory implements Factory<BlockUserViewModel> {
  private final Provider<NetworkAPI> networkApiProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public BlockUserViewModel_Factory(Provider<NetworkAPI> networkApiProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.networkApiProvider = networkApiProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public BlockUserViewModel get() {
    // Each call reaches the constructor through newInstance, so each call returns a new
    // BlockUserViewModel.
    return newInstance(networkApiProvider.get(), sessionManagerProvider.get());
  }

  public static BlockUserViewModel_Factory create(Provider<NetworkAPI> networkApiProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new BlockUserViewModel_Factory(networkApiProvider, sessionManagerProvider);
  }

  /**
   * This is static, so callers holding both dependencies can construct the view model without
   * creating a factory first.
   */
  public static BlockUserViewModel newInstance(NetworkAPI networkApi,
      SessionManager sessionManager) {
    return new BlockUserViewModel(networkApi, sessionManager);
  }
}
