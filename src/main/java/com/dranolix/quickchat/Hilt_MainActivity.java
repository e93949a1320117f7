package com.dranolix.quickchat;

import com.dranolix.quickchat.base.HiltActivity;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of MainActivity, as Hilt's Gradle plugin would generate it; the plumbing is in HiltActivity.
 */
public abstract class Hilt_MainActivity extends HiltActivity {
  @Override
  protected void injectInto(Object component) {
    ((MainActivity_GeneratedInjector) component).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
  }
}
