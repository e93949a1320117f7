/*
 * Declares the method a component uses to inject a SentRequestFragment.
 */
package com.dranolix.quickchat.ui.dashboard.home.invitation;

public interface SentRequestFragment_GeneratedInjector {
  void injectSentRequestFragment(SentRequestFragment sentRequestFragment);
}
