/*
 * Gives the reset-password layout's button, two password fields and nested toolbar binding as
 * final fields. inflate builds the tree and passes it to bind. bind checks the button and both
 * fields, then turns the toolbar View into an AuthToolbarBinding before constructing. Any absent
 * view ends bind with an exception naming it.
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
 * Binding for fragment_reset_password: the new and confirm password fields, the button and the
 * toolbar.
 */
public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding sets no click listener here; it only exposes the view.
   */
  @NonNull
  public final AppCompatTextView btnSendCode;

  /**
   * edtConPassword and edtPassword share a type, so their order in the constructor call must stay
   * as written, or the two fields swap without any compile error.
   */
  @NonNull
  public final AppCompatEditText edtConPassword;

  @NonNull
  public final AppCompatEditText edtPassword;

  @NonNull
  public final AuthToolbarBinding toolBar;

  private FragmentResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnSendCode, @NonNull AppCompatEditText edtConPassword,
      @NonNull AppCompatEditText edtPassword, @NonNull AuthToolbarBinding toolBar) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.edtConPassword = edtConPassword;
    this.edtPassword = edtPassword;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root that bind casts, not parent.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.btnSendCode;
      AppCompatTextView btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.edtConPassword;
      AppCompatEditText edtConPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtConPassword == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      AppCompatEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar is the last check, so its nested binding is built only once the button and
      // both fields exist.
      AuthToolbarBinding binding_toolBar = AuthToolbarBinding.bind(toolBar);

      return new FragmentResetPasswordBinding((ConstraintLayout) rootView, btnSendCode,
          edtConPassword, edtPassword, binding_toolBar);
    }
    // With the confirm field missing, id is R.id.edtConPassword and the message ends in
    // id/edtConPassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
