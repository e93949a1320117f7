/*
 * Creates ChangePasswordViewModel objects from a NetworkAPI and a SessionManager. get reads both
 * providers afresh on every call and passes them to newInstance. newInstance holds the only
 * constructor call, so every path builds the view model the same way. create simply wraps the two
 * providers in a new factory.
 */
package com.dranolix.quickchat.ui.auth.changepassword;

import com.dranolix.quickchat.network.NetworkAPI;
import com.dranolix.quickchat.util.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  private final Provider<NetworkAPI> networkApiProvider;

  private final Provider<SessionManager> sesssionManagerProvider;

  public ChangePasswordViewModel_Factory(Provider<NetworkAPI> networkApiProvider,
      Provider<SessionManager> sesssionManagerProvider) {
    this.networkApiProvider = networkApiProvider;
    this.sesssionManagerProvider = sesssionManagerProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    // The NetworkAPI provider is read first, so an exception from it prevents the SessionManager
    // provider from being asked at all.
    return newInstance(networkApiProvider.get(), sesssionManagerProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(Provider<NetworkAPI> networkApiProvider,
      Provider<SessionManager> sesssionManagerProvider) {
    return new ChangePasswordViewModel_Factory(networkApiProvider, sesssionManagerProvider);
  }

  public static ChangePasswordViewModel newInstance(NetworkAPI networkApi,
      SessionManager sesssionManager) {
    return new ChangePasswordViewModel(networkApi, sesssionManager);
  }
}
