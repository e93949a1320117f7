/*
 * Declares the single method through which an AddFriendFragment instance receives its injected
 * dependencies.
 */
package com.dranolix.quickchat.ui.dashboard.home.addfriend;

public interface AddFriendFragment_GeneratedInjector {
  void injectAddFriendFragment(AddFriendFragment addFriendFragment);
}
