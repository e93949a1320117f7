/*
 * Declares the method that injects dependencies into a GroupDetailsFragment instance.
 */
package com.dranolix.quickchat.ui.dashboard.home.group;

public interface GroupDetailsFragment_GeneratedInjector {
  void injectGroupDetailsFragment(GroupDetailsFragment groupDetailsFragment);
}
