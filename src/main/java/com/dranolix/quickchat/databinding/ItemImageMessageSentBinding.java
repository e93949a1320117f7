/*
 * Exposes the children of the item_image_message_sent layout as typed fields: a card, a download
 * image, a photo image, a date text and a circular progress indicator. There is no avatar field
 * here. inflate creates the tree from that resource and passes it to bind, which checks five
 * children by ID. bind then either constructs the instance or throws with the first missing ID's
 * name.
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

public final class ItemImageMessageSentBinding implements ViewBinding {
  /**
   * Private root of the tree, handed out by getRoot and also stored as constraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardImage;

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
   * Called only from bind, once each view has been found.
   */
  private ItemImageMessageSentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardImage, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatImageView imgDownload, @NonNull AppCompatImageView imgPhoto,
      @NonNull AppCompatTextView tvDate, @NonNull CircularProgressIndicator waterProgress) {
    this.rootView = rootView;
    this.cardImage = cardImage;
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
  public static ItemImageMessageSentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no container, so the root carries no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageMessageSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, so inflate returns this layout's root and
    // attaching happens in the addView below.
    View root = inflater.inflate(R.layout.item_image_message_sent, parent, false);
    // A null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageMessageSentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // id records the lookup in progress. If cardImage, imgDownload and imgPhoto exist but tvDate
    // does not, control leaves the block with id equal to R.id.tvDate.
    missingId: {
      id = R.id.cardImage;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      // The root itself is cast instead of searched for, which throws ClassCastException when the
      // layout's top element is another type.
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

      // Reached only when all five lookups succeeded.
      return new ItemImageMessageSentBinding((ConstraintLayout) rootView, cardImage, constraintLayout,
          imgDownload, imgPhoto, tvDate, waterProgress);
    }
    // Resolves the failing integer ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
