/*
 * Maps the thirteen required views of the profile layout to final fields: nine edit fields, the
 * circular picture, the round picker image, the save text and a nested InnerToolbarBinding. The
 * inflate overloads produce the tree and delegate to bind. bind resolves the ids in the same order
 * the fields are declared and builds the toolbar binding last. The first absent view stops it with
 * a NullPointerException that names the id, and the private constructor runs only after every
 * lookup succeeded.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for fragment_profile: the picture, the profile fields and the save button.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All nine edit fields share the type AppCompatEditText, so mixing up two of them in the
   * constructor or in the new call would compile unnoticed.
   */
  @NonNull
  public final AppCompatEditText edtAbout;

  @NonNull
  public final AppCompatEditText edtCity;

  @NonNull
  public final AppCompatEditText edtCountry;

  @NonNull
  public final AppCompatEditText edtDOB;

  @NonNull
  public final AppCompatEditText edtEmail;

  @NonNull
  public final AppCompatEditText edtFirstName;

  @NonNull
  public final AppCompatEditText edtGender;

  @NonNull
  public final AppCompatEditText edtLastName;

  @NonNull
  public final AppCompatEditText edtState;

  /**
   * A CircleImageView from de.hdodenhof.circleimageview here, unlike the AppCompatImageView of the
   * same name in FragmentNameBinding, so code shared by both screens cannot treat the two fields
   * as one type.
   */
  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final AppCompatImageView imgRound;

  @NonNull
  public final AppCompatTextView textSave;

  /**
   * Nested binding made from the toolbar View by InnerToolbarBinding.bind during bind.
   */
  @NonNull
  public final InnerToolbarBinding toolbar;

  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText edtAbout, @NonNull AppCompatEditText edtCity,
      @NonNull AppCompatEditText edtCountry, @NonNull AppCompatEditText edtDOB,
      @NonNull AppCompatEditText edtEmail, @NonNull AppCompatEditText edtFirstName,
      @NonNull AppCompatEditText edtGender, @NonNull AppCompatEditText edtLastName,
      @NonNull AppCompatEditText edtState, @NonNull CircleImageView imgProfile,
      @NonNull AppCompatImageView imgRound, @NonNull AppCompatTextView textSave,
      @NonNull InnerToolbarBinding toolbar) {
    this.rootView = rootView;
    this.edtAbout = edtAbout;
    this.edtCity = edtCity;
    this.edtCountry = edtCountry;
    this.edtDOB = edtDOB;
    this.edtEmail = edtEmail;
    this.edtFirstName = edtFirstName;
    this.edtGender = edtGender;
    this.edtLastName = edtLastName;
    this.edtState = edtState;
    this.imgProfile = imgProfile;
    this.imgRound = imgRound;
    this.textSave = textSave;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attach; the root's layout_* attributes are not applied until the caller adds
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root, which bind casts; with true it would return
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.edtAbout;
      AppCompatEditText edtAbout = ViewBindings.findChildViewById(rootView, id);
      if (edtAbout == null) {
        break missingId;
      }

      id = R.id.edtCity;
      AppCompatEditText edtCity = ViewBindings.findChildViewById(rootView, id);
      if (edtCity == null) {
        break missingId;
      }

      id = R.id.edtCountry;
      AppCompatEditText edtCountry = ViewBindings.findChildViewById(rootView, id);
      if (edtCountry == null) {
        break missingId;
      }

      id = R.id.edtDOB;
      AppCompatEditText edtDOB = ViewBindings.findChildViewById(rootView, id);
      if (edtDOB == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      AppCompatEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtFirstName;
      AppCompatEditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edtGender;
      AppCompatEditText edtGender = ViewBindings.findChildViewById(rootView, id);
      if (edtGender == null) {
        break missingId;
      }

      id = R.id.edtLastName;
      AppCompatEditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.edtState;
      AppCompatEditText edtState = ViewBindings.findChildViewById(rootView, id);
      if (edtState == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      // A view with id imgProfile that is not a CircleImageView fails at this assignment with
      // ClassCastException rather than being treated as missing.
      CircleImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.imgRound;
      AppCompatImageView imgRound = ViewBindings.findChildViewById(rootView, id);
      if (imgRound == null) {
        break missingId;
      }

      id = R.id.textSave;
      AppCompatTextView textSave = ViewBindings.findChildViewById(rootView, id);
      if (textSave == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only after the other twelve lookups succeeded, so the nested toolbar binding is
      // built last.
      InnerToolbarBinding binding_toolbar = InnerToolbarBinding.bind(toolbar);

      // The thirteen arguments follow the constructor order exactly. Nine same-typed edit fields
      // in a row mean an order mistake is not caught at compile time.
      return new FragmentProfileBinding((ConstraintLayout) rootView, edtAbout, edtCity, edtCountry,
          edtDOB, edtEmail, edtFirstName, edtGender, edtLastName, edtState, imgProfile, imgRound,
          textSave, binding_toolbar);
    }
    // A missing date-of-birth field, for example, leaves id at R.id.edtDOB and gives a message
    // ending in id/edtDOB.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
