/*
 * Holds the activity_main layout, a single FragmentContainerView that is both the root and
 * mainNavigationHost. inflate builds the view tree and bind wraps it. bind does no lookups, so the
 * only failure it can raise is a ClassCastException when the given view is not a
 * FragmentContainerView.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dranolix.quickchat.R;

/**
 * Binding for activity_main: the root is the mainNavigationHost container of the auth graph.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView mainNavigationHost;

  private ActivityMainBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView mainNavigationHost) {
    this.rootView = rootView;
    this.mainNavigationHost = mainNavigationHost;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching, so the root takes no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root. Attaching, when requested, is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The root view itself carries the id, so it is the field as well.
    FragmentContainerView mainNavigationHost = (FragmentContainerView) rootView;
    return new ActivityMainBinding((FragmentContainerView) rootView, mainNavigationHost);
  }
}
