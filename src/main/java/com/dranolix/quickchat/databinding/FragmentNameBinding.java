/*
 * Holds fixed references to the six required views of the name layout, one of which is a nested
 * toolbar binding. inflate builds the view tree and passes it to bind. bind checks each child in
 * the order written, and its toolbar step also builds the nested binding before the constructor
 * runs. A missing view ends the sequence with an exception that names it, so ids after it are not
 * checked.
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

/**
 * Binding for fragment_name: first and last name, the picture with its round picker button, the
 * save action and the toolbar.
 */
public final class FragmentNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText edtFirstName;

  @NonNull
  public final AppCompatEditText edtLastName;

  @NonNull
  public final AppCompatImageView imgProfile;

  @NonNull
  public final AppCompatImageView imgRound;

  @NonNull
  public final AppCompatTextView textSave;

  /**
   * Stores the nested binding of the toolbar, not its View, so callers reach the toolbar's
   * children through this object's own fields.
   */
  @NonNull
  public final AuthToolbarBinding toolbar;

  private FragmentNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText edtFirstName, @NonNull AppCompatEditText edtLastName,
      @NonNull AppCompatImageView imgProfile, @NonNull AppCompatImageView imgRound,
      @NonNull AppCompatTextView textSave, @NonNull AuthToolbarBinding toolbar) {
    this.rootView = rootView;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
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
  public static FragmentNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root, which bind must cast to ConstraintLayout;
    // attachment is done by hand below.
    View root = inflater.inflate(R.layout.fragment_name, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNameBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.edtFirstName;
      AppCompatEditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edtLastName;
      AppCompatEditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      AppCompatImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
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
      // Found as a plain View, since only AuthToolbarBinding.bind on the next line uses it; the
      // binding that call returns is what gets stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is checked last, so if textSave is missing, for instance, the nested binding
      // is never built.
      AuthToolbarBinding binding_toolbar = AuthToolbarBinding.bind(toolbar);

      // Several arguments share a type (two AppCompatEditText, two AppCompatImageView), so
      // swapping a pair would still compile and fill the wrong fields.
      return new FragmentNameBinding((ConstraintLayout) rootView, edtFirstName, edtLastName,
          imgProfile, imgRound, textSave, binding_toolbar);
    }
    // If imgRound were missing, id still holds R.id.imgRound here, giving a message ending in
    // id/imgRound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
