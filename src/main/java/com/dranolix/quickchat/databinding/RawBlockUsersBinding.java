/*
 * Binds the raw_block_users layout: a ConstraintLayout root with four required descendants, a
 * CircleImageView, two text views and a plain View. inflate creates the tree and hands its root to
 * bind. bind resolves ivUserPhoto, textUnBlock, tvUserName and view in that order and throws on
 * the first missing ID, so callers either get every field filled or an exception.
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

public final class RawBlockUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivUserPhoto;

  @NonNull
  public final AppCompatTextView textUnBlock;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final View view;

  private RawBlockUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivUserPhoto, @NonNull AppCompatTextView textUnBlock,
      @NonNull AppCompatTextView tvUserName, @NonNull View view) {
    this.rootView = rootView;
    this.ivUserPhoto = ivUserPhoto;
    this.textUnBlock = textUnBlock;
    this.tvUserName = tvUserName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawBlockUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawBlockUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take layout params from it;
    // attaching happens only through addView below.
    View root = inflater.inflate(R.layout.raw_block_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawBlockUsersBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this block with id still set to the ID just tried. For
    // example, a layout lacking textUnBlock ends here with id equal to R.id.textUnBlock.
    missingId: {
      id = R.id.ivUserPhoto;
      CircleImageView ivUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      id = R.id.textUnBlock;
      AppCompatTextView textUnBlock = ViewBindings.findChildViewById(rootView, id);
      if (textUnBlock == null) {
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

      return new RawBlockUsersBinding((ConstraintLayout) rootView, ivUserPhoto, textUnBlock,
          tvUserName, view);
    }
    // Resolved through the root's own Resources, so the message shows the ID's name rather than
    // its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
