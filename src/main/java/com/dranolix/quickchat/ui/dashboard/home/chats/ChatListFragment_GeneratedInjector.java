/*
 * Declares the method that injects dependencies into a ChatListFragment instance.
 */
package com.dranolix.quickchat.ui.dashboard.home.chats;

public interface ChatListFragment_GeneratedInjector {
  void injectChatListFragment(ChatListFragment chatListFragment);
}
