/*
 * Builds DashboardViewModel objects for Dagger from one NetworkAPI provider. get() reads the
 * provider on each call and passes its value to newInstance, which calls the constructor.
 */
package com.dranolix.quickchat.ui.dashboard;

import com.dranolix.quickchat.network.NetworkAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<NetworkAPI> networkApiProvider;

  public DashboardViewModel_Factory(Provider<NetworkAPI> networkApiProvider) {
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public DashboardViewModel get() {
    // Every call builds a separate DashboardViewModel, and none is stored.
    return newInstance(networkApiProvider.get());
  }

  public static DashboardViewModel_Factory create(Provider<NetworkAPI> networkApiProvider) {
    return new DashboardViewModel_Factory(networkApiProvider);
  }

  public static DashboardViewModel newInstance(NetworkAPI networkAPI) {
    return new DashboardViewModel(networkAPI);
  }
}
