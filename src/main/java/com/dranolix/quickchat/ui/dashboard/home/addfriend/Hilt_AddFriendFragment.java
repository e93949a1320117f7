package com.dranolix.quickchat.ui.dashboard.home.addfriend;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.dranolix.quickchat.base.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;
import kotlin.jvm.functions.Function3;

/**
 * Hilt base of AddFriendFragment, as Hilt's Gradle plugin would generate it; the plumbing is in HiltFragment.
 */
public abstract class Hilt_AddFriendFragment<VB extends ViewBinding> extends HiltFragment<VB> {
  Hilt_AddFriendFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate) {
    super(inflate);
  }

  @Override
  protected void injectInto(Object component) {
    ((AddFriendFragment_GeneratedInjector) component).injectAddFriendFragment(UnsafeCasts.<AddFriendFragment>unsafeCast(this));
  }
}
