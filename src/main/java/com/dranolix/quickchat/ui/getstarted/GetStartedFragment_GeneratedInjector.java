package com.dranolix.quickchat.ui.getstarted;

/**
 * Entry point the component implements to field-inject GetStartedFragment.
 */
public interface GetStartedFragment_GeneratedInjector {
  void injectGetStartedFragment(GetStartedFragment getStartedFragment);
}
