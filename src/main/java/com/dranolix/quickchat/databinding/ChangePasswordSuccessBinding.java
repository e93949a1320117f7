/*
 * Binds change_password_success, finding btnSendCode and the included toolBar under a
 * ConstraintLayout root, and nests an AuthToolbarBinding for the toolbar. Lookups run in a fixed
 * order. The first missing view ends bind with a NullPointerException naming it, and later views
 * are not checked.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

/**
 * Binding for change_password_success: the button back to sign-in and the toolbar.
 */
public final class ChangePasswordSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnSendCode;

  @NonNull
  public final AuthToolbarBinding toolBar;

  private ChangePasswordSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnSendCode, @NonNull AuthToolbarBinding toolBar) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.change_password_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordSuccessBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.btnSendCode;
      AppCompatTextView btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Fetched as a plain View and handed to AuthToolbarBinding.bind, which casts it to
      // ConstraintLayout and looks up imgBack inside it.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // If imgBack is absent inside the toolbar, the exception comes from AuthToolbarBinding.bind
      // and leaves this method directly, naming imgBack rather than toolBar.
      AuthToolbarBinding binding_toolBar = AuthToolbarBinding.bind(toolBar);

      return new ChangePasswordSuccessBinding((ConstraintLayout) rootView, btnSendCode,
          binding_toolBar);
    }
    // id still holds the lookup that failed. With btnSendCode missing it is R.id.btnSendCode, and
    // toolBar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
