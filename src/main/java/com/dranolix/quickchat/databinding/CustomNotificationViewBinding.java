/*
 * Gives typed access to the three views of the custom_notification_view layout: two TextViews and
 * an ImageView under a RelativeLayout root. Each inflate path ends in bind, which finds every view
 * by id. bind either returns a holder with all fields filled or throws naming the first id it
 * could not find, so no public field of a built instance is null.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

public final class CustomNotificationViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView title;

  private CustomNotificationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView message, @NonNull ImageView profileImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.profileImage = profileImage;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_notification_view, parent, false);
    // Attaching happens here rather than in the inflater, so bind always gets the layout root and
    // not the parent. If attachToParent is true and parent is null, this line throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationViewBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception.
    int id;
    // Lookups run in the order message, profile_image, title, so when several are absent the error
    // names the earliest. For example, with message and title both gone, the message id is
    // reported and the title lookup never runs.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all three lookups found a view. A root that is not a RelativeLayout
      // throws ClassCastException here.
      return new CustomNotificationViewBinding((RelativeLayout) rootView, message, profileImage,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
