/*
 * Maps the six views of the raw_group_details_user_list layout onto typed fields. Callers either
 * inflate through inflate, which hands the new root to bind, or call bind on a root they already
 * have. bind fetches imgAdd, ivUserPhoto, tvIsAdmin, tvStatus, tvUserName and view in order. It
 * returns a binding only when all six are present; otherwise it throws a NullPointerException
 * naming the first missing id.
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

public final class RawGroupDetailsUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgAdd;

  @NonNull
  public final CircleImageView ivUserPhoto;

  @NonNull
  public final AppCompatTextView tvIsAdmin;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final View view;

  /**
   * Reached only from bind, so none of the six view fields can be null and all belong to the same
   * root.
   */
  private RawGroupDetailsUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgAdd, @NonNull CircleImageView ivUserPhoto,
      @NonNull AppCompatTextView tvIsAdmin, @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvUserName, @NonNull View view) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.ivUserPhoto = ivUserPhoto;
    this.tvIsAdmin = tvIsAdmin;
    this.tvStatus = tvStatus;
    this.tvUserName = tvUserName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the root passed to bind, typed as the ConstraintLayout it was cast to.
    return rootView;
  }

  @NonNull
  public static RawGroupDetailsUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent: without one, the inflater cannot turn the root element's
    // layout_ attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawGroupDetailsUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches, so it returns the inflated
    // root. attachToParent true then adds it, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.raw_group_details_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawGroupDetailsUserListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup. After a break it holds the id that failed; for
    // example, a missing tvStatus leaves id equal to R.id.tvStatus.
    missingId: {
      id = R.id.imgAdd;
      AppCompatImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.ivUserPhoto;
      CircleImageView ivUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      id = R.id.tvIsAdmin;
      AppCompatTextView tvIsAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvIsAdmin == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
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

      // All six lookups have succeeded at this point; the cast still throws ClassCastException if
      // rootView is some other view type.
      return new RawGroupDetailsUserListBinding((ConstraintLayout) rootView, imgAdd, ivUserPhoto,
          tvIsAdmin, tvStatus, tvUserName, view);
    }
    // Resolves the failing int id to its full name, e.g. com.dranolix.quickchat:id/tvStatus, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
