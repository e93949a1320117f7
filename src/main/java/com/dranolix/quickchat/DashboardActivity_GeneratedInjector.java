package com.dranolix.quickchat;

/**
 * Injects the members of {@link DashboardActivity}.
 */
public interface DashboardActivity_GeneratedInjector {
  /**
   * Implemented by ActivityC to fill the dashboard activity's injected fields.
   */
  void injectDashboardActivity(DashboardActivity dashboardActivity);
}
