/*
 * Binds the item_image_message_received layout to typed fields: a card, an avatar, a download
 * image, a photo image, a date text and a circular progress indicator. Callers use inflate to
 * build the tree from that resource, or bind to wrap a tree they already have. bind searches for
 * six children and constructs the instance, or throws naming the first absent ID. Unlike the group
 * variant of this layout, there is no sender-name field, so bind does not require that view.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dranolix.quickchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemImageMessageReceivedBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; constraintLayout holds the same reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView imgDownload;

  @NonNull
  public final AppCompatImageView imgPhoto;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final CircularProgressIndicator waterProgress;

  /**
   * Private constructor; bind is the only caller and passes views already confirmed non-null.
   */
  private ItemImageMessageReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardImage, @NonNull CircleImageView circleImageView,
      @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView imgDownload,
      @NonNull AppCompatImageView imgPhoto, @NonNull AppCompatTextView tvDate,
      @NonNull CircularProgressIndicator waterProgress) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.circleImageView = circleImageView;
    this.constraintLayout = constraintLayout;
    this.imgDownload = imgDownload;
    this.imgPhoto = imgPhoto;
    this.tvDate = tvDate;
    this.waterProgress = waterProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageMessageReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root is detached until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageMessageReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, is returned; the parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.item_image_message_received, parent, false);
    // This requires parent to be non-null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageMessageReceivedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // Before each lookup, id is reassigned so that it names whichever search breaks out. With
    // cardImage found but circleImageView absent, the message names R.id.circleImageView.
    missingId: {
      id = R.id.cardImage;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.circleImageView;
      CircleImageView circleImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView == null) {
        break missingId;
      }

      // Filled from the root by a cast instead of a search, which throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.imgDownload;
      AppCompatImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.imgPhoto;
      AppCompatImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.waterProgress;
      CircularProgressIndicator waterProgress = ViewBindings.findChildViewById(rootView, id);
      if (waterProgress == null) {
        break missingId;
      }

      // Reached only after every one of the six lookups returned a view.
      return new ItemImageMessageReceivedBinding((ConstraintLayout) rootView, cardImage,
          circleImageView, constraintLayout, imgDownload, imgPhoto, tvDate, waterProgress);
    }
    // Looks up the ID's resource name so the thrown message is readable rather than numeric.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
