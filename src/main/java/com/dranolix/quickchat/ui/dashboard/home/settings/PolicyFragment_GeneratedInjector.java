/*
 * Declares the method a component uses to inject a PolicyFragment.
 */
package com.dranolix.quickchat.ui.dashboard.home.settings;

public interface PolicyFragment_GeneratedInjector {
  void injectPolicyFragment(PolicyFragment policyFragment);
}
