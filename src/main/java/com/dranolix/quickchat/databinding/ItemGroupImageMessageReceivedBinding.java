/*
 * Gives typed access to the children of the item_group_image_message_received layout: a card, an
 * avatar, a download image, a photo image, a sender-name text, a date text and a circular progress
 * indicator. Callers get an instance from inflate, which builds the view tree from that resource
 * and passes it to bind. They can also call bind directly on a tree they already hold. bind
 * resolves every required child by ID and either returns an instance with all fields set or
 * throws, so no field of a returned instance is null.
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

public final class ItemGroupImageMessageReceivedBinding implements ViewBinding {
  /**
   * Top of the inflated tree, private and reached through getRoot; it is the same object stored in
   * constraintLayout.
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
  public final AppCompatTextView textReceiverName;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final CircularProgressIndicator waterProgress;

  /**
   * Private so that instances come only from bind, which has already found every argument before
   * storing it.
   */
  private ItemGroupImageMessageReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardImage, @NonNull CircleImageView circleImageView,
      @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView imgDownload,
      @NonNull AppCompatImageView imgPhoto, @NonNull AppCompatTextView textReceiverName,
      @NonNull AppCompatTextView tvDate, @NonNull CircularProgressIndicator waterProgress) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.circleImageView = circleImageView;
    this.constraintLayout = constraintLayout;
    this.imgDownload = imgDownload;
    this.imgPhoto = imgPhoto;
    this.textReceiverName = textReceiverName;
    this.tvDate = tvDate;
    this.waterProgress = waterProgress;
  }

  /**
   * Returns the top-level ConstraintLayout, the view a caller attaches or displays.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupImageMessageReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container, and false keeps it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupImageMessageReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent serves only to build layout
    // parameters for the root. inflate then returns the layout's root rather than the parent, and
    // the addView below does any attaching.
    View root = inflater.inflate(R.layout.item_group_image_message_received, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupImageMessageReceivedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // id is set before every lookup, so on a break it still holds the ID that failed. For example,
    // if cardImage, circleImageView and imgDownload are found but imgPhoto is not, id equals
    // R.id.imgPhoto when control reaches the throw.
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

      // No lookup here: the root itself fills constraintLayout, so this cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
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

      id = R.id.textReceiverName;
      AppCompatTextView textReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (textReceiverName == null) {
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

      // Reached only when all seven lookups succeeded; the root is cast again for the private
      // rootView field.
      return new ItemGroupImageMessageReceivedBinding((ConstraintLayout) rootView, cardImage,
          circleImageView, constraintLayout, imgDownload, imgPhoto, textReceiverName, tvDate,
          waterProgress);
    }
    // Turns the numeric ID into its full resource name, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required child fails here at bind time, rather than later when a field
    // is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
