/*
 * Wraps the item_location_message_received layout with typed references: two cards, an avatar, a
 * photo image and a date text. Callers go through inflate, which builds the tree from that
 * resource, or call bind on an existing tree. bind finds five children in a fixed order and builds
 * the instance. If any child is absent, it throws with the first missing ID's name instead.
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

import com.dranolix.quickchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemLocationMessageReceivedBinding implements ViewBinding {
  /**
   * Private root of the tree, exposed by getRoot and shared with constraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView imgPhoto;

  @NonNull
  public final AppCompatTextView tvDate;

  /**
   * Only bind constructs instances, after each view has passed its null check.
   */
  private ItemLocationMessageReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView card, @NonNull CardView cardImage,
      @NonNull CircleImageView circleImageView, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatImageView imgPhoto, @NonNull AppCompatTextView tvDate) {
    this.rootView = rootView;
    this.card = card;
    this.cardImage = cardImage;
    this.circleImageView = circleImageView;
    this.constraintLayout = constraintLayout;
    this.imgPhoto = imgPhoto;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationMessageReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationMessageReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root while the parent, if any,
    // supplies its layout parameters.
    View root = inflater.inflate(R.layout.item_location_message_received, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationMessageReceivedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // Each lookup first stores its ID in id. With card present but cardImage absent, the thrown
    // message names R.id.cardImage, and no further lookups run.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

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

      // Taken from the root by cast rather than by lookup, so a root of another type throws
      // ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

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

      // Reached only after all five lookups found their views.
      return new ItemLocationMessageReceivedBinding((ConstraintLayout) rootView, card, cardImage,
          circleImageView, constraintLayout, imgPhoto, tvDate);
    }
    // Converts the failing ID to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
