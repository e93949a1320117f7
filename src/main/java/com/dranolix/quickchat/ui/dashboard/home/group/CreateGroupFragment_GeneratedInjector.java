/*
 * Declares the method that injects dependencies into a CreateGroupFragment instance.
 */
package com.dranolix.quickchat.ui.dashboard.home.group;

public interface CreateGroupFragment_GeneratedInjector {
  void injectCreateGroupFragment(CreateGroupFragment createGroupFragment);
}
