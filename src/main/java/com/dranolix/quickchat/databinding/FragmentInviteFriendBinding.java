/*
 * Binds fragment_invite_friend. inflate builds the tree, and bind finds the TabLayout and
 * ViewPager2 by id and wraps the included toolbar in an InnerToolbarBinding. The private
 * constructor then stores all three. A missing view makes bind throw a NullPointerException naming
 * it, so returned bindings have no null fields.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.dranolix.quickchat.R;

/**
 * Binding for fragment_invite_friend: the received/sent tabs and their pager.
 */
public final class FragmentInviteFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final InnerToolbarBinding toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; bind passes it only views it has found.
   */
  private FragmentInviteFriendBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tab,
      @NonNull InnerToolbarBinding toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tab = tab;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout root. attachToParent true adds it via
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_invite_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteFriendBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs the toolbar's own lookups before viewPager is checked, so their failures come first.
      InnerToolbarBinding binding_toolbar = InnerToolbarBinding.bind(toolbar);

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentInviteFriendBinding((ConstraintLayout) rootView, tab, binding_toolbar,
          viewPager);
    }
    // Example: a missing viewPager leaves id at R.id.viewPager, so the message ends in
    // id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
