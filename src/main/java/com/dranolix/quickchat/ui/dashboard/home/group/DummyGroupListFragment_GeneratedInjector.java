/*
 * Declares the method that injects dependencies into a DummyGroupListFragment instance.
 */
package com.dranolix.quickchat.ui.dashboard.home.group;

public interface DummyGroupListFragment_GeneratedInjector {
  void injectDummyGroupListFragment(DummyGroupListFragment dummyGroupListFragment);
}
