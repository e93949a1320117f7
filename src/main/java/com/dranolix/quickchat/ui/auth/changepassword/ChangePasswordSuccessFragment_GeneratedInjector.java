/*
 * Declares the one method that injects dependencies into a ChangePasswordSuccessFragment.
 */
package com.dranolix.quickchat.ui.auth.changepassword;

public interface ChangePasswordSuccessFragment_GeneratedInjector {
  void injectChangePasswordSuccessFragment(
      ChangePasswordSuccessFragment changePasswordSuccessFragment);
}
