/*
 * Declares the one method that injects dependencies into a ChangePasswordFragment.
 */
package com.dranolix.quickchat.ui.auth.changepassword;

public interface ChangePasswordFragment_GeneratedInjector {
  void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment);
}
