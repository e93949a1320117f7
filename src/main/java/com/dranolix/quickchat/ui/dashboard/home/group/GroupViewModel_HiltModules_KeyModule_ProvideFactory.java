/*
 * Supplies GroupViewModel's key-set flag to Dagger. get boxes the result of provide, which
 * delegates to KeyModule.provide and so always yields true.
 */
package com.dranolix.quickchat.ui.dashboard.home.group;

import dagger.internal.Factory;

public final class GroupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GroupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GroupViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The shared instance is created when create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final GroupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GroupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
