/*
 * Declares the method that injects dependencies into a CallListFragment instance.
 */
package com.dranolix.quickchat.ui.dashboard.home.call;

public interface CallListFragment_GeneratedInjector {
  void injectCallListFragment(CallListFragment callListFragment);
}
