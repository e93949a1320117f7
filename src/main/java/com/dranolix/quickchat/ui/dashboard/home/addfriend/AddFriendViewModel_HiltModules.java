/*
 * Registers AddFriendViewModel in Hilt's view-model map through two Dagger modules that share the
 * same class key. BindsModule maps that key to the injected AddFriendViewModel, typed as
 * ViewModel. KeyModule adds the same key, with the value true, to the map annotated as the key
 * set.
 */
package com.dranolix.quickchat.ui.dashboard.home.addfriend;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddFriendViewModel_HiltModules {
  /**
   * The constructor is private because the outer class only groups the two nested modules.
   */
  private AddFriendViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddFriendViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AddFriendViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddFriendViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
