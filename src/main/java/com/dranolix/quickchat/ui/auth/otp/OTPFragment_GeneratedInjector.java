/*
 * Declares the one hook that injects dependencies into OTPFragment.
 */
package com.dranolix.quickchat.ui.auth.otp;

public interface OTPFragment_GeneratedInjector {
  void injectOTPFragment(OTPFragment otpFragment);
}
