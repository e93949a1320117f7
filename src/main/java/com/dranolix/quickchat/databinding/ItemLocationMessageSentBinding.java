/*
 * Gives typed access to the item_location_message_sent layout's two cards, photo image and date
 * text, plus its root. There is no avatar field. inflate builds the tree from that resource and
 * hands it to bind. bind looks up four children in order, then builds the instance or throws
 * naming the first missing ID.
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

public final class ItemLocationMessageSentBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot and also stored as constraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView imgPhoto;

  @NonNull
  public final AppCompatTextView tvDate;

  /**
   * Private; bind calls it once all four lookups have succeeded.
   */
  private ItemLocationMessageSentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView card, @NonNull CardView cardImage,
      @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView imgPhoto,
      @NonNull AppCompatTextView tvDate) {
    this.rootView = rootView;
    this.card = card;
    this.cardImage = cardImage;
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
  public static ItemLocationMessageSentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationMessageSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by the addView that
    // follows.
    View root = inflater.inflate(R.layout.item_location_message_sent, parent, false);
    // Calling with attachToParent true and a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationMessageSentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // id always holds the ID being searched for. If card, cardImage and imgPhoto are found but
    // tvDate is not, the error reports R.id.tvDate.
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

      // The root is cast instead of looked up, which throws ClassCastException unless it is a
      // ConstraintLayout.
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

      return new ItemLocationMessageSentBinding((ConstraintLayout) rootView, card, cardImage,
          constraintLayout, imgPhoto, tvDate);
    }
    // Turns the numeric ID into its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
