/*
 * Binds the inner_toolbar layout to its back arrow, title and the two extra icons.
 * FragmentSettingBinding, FragmentUserDetailsBinding and FragmentUserListBinding call bind on the
 * included toolbar view rather than inflating it. bind has no optional lookups: all four children
 * must be present under the given root, or a NullPointerException names the first one missing. The
 * root itself must be a ConstraintLayout.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

/**
 * Binding for inner_toolbar: the back arrow, the title and the optional settings and add icons.
 */
public final class InnerToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required by bind like the rest, so a layout lacking imgAdd cannot be bound at all.
   */
  @NonNull
  public final AppCompatImageView imgAdd;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgSetting;

  @NonNull
  public final AppCompatTextView textTitle;

  private InnerToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgAdd, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgSetting, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.imgBack = imgBack;
    this.imgSetting = imgSetting;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InnerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InnerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Used when the toolbar is inflated on its own; with attachToRoot false the inflater returns
    // the toolbar root, not parent.
    View root = inflater.inflate(R.layout.inner_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InnerToolbarBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    // Checks run in the order imgAdd, imgBack, imgSetting, textTitle. If imgBack and textTitle
    // were both missing, the message names imgBack only.
    missingId: {
      id = R.id.imgAdd;
      // The search starts at the rootView passed in. When called from a screen binding, that is
      // the included toolbar view, so same-named ids elsewhere on the screen are not reached.
      AppCompatImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgSetting;
      AppCompatImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the included view's root is not a ConstraintLayout.
      return new InnerToolbarBinding((ConstraintLayout) rootView, imgAdd, imgBack, imgSetting,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
