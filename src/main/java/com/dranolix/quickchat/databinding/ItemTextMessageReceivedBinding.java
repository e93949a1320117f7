/*
 * Binds the item_text_message_received layout, whose root is a ConstraintLayout, and exposes seven
 * descendant views plus the root itself as public final fields. inflate creates the tree and
 * passes its root to bind. bind looks up each child by ID in a fixed order, stops at the first one
 * it cannot find, and throws a NullPointerException named after that ID. The fields are set once
 * in the constructor, so a binding always refers to the tree it was built from.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTextMessageReceivedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final ConstraintLayout conCard;

  @NonNull
  public final ConstraintLayout cons;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvMessageText;

  @NonNull
  public final View viewHighLite;

  /**
   * Private: instances come only from bind, which checks each looked-up child for null before
   * calling this.
   */
  private ItemTextMessageReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull CircleImageView circleImageView,
      @NonNull ConstraintLayout conCard, @NonNull ConstraintLayout cons,
      @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvMessageText, @NonNull View viewHighLite) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.circleImageView = circleImageView;
    this.conCard = conCard;
    this.cons = cons;
    this.constraintLayout = constraintLayout;
    this.tvDate = tvDate;
    this.tvMessageText = tvMessageText;
    this.viewHighLite = viewHighLite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextMessageReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextMessageReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_message_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextMessageReceivedBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // id is set before each lookup, so after a break it names the view that was missing. For
    // example, if cardView and circleImageView are found but conCard is not, id is R.id.conCard
    // when the block exits.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.circleImageView;
      CircleImageView circleImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.conCard;
      ConstraintLayout conCard = ViewBindings.findChildViewById(rootView, id);
      if (conCard == null) {
        break missingId;
      }

      id = R.id.cons;
      ConstraintLayout cons = ViewBindings.findChildViewById(rootView, id);
      if (cons == null) {
        break missingId;
      }

      // The root is used for this field directly, so this step has no ID and cannot break out of
      // the block. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMessageText;
      AppCompatTextView tvMessageText = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageText == null) {
        break missingId;
      }

      id = R.id.viewHighLite;
      View viewHighLite = ViewBindings.findChildViewById(rootView, id);
      if (viewHighLite == null) {
        break missingId;
      }

      return new ItemTextMessageReceivedBinding((ConstraintLayout) rootView, cardView,
          circleImageView, conCard, cons, constraintLayout, tvDate, tvMessageText,
          viewHighLite);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
