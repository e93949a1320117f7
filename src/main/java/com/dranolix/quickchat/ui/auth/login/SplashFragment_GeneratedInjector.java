/*
 * Declares the one hook that injects dependencies into SplashFragment.
 */
package com.dranolix.quickchat.ui.auth.login;

public interface SplashFragment_GeneratedInjector {
  void injectSplashFragment(SplashFragment splashFragment);
}
