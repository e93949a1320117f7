/*
 * Declares the one method that injects dependencies into a ResetPasswordFragment.
 */
package com.dranolix.quickchat.ui.auth.changepassword;

public interface ResetPasswordFragment_GeneratedInjector {
  void injectResetPasswordFragment(ResetPasswordFragment resetPasswordFragment);
}
