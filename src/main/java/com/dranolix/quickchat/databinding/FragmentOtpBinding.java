/*
 * Wraps the eight required views of the OTP layout in final fields, including four separate edit
 * fields, otpDigit1 to otpDigit4, and a nested toolbar binding. Callers get an instance from
 * inflate, which inflates and delegates, or from bind on an existing tree. bind resolves the ids
 * one at a time and builds the toolbar binding partway through the sequence. The first absent view
 * stops bind with an exception that names it.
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
 * Binding for fragment_otp: the four code boxes, the description with the masked e-mail, the
 * verify and resend actions and the toolbar.
 */
public final class FragmentOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnVerifyOtp;

  /**
   * Four distinct AppCompatEditText fields, one per id otpDigit1 to otpDigit4; the binding keeps
   * them apart and does nothing with their text.
   */
  @NonNull
  public final AppCompatEditText otpDigit1;

  @NonNull
  public final AppCompatEditText otpDigit2;

  @NonNull
  public final AppCompatEditText otpDigit3;

  @NonNull
  public final AppCompatEditText otpDigit4;

  /**
   * Spelled toolBar, with a capital B, to match R.id.toolBar, as in the reset-password binding,
   * while the name and profile bindings use toolbar.
   */
  @NonNull
  public final AuthToolbarBinding toolBar;

  @NonNull
  public final AppCompatTextView tvForgotDes;

  @NonNull
  public final AppCompatTextView tvResend;

  private FragmentOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnVerifyOtp, @NonNull AppCompatEditText otpDigit1,
      @NonNull AppCompatEditText otpDigit2, @NonNull AppCompatEditText otpDigit3,
      @NonNull AppCompatEditText otpDigit4, @NonNull AuthToolbarBinding toolBar,
      @NonNull AppCompatTextView tvForgotDes, @NonNull AppCompatTextView tvResend) {
    this.rootView = rootView;
    this.btnVerifyOtp = btnVerifyOtp;
    this.otpDigit1 = otpDigit1;
    this.otpDigit2 = otpDigit2;
    this.otpDigit3 = otpDigit3;
    this.otpDigit4 = otpDigit4;
    this.toolBar = toolBar;
    this.tvForgotDes = tvForgotDes;
    this.tvResend = tvResend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root that bind casts; the view is added to parent by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.btnVerifyOtp;
      AppCompatTextView btnVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyOtp == null) {
        break missingId;
      }

      id = R.id.otpDigit1;
      AppCompatEditText otpDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit1 == null) {
        break missingId;
      }

      id = R.id.otpDigit2;
      AppCompatEditText otpDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit2 == null) {
        break missingId;
      }

      id = R.id.otpDigit3;
      AppCompatEditText otpDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit3 == null) {
        break missingId;
      }

      id = R.id.otpDigit4;
      AppCompatEditText otpDigit4 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit4 == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar is bound before tvForgotDes and tvResend are checked, so
      // AuthToolbarBinding.bind runs even when one of those two later turns out to be missing.
      AuthToolbarBinding binding_toolBar = AuthToolbarBinding.bind(toolBar);

      id = R.id.tvForgotDes;
      AppCompatTextView tvForgotDes = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotDes == null) {
        break missingId;
      }

      id = R.id.tvResend;
      AppCompatTextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      // Argument order follows the constructor, with binding_toolBar between otpDigit4 and
      // tvForgotDes. Swapping two digit fields would compile yet bind them to the wrong positions.
      return new FragmentOtpBinding((ConstraintLayout) rootView, btnVerifyOtp, otpDigit1, otpDigit2,
          otpDigit3, otpDigit4, binding_toolBar, tvForgotDes, tvResend);
    }
    // For a missing third code box, id is still R.id.otpDigit3, so the message ends in
    // id/otpDigit3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
