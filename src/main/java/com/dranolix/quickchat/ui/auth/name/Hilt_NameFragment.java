package com.dranolix.quickchat.ui.auth.name;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.dranolix.quickchat.base.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;
import kotlin.jvm.functions.Function3;

/**
 * Hilt base of NameFragment, as Hilt's Gradle plugin would generate it; the plumbing is in HiltFragment.
 */
public abstract class Hilt_NameFragment<VB extends ViewBinding> extends HiltFragment<VB> {
  Hilt_NameFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate) {
    super(inflate);
  }

  @Override
  protected void injectInto(Object component) {
    ((NameFragment_GeneratedInjector) component).injectNameFragment(UnsafeCasts.<NameFragment>unsafeCast(this));
  }
}
