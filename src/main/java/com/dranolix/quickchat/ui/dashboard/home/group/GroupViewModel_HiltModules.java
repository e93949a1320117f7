/*
 * Puts GroupViewModel into Hilt's view-model map through two Dagger modules sharing one class key.
 * BindsModule binds the injected GroupViewModel as a ViewModel under that key. KeyModule adds the
 * same key, with value true, to the key set.
 */
package com.dranolix.quickchat.ui.dashboard.home.group;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GroupViewModel_HiltModules {
  /**
   * The constructor is private because the class only contains the nested modules.
   */
  private GroupViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GroupViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GroupViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GroupViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
