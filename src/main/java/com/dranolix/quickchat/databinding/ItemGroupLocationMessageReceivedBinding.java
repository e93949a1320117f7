/*
 * Holds typed references to the children of the item_group_location_message_received layout: two
 * cards, an avatar, a photo image, a sender-name text and a date text. inflate builds the tree
 * from that resource and hands it to bind. bind finds the six children by ID in a fixed order and
 * constructs the instance, or throws naming the first ID it could not find. Children of the layout
 * that bind does not look up are neither checked nor referenced.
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

public final class ItemGroupLocationMessageReceivedBinding implements ViewBinding {
  /**
   * Private root of the bound tree; getRoot exposes it, and constraintLayout refers to the same
   * view.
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
  public final AppCompatTextView textReceiverName;

  @NonNull
  public final AppCompatTextView tvDate;

  /**
   * Only bind calls this, after each view it receives has been found.
   */
  private ItemGroupLocationMessageReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView card, @NonNull CardView cardImage,
      @NonNull CircleImageView circleImageView, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatImageView imgPhoto, @NonNull AppCompatTextView textReceiverName,
      @NonNull AppCompatTextView tvDate) {
    this.rootView = rootView;
    this.card = card;
    this.cardImage = cardImage;
    this.circleImageView = circleImageView;
    this.constraintLayout = constraintLayout;
    this.imgPhoto = imgPhoto;
    this.textReceiverName = textReceiverName;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupLocationMessageReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the returned root somewhere
    // before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupLocationMessageReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's layout
    // parameters while still returning the root itself.
    View root = inflater.inflate(R.layout.item_group_location_message_received, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupLocationMessageReceivedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // On a break, id names the lookup that failed. If card and cardImage exist but circleImageView
    // does not, the exception reports R.id.circleImageView and the later lookups never run.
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

      // The root is reused rather than searched for, and the cast fails with ClassCastException
      // unless the layout's top element is a ConstraintLayout.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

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

      // Reached only after all six lookups returned non-null views.
      return new ItemGroupLocationMessageReceivedBinding((ConstraintLayout) rootView, card,
          cardImage, circleImageView, constraintLayout, imgPhoto, textReceiverName, tvDate);
    }
    // The resource name is used instead of the bare integer so that the error identifies the view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
