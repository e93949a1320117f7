/*
 * Registers OTPViewModel with Hilt's view model map. BindsModule maps the class key to the view
 * model, and KeyModule adds that key to a key set with a true value.
 */
package com.dranolix.quickchat.ui.auth.otp;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OTPViewModel_HiltModules {
  private OTPViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Aliases the OTPViewModel binding as a ViewModel map entry, so no method body is written.
     */
    @Binds
    @IntoMap
    @LazyClassKey(OTPViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OTPViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OTPViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
