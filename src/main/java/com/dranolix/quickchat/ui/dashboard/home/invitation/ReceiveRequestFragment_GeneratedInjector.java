/*
 * Declares the method a component uses to inject a ReceiveRequestFragment.
 */
package com.dranolix.quickchat.ui.dashboard.home.invitation;

public interface ReceiveRequestFragment_GeneratedInjector {
  void injectReceiveRequestFragment(ReceiveRequestFragment receiveRequestFragment);
}
