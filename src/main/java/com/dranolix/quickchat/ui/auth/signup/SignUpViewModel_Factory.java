/*
 * Builds SignUpViewModel objects for Dagger from a single NetworkAPI provider. On every get() call
 * it reads the provider and forwards the value to newInstance, which calls the constructor.
 */
package com.dranolix.quickchat.ui.auth.signup;

import com.dranolix.quickchat.network.NetworkAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  private final Provider<NetworkAPI> networkApiProvider;

  public SignUpViewModel_Factory(Provider<NetworkAPI> networkApiProvider) {
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public SignUpViewModel get() {
    // A new SignUpViewModel is returned on each call, and nothing is cached here.
    return newInstance(networkApiProvider.get());
  }

  public static SignUpViewModel_Factory create(Provider<NetworkAPI> networkApiProvider) {
    return new SignUpViewModel_Factory(networkApiProvider);
  }

  public static SignUpViewModel newInstance(NetworkAPI networkAPI) {
    return new SignUpViewModel(networkAPI);
  }
}
