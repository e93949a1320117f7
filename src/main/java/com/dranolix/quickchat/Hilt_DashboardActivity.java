package com.dranolix.quickchat;

import com.dranolix.quickchat.base.HiltActivity;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of DashboardActivity, as Hilt's Gradle plugin would generate it; the plumbing is in HiltActivity.
 */
public abstract class Hilt_DashboardActivity extends HiltActivity {
  @Override
  protected void injectInto(Object component) {
    ((DashboardActivity_GeneratedInjector) component).injectDashboardActivity(UnsafeCasts.<DashboardActivity>unsafeCast(this));
  }
}
