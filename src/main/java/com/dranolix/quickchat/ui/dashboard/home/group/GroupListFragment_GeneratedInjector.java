/*
 * Declares the method that injects dependencies into a GroupListFragment instance.
 */
package com.dranolix.quickchat.ui.dashboard.home.group;

public interface GroupListFragment_GeneratedInjector {
  void injectGroupListFragment(GroupListFragment groupListFragment);
}
