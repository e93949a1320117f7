/*
 * Declares the one hook that injects dependencies into LoginFragment.
 */
package com.dranolix.quickchat.ui.auth.login;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
