/*
 * Binds fragment_dashboard. inflate creates the tree, and bind finds the bottom navigation and the
 * fragment container host by id and hands both to the private constructor. If either is absent,
 * bind throws a NullPointerException naming it. The root must be a ConstraintLayout.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding for fragment_dashboard: the inner nav host of the chat and group tabs and the bottom
 * navigation that switches them.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FragmentContainerView dashboardNavigationHost;

  /**
   * Private, reached only through bind once both views were found.
   */
  private FragmentDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull FragmentContainerView dashboardNavigationHost) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.dashboardNavigationHost = dashboardNavigationHost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so the layout root is returned. A true
    // attachToParent adds that root to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception.
    int id;
    missingId: {
      id = R.id.bottomNavigation;
      // Lookups go in alphabetical id order, so if both views are absent, only bottomNavigation is
      // reported.
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.dashboardNavigationHost;
      FragmentContainerView dashboardNavigationHost = ViewBindings.findChildViewById(rootView, id);
      if (dashboardNavigationHost == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentDashboardBinding((ConstraintLayout) rootView, bottomNavigation,
          dashboardNavigationHost);
    }
    // The id left by the break becomes a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
