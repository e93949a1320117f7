/*
 * Wraps KeyModule.provide() as a Dagger Factory of Boolean and shares one stateless instance
 * through a holder class.
 */
package com.dranolix.quickchat.ui.dashboard.home.invitation;

import dagger.internal.Factory;

public final class InvitationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result into a Boolean.
    return provide();
  }

  public static InvitationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InvitationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this field when InstanceHolder is first used, on the first create()
     * call, so it needs no locking.
     */
    private static final InvitationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InvitationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
