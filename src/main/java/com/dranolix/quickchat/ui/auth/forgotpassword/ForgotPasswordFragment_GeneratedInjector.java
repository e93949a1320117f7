/*
 * Declares the one hook that injects dependencies into ForgotPasswordFragment.
 */
package com.dranolix.quickchat.ui.auth.forgotpassword;

public interface ForgotPasswordFragment_GeneratedInjector {
  void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment);
}
