/*
 * Declares the method a component uses to inject a LocationSelectFragment.
 */
package com.dranolix.quickchat.ui.dashboard.home.map;

public interface LocationSelectFragment_GeneratedInjector {
  void injectLocationSelectFragment(LocationSelectFragment locationSelectFragment);
}
