/*
 * Declares the method a component uses to inject a ProfileFragment.
 */
package com.dranolix.quickchat.ui.dashboard.home.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
