/*
 * Declares the method that injects dependencies into a BlockUsersFragment instance.
 */
package com.dranolix.quickchat.ui.dashboard.home.blockusers;

public interface BlockUsersFragment_GeneratedInjector {
  void injectBlockUsersFragment(BlockUsersFragment blockUsersFragment);
}
