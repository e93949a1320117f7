/*
 * Binds the auth_toolbar layout by finding its one required child, imgBack, under a
 * ConstraintLayout root. inflate builds the tree and delegates to bind. bind is also called
 * directly by bindings that include this toolbar, such as ChangePasswordSuccessBinding, with the
 * included view as the root.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

/**
 * Binding for auth_toolbar: the back arrow of the sign-in and password screens.
 */
public final class AuthToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  private AuthToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgBack) {
    this.rootView = rootView;
    this.imgBack = imgBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthToolbarBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.imgBack;
      // findChildViewById searches below rootView, not rootView itself. The result is cast to
      // AppCompatImageView on assignment, so a view of another type with this id throws
      // ClassCastException.
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      return new AuthToolbarBinding((ConstraintLayout) rootView, imgBack);
    }
    // Reached only through the break. getResourceName turns the int id into its full resource
    // name, so a missing imgBack gives a message ending in id/imgBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
