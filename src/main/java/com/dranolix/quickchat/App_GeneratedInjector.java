package com.dranolix.quickchat;

/**
 * Injects the members of the application class.
 */
public interface App_GeneratedInjector {
  /**
   * Called once to fill the application's injected fields from the singleton component.
   */
  void injectApp(App App);
}
