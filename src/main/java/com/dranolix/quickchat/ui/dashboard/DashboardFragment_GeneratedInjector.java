/*
 * Declares the one hook that injects dependencies into DashboardFragment.
 */
package com.dranolix.quickchat.ui.dashboard;

public interface DashboardFragment_GeneratedInjector {
  void injectDashboardFragment(DashboardFragment dashboardFragment);
}
