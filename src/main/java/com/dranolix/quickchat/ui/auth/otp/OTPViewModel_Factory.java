/*
 * Builds OTPViewModel objects for Dagger from a single NetworkAPI provider. get() reads that
 * provider each time and passes the value to newInstance, which calls the constructor.
 */
package com.dranolix.quickchat.ui.auth.otp;

import com.dranolix.quickchat.network.NetworkAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OTPViewModel_Factory implements Factory<OTPViewModel> {
  private final Provider<NetworkAPI> networkApiProvider;

  public OTPViewModel_Factory(Provider<NetworkAPI> networkApiProvider) {
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public OTPViewModel get() {
    // Each call makes a new OTPViewModel, and this class keeps none of them.
    return newInstance(networkApiProvider.get());
  }

  public static OTPViewModel_Factory create(Provider<NetworkAPI> networkApiProvider) {
    return new OTPViewModel_Factory(networkApiProvider);
  }

  public static OTPViewModel newInstance(NetworkAPI networkAPI) {
    return new OTPViewModel(networkAPI);
  }
}
