/*
 * Turns fragment_forgot_password into typed fields. inflate builds the view tree, and bind looks
 * up the button, the e-mail field and the included toolbar, binding the toolbar through
 * AuthToolbarBinding. The private constructor then stores them. A missing view stops bind with a
 * NullPointerException naming it, so returned bindings hold no null fields.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

/**
 * Binding for fragment_forgot_password: the e-mail field, the send-code button and the toolbar.
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnSendCode;

  @NonNull
  public final AppCompatEditText edtEmail;

  @NonNull
  public final AuthToolbarBinding toolBar;

  /**
   * Only bind calls this, with views it has already found.
   */
  private FragmentForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnSendCode, @NonNull AppCompatEditText edtEmail,
      @NonNull AuthToolbarBinding toolBar) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.edtEmail = edtEmail;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root lacks a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, so the layout root is returned. parent must be
    // non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.btnSendCode;
      AppCompatTextView btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      AppCompatEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Checks the toolbar layout's own views through its binding before this one is built.
      AuthToolbarBinding binding_toolBar = AuthToolbarBinding.bind(toolBar);

      // ClassCastException here if the root element is not a ConstraintLayout.
      return new FragmentForgotPasswordBinding((ConstraintLayout) rootView, btnSendCode, edtEmail,
          binding_toolBar);
    }
    // Example: a missing edtEmail leaves id at R.id.edtEmail, giving a message ending in
    // id/edtEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
