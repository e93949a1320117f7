/*
 * Declares the method that injects dependencies into a OneToOneChatFragment instance.
 */
package com.dranolix.quickchat.ui.dashboard.home.chatdetail;

public interface OneToOneChatFragment_GeneratedInjector {
  void injectOneToOneChatFragment(OneToOneChatFragment oneToOneChatFragment);
}
