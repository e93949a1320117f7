/*
 * Binds custom_dialog, finding the divider, message, negative, positive and title views under a
 * LinearLayout root. inflate builds the tree and passes it to bind, which resolves each id in
 * turn. A full set produces the binding; the first missing id ends bind with a
 * NullPointerException.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

/**
 * Binding for custom_dialog: title, message, the two buttons and the divider between them.
 */
public final class CustomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * divider is held as a plain View, so a view of any type with that id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtNegative;

  @NonNull
  public final TextView txtPositive;

  @NonNull
  public final TextView txtTitle;

  private CustomDialogBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView txtMessage, @NonNull TextView txtNegative, @NonNull TextView txtPositive,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.txtMessage = txtMessage;
    this.txtNegative = txtNegative;
    this.txtPositive = txtPositive;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root is returned; the parent, if any, gives it
    // layout params.
    View root = inflater.inflate(R.layout.custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The layout ids are snake case, such as txt_message, while the fields are camel case, so
      // bind maps each id to its field by hand.
      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txt_negative;
      TextView txtNegative = ViewBindings.findChildViewById(rootView, id);
      if (txtNegative == null) {
        break missingId;
      }

      id = R.id.txt_positive;
      TextView txtPositive = ViewBindings.findChildViewById(rootView, id);
      if (txtPositive == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all five views exist. The root must be a LinearLayout, or this cast
      // throws.
      return new CustomDialogBinding((LinearLayout) rootView, divider, txtMessage, txtNegative,
          txtPositive, txtTitle);
    }
    // If txt_negative is absent, id was last set to R.id.txt_negative, so the message names that
    // id in its full resource form, ending in id/txt_negative.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
