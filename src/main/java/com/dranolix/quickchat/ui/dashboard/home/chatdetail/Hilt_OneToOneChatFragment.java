package com.dranolix.quickchat.ui.dashboard.home.chatdetail;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.dranolix.quickchat.base.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;
import kotlin.jvm.functions.Function3;

/**
 * Hilt base of OneToOneChatFragment, as Hilt's Gradle plugin would generate it; the plumbing is in HiltFragment.
 */
public abstract class Hilt_OneToOneChatFragment<VB extends ViewBinding> extends HiltFragment<VB> {
  Hilt_OneToOneChatFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate) {
    super(inflate);
  }

  @Override
  protected void injectInto(Object component) {
    ((OneToOneChatFragment_GeneratedInjector) component).injectOneToOneChatFragment(UnsafeCasts.<OneToOneChatFragment>unsafeCast(this));
  }
}
