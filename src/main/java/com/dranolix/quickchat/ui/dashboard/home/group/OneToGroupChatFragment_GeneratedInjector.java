/*
 * Declares the method that injects dependencies into a OneToGroupChatFragment instance.
 */
package com.dranolix.quickchat.ui.dashboard.home.group;

public interface OneToGroupChatFragment_GeneratedInjector {
  void injectOneToGroupChatFragment(OneToGroupChatFragment oneToGroupChatFragment);
}
