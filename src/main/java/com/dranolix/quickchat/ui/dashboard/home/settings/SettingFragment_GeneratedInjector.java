/*
 * Declares the method a component uses to inject a SettingFragment.
 */
package com.dranolix.quickchat.ui.dashboard.home.settings;

public interface SettingFragment_GeneratedInjector {
  void injectSettingFragment(SettingFragment settingFragment);
}
