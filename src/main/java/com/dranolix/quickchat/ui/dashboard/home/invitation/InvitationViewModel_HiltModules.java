/*
 * Registers InvitationViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule puts the injected instance into a ViewModel map keyed lazily by its class. KeyModule
 * puts the same class key into a key set with the value true.
 */
package com.dranolix.quickchat.ui.dashboard.home.invitation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InvitationViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated; only its nested modules are
   * used.
   */
  private InvitationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InvitationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(InvitationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InvitationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is constant, so entries in the key set differ only by their class key.
      return true;
    }
  }
}
