/*
 * Declares the method a component uses to inject a UserDetailsFragment.
 */
package com.dranolix.quickchat.ui.dashboard.home.profile;

public interface UserDetailsFragment_GeneratedInjector {
  void injectUserDetailsFragment(UserDetailsFragment userDetailsFragment);
}
