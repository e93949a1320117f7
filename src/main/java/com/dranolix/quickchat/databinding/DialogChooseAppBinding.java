/*
 * Wraps the dialog_choose_app layout: a LinearLayout root holding two AppCompatImageView icons and
 * two AppCompatTextView labels, for camera and gallery. Both inflate overloads pass the inflated
 * root to bind. bind resolves the four views by id in a fixed order and builds the holder only
 * when all are present; otherwise it throws with the first missing id's resource name. Callers
 * then attach click handling through these fields.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

public final class DialogChooseAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCACameraIcon;

  @NonNull
  public final AppCompatImageView ivCaGalleryIcon;

  @NonNull
  public final AppCompatTextView tvCACamera;

  @NonNull
  public final AppCompatTextView tvCAGallery;

  private DialogChooseAppBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCACameraIcon, @NonNull AppCompatImageView ivCaGalleryIcon,
      @NonNull AppCompatTextView tvCACamera, @NonNull AppCompatTextView tvCAGallery) {
    this.rootView = rootView;
    this.ivCACameraIcon = ivCACameraIcon;
    this.ivCaGalleryIcon = ivCaGalleryIcon;
    this.tvCACamera = tvCACamera;
    this.tvCAGallery = tvCAGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_app, parent, false);
    // The inflater never attaches, so the caller's flag alone decides attachment, and a true flag
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseAppBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception.
    int id;
    // Lookups follow ivCACameraIcon, ivCaGalleryIcon, tvCACamera, tvCAGallery. If, say, both text
    // views are missing, only tvCACamera is reported because the break skips tvCAGallery's lookup.
    missingId: {
      id = R.id.ivCACameraIcon;
      AppCompatImageView ivCACameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCACameraIcon == null) {
        break missingId;
      }

      // The field keeps the id's mixed casing as is (Ca here, CA for the camera icon); the lookup
      // uses exactly R.id.ivCaGalleryIcon.
      id = R.id.ivCaGalleryIcon;
      AppCompatImageView ivCaGalleryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCaGalleryIcon == null) {
        break missingId;
      }

      id = R.id.tvCACamera;
      AppCompatTextView tvCACamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCACamera == null) {
        break missingId;
      }

      id = R.id.tvCAGallery;
      AppCompatTextView tvCAGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvCAGallery == null) {
        break missingId;
      }

      // Reached only with all four views found. A root that is not a LinearLayout throws
      // ClassCastException.
      return new DialogChooseAppBinding((LinearLayout) rootView, ivCACameraIcon, ivCaGalleryIcon,
          tvCACamera, tvCAGallery);
    }
    // The thrown message carries the resource name of the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
