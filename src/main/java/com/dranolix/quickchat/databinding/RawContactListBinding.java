/*
 * Exposes the three views of the raw_contact_list layout as typed fields. inflate passes the new
 * root to bind. bind checks ivUserPhoto, tvUserName and view in order, then either returns a new
 * binding or throws a NullPointerException carrying the resource name of the first absent view.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class RawContactListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivUserPhoto;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final View view;

  /**
   * Private, so bind is its only caller, after it has found all three views under the same root.
   */
  private RawContactListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivUserPhoto, @NonNull AppCompatTextView tvUserName,
      @NonNull View view) {
    this.rootView = rootView;
    this.ivUserPhoto = ivUserPhoto;
    this.tvUserName = tvUserName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root element gets no layout params from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.raw_contact_list, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView on a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawContactListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so if only view is missing the exception reports
    // R.id.view, not an earlier id.
    missingId: {
      id = R.id.ivUserPhoto;
      CircleImageView ivUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens last and throws ClassCastException for any other root
      // type.
      return new RawContactListBinding((ConstraintLayout) rootView, ivUserPhoto, tvUserName, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
