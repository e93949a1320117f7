/*
 * Wraps the custom_popup_menu layout, whose LinearLayout root holds one required LinearLayout
 * child, menuContainer. Both inflate overloads funnel into bind, which finds that child by id and
 * throws if it is absent. A built instance therefore always has both references set.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

public final class CustomPopupMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout menuContainer;

  private CustomPopupMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout menuContainer) {
    this.rootView = rootView;
    this.menuContainer = menuContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while declining attachment lets the root get layout params from parent. The
    // optional addView then attaches it exactly once.
    View root = inflater.inflate(R.layout.custom_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPopupMenuBinding bind(@NonNull View rootView) {
    int id = R.id.menu_container;
    LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
    // A missing child is reported by its resource name, such as the full name of menu_container,
    // instead of the raw integer id.
    if (menuContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout; any other type throws ClassCastException here.
    return new CustomPopupMenuBinding((LinearLayout) rootView, menuContainer);
  }
}
