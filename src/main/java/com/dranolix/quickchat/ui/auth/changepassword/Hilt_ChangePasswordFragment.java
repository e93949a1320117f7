package com.dranolix.quickchat.ui.auth.changepassword;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.dranolix.quickchat.base.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;
import kotlin.jvm.functions.Function3;

/**
 * Hilt base of ChangePasswordFragment, as Hilt's Gradle plugin would generate it; the plumbing is in HiltFragment.
 */
public abstract class Hilt_ChangePasswordFragment<VB extends ViewBinding> extends HiltFragment<VB> {
  Hilt_ChangePasswordFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate) {
    super(inflate);
  }

  @Override
  protected void injectInto(Object component) {
    ((ChangePasswordFragment_GeneratedInjector) component).injectChangePasswordFragment(UnsafeCasts.<ChangePasswordFragment>unsafeCast(this));
  }
}
