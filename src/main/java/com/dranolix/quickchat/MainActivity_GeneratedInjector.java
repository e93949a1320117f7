package com.dranolix.quickchat;

/**
 * Injects the members of {@link MainActivity}.
 */
public interface MainActivity_GeneratedInjector {
  /**
   * Implemented by ActivityC to fill the main activity's injected fields.
   */
  void injectMainActivity(MainActivity mainActivity);
}
