/*
 * Declares the method that injects dependencies into a UserListFragment instance.
 */
package com.dranolix.quickchat.ui.dashboard.home.contact;

public interface UserListFragment_GeneratedInjector {
  void injectUserListFragment(UserListFragment userListFragment);
}
