/*
 * Gives Dagger BlockUserViewModel's key-set flag. get returns the boxed value of provide, which
 * delegates to KeyModule.provide and therefore always returns true.
 */
package com.dranolix.quickchat.ui.dashboard.home.blockusers;

import dagger.internal.Factory;

public final class BlockUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BlockUserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BlockUserViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The single instance is created when create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final BlockUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BlockUserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
