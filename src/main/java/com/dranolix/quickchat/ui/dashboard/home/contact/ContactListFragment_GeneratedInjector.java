/*
 * Declares the method that injects dependencies into a ContactListFragment instance.
 */
package com.dranolix.quickchat.ui.dashboard.home.contact;

public interface ContactListFragment_GeneratedInjector {
  void injectContactListFragment(ContactListFragment contactListFragment);
}
