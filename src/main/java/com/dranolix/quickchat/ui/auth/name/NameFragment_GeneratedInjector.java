/*
 * Declares the one hook that injects dependencies into NameFragment.
 */
package com.dranolix.quickchat.ui.auth.name;

public interface NameFragment_GeneratedInjector {
  void injectNameFragment(NameFragment nameFragment);
}
