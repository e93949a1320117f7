/*
 * Builds ContactViewModel instances for Dagger. The constructor stores the two providers; get
 * fetches a NetworkAPI and a SessionManager from them and passes both to newInstance, which calls
 * the ContactViewModel constructor.
 */
package com.dranolix.quickchat.ui.dashboard.home.contact;

import com.dranolix.quickchat.network.NetworkAPI;
import com.dranolix.quickchat.util.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactViewModel_Factory implements Factory<ContactViewModel> {
  private final Provider<NetworkAPI> networkApiProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public ContactViewModel_Factory(Provider<NetworkAPI> networkApiProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.networkApiProvider = networkApiProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public ContactViewModel get() {
    // newInstance always calls the constructor, so get produces a new ContactViewModel on every
    // call.
    return newInstance(networkApiProvider.get(), sessionManagerProvider.get());
  }

  public static ContactViewModel_Factory create(Provider<NetworkAPI> networkApiProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ContactViewModel_Factory(networkApiProvider, sessionManagerProvider);
  }

  /**
   * This is static, so callers that already have both dependencies can build the view model
   * without a factory.
   */
  public static ContactViewModel newInstance(NetworkAPI networkApi, SessionManager sessionManager) {
    return new ContactViewModel(networkApi, sessionManager);
  }
}
