/*
 * Builds InvitationViewModel objects for Dagger. Providers for the network API and the session
 * manager are stored at construction. Each get() call pulls a value from both providers and passes
 * them through newInstance to the view model constructor.
 */
package com.dranolix.quickchat.ui.dashboard.home.invitation;

import com.dranolix.quickchat.network.NetworkAPI;
import com.dranolix.quickchat.util.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvitationViewModel_Factory implements Factory<InvitationViewModel> {
  private final Provider<NetworkAPI> networkApiProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public InvitationViewModel_Factory(Provider<NetworkAPI> networkApiProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.networkApiProvider = networkApiProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public InvitationViewModel get() {
    // Both providers are asked again on every call and nothing is cached, so whether instances are
    // shared depends only on how the providers are scoped.
    return newInstance(networkApiProvider.get(), sessionManagerProvider.get());
  }

  public static InvitationViewModel_Factory create(Provider<NetworkAPI> networkApiProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new InvitationViewModel_Factory(networkApiProvider, sessionManagerProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the view model without a factory
   * instance.
   */
  public static InvitationViewModel newInstance(NetworkAPI networkAPI,
      SessionManager sessionManager) {
    return new InvitationViewModel(networkAPI, sessionManager);
  }
}
