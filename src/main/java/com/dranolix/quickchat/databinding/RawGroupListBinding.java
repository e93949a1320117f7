/*
 * Holds typed references to the seven views of the raw_group_list layout. Either inflate overload
 * inflates the layout and passes its root to bind; bind can also be called on an existing root.
 * bind finds imgTypeMessage, ivUserPhoto, tvChatmessage, tvDate, tvMessageCount, tvUserName and
 * view in that order. It creates the binding only if every view exists, and otherwise throws a
 * NullPointerException naming the first missing one.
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

public final class RawGroupListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgTypeMessage;

  @NonNull
  public final CircleImageView ivUserPhoto;

  @NonNull
  public final AppCompatTextView tvChatmessage;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvMessageCount;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final View view;

  /**
   * Private, leaving bind as the only source of instances, so every public field refers to a view
   * found under the same root and is never null.
   */
  private RawGroupListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgTypeMessage, @NonNull CircleImageView ivUserPhoto,
      @NonNull AppCompatTextView tvChatmessage, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvMessageCount, @NonNull AppCompatTextView tvUserName,
      @NonNull View view) {
    this.rootView = rootView;
    this.imgTypeMessage = imgTypeMessage;
    this.ivUserPhoto = ivUserPhoto;
    this.tvChatmessage = tvChatmessage;
    this.tvDate = tvDate;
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
  public static RawGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built, so layout_ attributes on the layout's root
    // element are lost.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout root instead of parent.
    // Attaching, when asked, happens afterwards through addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.raw_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawGroupListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each lookup, the catch-all throw below always reports the view
    // whose lookup just failed, and lookup order decides which of several missing views is named.
    missingId: {
      id = R.id.imgTypeMessage;
      AppCompatImageView imgTypeMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgTypeMessage == null) {
        break missingId;
      }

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

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMessageCount;
      AppCompatTextView tvMessageCount = ViewBindings.findChildViewById(rootView, id);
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

      // Only reached with all seven views found; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new RawGroupListBinding((ConstraintLayout) rootView, imgTypeMessage, ivUserPhoto,
          tvChatmessage, tvDate, tvMessageCount, tvUserName, view);
    }
    // If tvMessageCount were the missing view, this would read
    // com.dranolix.quickchat:id/tvMessageCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
