package com.dranolix.quickchat.ui.dashboard.home.call;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.dranolix.quickchat.base.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;
import kotlin.jvm.functions.Function3;

/**
 * Hilt base of CallListFragment, as Hilt's Gradle plugin would generate it; the plumbing is in HiltFragment.
 */
public abstract class Hilt_CallListFragment<VB extends ViewBinding> extends HiltFragment<VB> {
  Hilt_CallListFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate) {
    super(inflate);
  }

  @Override
  protected void injectInto(Object component) {
    ((CallListFragment_GeneratedInjector) component).injectCallListFragment(UnsafeCasts.<CallListFragment>unsafeCast(this));
  }
}
