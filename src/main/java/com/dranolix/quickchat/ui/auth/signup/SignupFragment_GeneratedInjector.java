/*
 * Declares the one hook that injects dependencies into SignupFragment.
 */
package com.dranolix.quickchat.ui.auth.signup;

public interface SignupFragment_GeneratedInjector {
  void injectSignupFragment(SignupFragment signupFragment);
}
