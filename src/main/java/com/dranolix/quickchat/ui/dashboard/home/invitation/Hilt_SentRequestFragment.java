package com.dranolix.quickchat.ui.dashboard.home.invitation;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.dranolix.quickchat.base.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;
import kotlin.jvm.functions.Function3;

/**
 * Hilt base of SentRequestFragment, as Hilt's Gradle plugin would generate it; the plumbing is in HiltFragment.
 */
public abstract class Hilt_SentRequestFragment<VB extends ViewBinding> extends HiltFragment<VB> {
  Hilt_SentRequestFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate) {
    super(inflate);
  }

  @Override
  protected void injectInto(Object component) {
    ((SentRequestFragment_GeneratedInjector) component).injectSentRequestFragment(UnsafeCasts.<SentRequestFragment>unsafeCast(this));
  }
}
