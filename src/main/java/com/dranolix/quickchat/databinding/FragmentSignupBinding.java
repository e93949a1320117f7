/*
 * Binds the sign-up form in fragment_signup to ten typed fields. Both inflate overloads end in
 * bind. bind looks up every child by id in the order of its declarations and builds the binding
 * only when all ten exist. The first null result stops the search, and its id is turned into a
 * readable name for the NullPointerException. Callers use the fields to read the edit texts, the
 * check box state and the image views, and to set listeners on them.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

/**
 * Binding for fragment_signup: the name, e-mail and password fields with their visibility
 * toggles, the terms box, the sign-up button and the way back to sign-in.
 */
public final class FragmentSignupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView, not Button, so only text-view methods are available on it; click
   * listeners still work as on any View.
   */
  @NonNull
  public final AppCompatTextView btnSignup;

  /**
   * An AppCompatCheckBox, so callers can read its state through isChecked.
   */
  @NonNull
  public final AppCompatCheckBox chkTermsCondition;

  /**
   * An image view beside edtConPassword; changing that field's input type is left to the caller.
   */
  @NonNull
  public final AppCompatImageView conPasswordVisibility;

  @NonNull
  public final AppCompatEditText edtConPassword;

  @NonNull
  public final AppCompatEditText edtEmail;

  @NonNull
  public final AppCompatEditText edtFName;

  @NonNull
  public final AppCompatEditText edtLName;

  @NonNull
  public final AppCompatEditText edtPassword;

  /**
   * The matching image view for edtPassword.
   */
  @NonNull
  public final AppCompatImageView passwordVisibility;

  @NonNull
  public final AppCompatTextView tvSignin;

  private FragmentSignupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnSignup, @NonNull AppCompatCheckBox chkTermsCondition,
      @NonNull AppCompatImageView conPasswordVisibility, @NonNull AppCompatEditText edtConPassword,
      @NonNull AppCompatEditText edtEmail, @NonNull AppCompatEditText edtFName,
      @NonNull AppCompatEditText edtLName, @NonNull AppCompatEditText edtPassword,
      @NonNull AppCompatImageView passwordVisibility, @NonNull AppCompatTextView tvSignin) {
    this.rootView = rootView;
    this.btnSignup = btnSignup;
    this.chkTermsCondition = chkTermsCondition;
    this.conPasswordVisibility = conPasswordVisibility;
    this.edtConPassword = edtConPassword;
    this.edtEmail = edtEmail;
    this.edtFName = edtFName;
    this.edtLName = edtLName;
    this.edtPassword = edtPassword;
    this.passwordVisibility = passwordVisibility;
    this.tvSignin = tvSignin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the form's root instead of parent. Attaching is
    // done by addView only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    // The lookups run in a fixed order, so only the first absent view is reported. If edtEmail and
    // tvSignin were both missing, the break at edtEmail leaves id at R.id.edtEmail, and tvSignin
    // is never checked.
    missingId: {
      id = R.id.btnSignup;
      AppCompatTextView btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.chkTermsCondition;
      AppCompatCheckBox chkTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (chkTermsCondition == null) {
        break missingId;
      }

      id = R.id.conPasswordVisibility;
      AppCompatImageView conPasswordVisibility = ViewBindings.findChildViewById(rootView, id);
      if (conPasswordVisibility == null) {
        break missingId;
      }

      id = R.id.edtConPassword;
      AppCompatEditText edtConPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtConPassword == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      AppCompatEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtFName;
      AppCompatEditText edtFName = ViewBindings.findChildViewById(rootView, id);
      if (edtFName == null) {
        break missingId;
      }

      id = R.id.edtLName;
      AppCompatEditText edtLName = ViewBindings.findChildViewById(rootView, id);
      if (edtLName == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      AppCompatEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.passwordVisibility;
      AppCompatImageView passwordVisibility = ViewBindings.findChildViewById(rootView, id);
      if (passwordVisibility == null) {
        break missingId;
      }

      id = R.id.tvSignin;
      AppCompatTextView tvSignin = ViewBindings.findChildViewById(rootView, id);
      if (tvSignin == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentSignupBinding((ConstraintLayout) rootView, btnSignup, chkTermsCondition,
          conPasswordVisibility, edtConPassword, edtEmail, edtFName, edtLName, edtPassword,
          passwordVisibility, tvSignin);
    }
    // The id left by the failed step becomes a name in package:type/entry form, for example one
    // ending in id/edtEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
