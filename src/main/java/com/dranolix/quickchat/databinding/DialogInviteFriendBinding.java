/*
 * Holds typed references to the four views of the dialog_invite_friend layout under a
 * ConstraintLayout root: an email field, a close icon, a title text and a text view used as the
 * invite button. Each inflate path ends in bind, which finds the views by id in a set order. bind
 * returns a complete holder or throws a NullPointerException naming the first absent id, so
 * callers can use every field without null checks.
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

public final class DialogInviteFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnInviteFriends;

  @NonNull
  public final AppCompatEditText edtEmail;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatTextView txtInviteFriends;

  private DialogInviteFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnInviteFriends, @NonNull AppCompatEditText edtEmail,
      @NonNull AppCompatImageView imgClose, @NonNull AppCompatTextView txtInviteFriends) {
    this.rootView = rootView;
    this.btnInviteFriends = btnInviteFriends;
    this.edtEmail = edtEmail;
    this.imgClose = imgClose;
    this.txtInviteFriends = txtInviteFriends;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, so the root is neither attached nor
    // given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_invite_friend, parent, false);
    // Adding happens only on request, after inflation with attachToRoot false. Passing true with a
    // null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteFriendBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception.
    int id;
    // The four lookups run btnInviteFriends, edtEmail, imgClose, txtInviteFriends, and the first
    // failure ends the block. If edtEmail and imgClose are both missing, the error names edtEmail.
    missingId: {
      id = R.id.btnInviteFriends;
      // btnInviteFriends is looked up as an AppCompatTextView; a view of an incompatible type
      // under that id would fail the assignment's cast.
      AppCompatTextView btnInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteFriends == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      AppCompatEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txtInviteFriends;
      AppCompatTextView txtInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (txtInviteFriends == null) {
        break missingId;
      }

      // Runs only when no lookup broke out. The root must be a ConstraintLayout or this cast
      // throws.
      return new DialogInviteFriendBinding((ConstraintLayout) rootView, btnInviteFriends, edtEmail,
          imgClose, txtInviteFriends);
    }
    // id is the one whose lookup returned null. getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
