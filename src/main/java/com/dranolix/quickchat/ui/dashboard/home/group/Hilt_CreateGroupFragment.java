package com.dranolix.quickchat.ui.dashboard.home.group;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.dranolix.quickchat.base.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;
import kotlin.jvm.functions.Function3;

/**
 * Hilt base of CreateGroupFragment, as Hilt's Gradle plugin would generate it; the plumbing is in HiltFragment.
 */
public abstract class Hilt_CreateGroupFragment<VB extends ViewBinding> extends HiltFragment<VB> {
  Hilt_CreateGroupFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate) {
    super(inflate);
  }

  @Override
  protected void injectInto(Object component) {
    ((CreateGroupFragment_GeneratedInjector) component).injectCreateGroupFragment(UnsafeCasts.<CreateGroupFragment>unsafeCast(this));
  }
}
