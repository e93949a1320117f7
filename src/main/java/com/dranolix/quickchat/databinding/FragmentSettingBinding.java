/*
 * Binds the fragment_setting layout: a RecyclerView and an included toolbar, which is wrapped in
 * its own InnerToolbarBinding. bind checks recyclerChat before toolbar, so when both are absent
 * only recyclerChat is named in the exception. Once the toolbar view is found,
 * InnerToolbarBinding.bind checks that view's own children and throws its own missing-view error.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

/**
 * Binding for fragment_setting: the settings list.
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerChat;

  /**
   * Holds the nested binding rather than a view, so callers reach the toolbar's children as
   * toolbar.imgBack, toolbar.textTitle and so on.
   */
  @NonNull
  public final InnerToolbarBinding toolbar;

  private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerChat, @NonNull InnerToolbarBinding toolbar) {
    this.rootView = rootView;
    this.recyclerChat = recyclerChat;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's root itself; addView below attaches it only on
    // request.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.recyclerChat;
      RecyclerView recyclerChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChat == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The included layout's root carries the id toolbar, so it is found as a plain View and then
      // bound. Its children are searched inside that view, not across rootView.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      InnerToolbarBinding binding_toolbar = InnerToolbarBinding.bind(toolbar);

      // The cast fails with ClassCastException unless the root is a ConstraintLayout.
      return new FragmentSettingBinding((ConstraintLayout) rootView, recyclerChat, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
