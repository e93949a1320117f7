/*
 * Binds the raw_call_list layout: a ConstraintLayout root with a CircleImageView, two text views,
 * an AppCompatImageView and a plain View, all required. inflate builds the tree and calls bind.
 * bind looks the children up by ID in a fixed order, stops at the first absent one and throws a
 * NullPointerException named after it. Otherwise it constructs the binding with the cast root.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RawCallListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivUserPhoto;

  @NonNull
  public final AppCompatTextView tvChatmessage;

  /**
   * The view with this ID must be an AppCompatImageView or a subclass of it, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView tvMessageCount;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final View view;

  private RawCallListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivUserPhoto, @NonNull AppCompatTextView tvChatmessage,
      @NonNull AppCompatImageView tvMessageCount, @NonNull AppCompatTextView tvUserName,
      @NonNull View view) {
    this.rootView = rootView;
    this.ivUserPhoto = ivUserPhoto;
    this.tvChatmessage = tvChatmessage;
    this.tvMessageCount = tvMessageCount;
    this.tvUserName = tvUserName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawCallListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawCallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is passed as false and handled by addView below, so a true flag with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.raw_call_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawCallListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // Each lookup sets id first. For example, if ivUserPhoto and tvChatmessage are found but
    // tvMessageCount is not, the break leaves id as R.id.tvMessageCount for the message below.
    missingId: {
      id = R.id.ivUserPhoto;
      CircleImageView ivUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      id = R.id.tvChatmessage;
      AppCompatTextView tvChatmessage = ViewBindings.findChildViewById(rootView, id);
      if (tvChatmessage == null) {
        break missingId;
      }

      id = R.id.tvMessageCount;
      AppCompatImageView tvMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCount == null) {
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

      // Only reached with all five children non-null; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new RawCallListBinding((ConstraintLayout) rootView, ivUserPhoto, tvChatmessage,
          tvMessageCount, tvUserName, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
