/*
 * Binds the raw_add_friend layout, whose ConstraintLayout root holds two AppCompatImageViews, a
 * CircleImageView, a text view and a plain View, all looked up by ID. inflate builds the tree and
 * passes the root to bind. bind stops at the first ID it cannot resolve and throws with that ID's
 * resource name. Otherwise it hands all five views and the cast root to the private constructor.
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

public final class RawAddFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgAdd;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final CircleImageView ivUserPhoto;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Typed as a plain View, so any view class carrying this ID satisfies the lookup in bind.
   */
  @NonNull
  public final View view;

  private RawAddFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgAdd, @NonNull AppCompatImageView imgClose,
      @NonNull CircleImageView ivUserPhoto, @NonNull AppCompatTextView tvUserName,
      @NonNull View view) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.imgClose = imgClose;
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
  public static RawAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the caller must add the root itself; with it true a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.raw_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawAddFriendBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // id is written before each lookup so that, after a break, it names the missing view. For
    // example, if imgAdd and imgClose exist but ivUserPhoto does not, the exception names
    // ivUserPhoto's resource.
    missingId: {
      id = R.id.imgAdd;
      AppCompatImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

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

      // Only reached when all five lookups succeeded, so no field of the returned binding is null.
      return new RawAddFriendBinding((ConstraintLayout) rootView, imgAdd, imgClose, ivUserPhoto,
          tvUserName, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
