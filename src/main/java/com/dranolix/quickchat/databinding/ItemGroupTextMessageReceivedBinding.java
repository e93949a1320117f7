/*
 * Maps the item_group_text_message_received layout onto typed fields: a card, an avatar, a nested
 * ConstraintLayout, a sender-name text, a date text, a message text and a plain view. inflate
 * creates the tree from that resource and passes it to bind, which looks up seven children in
 * order. bind returns an instance only when all of them exist; otherwise it throws with the name
 * of the first missing ID. The root ConstraintLayout is kept twice, as the private root and as
 * constraintLayout.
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

public final class ItemGroupTextMessageReceivedBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot and identical to constraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CircleImageView circleImageView;

  /**
   * Unlike constraintLayout, this is a separate ConstraintLayout inside the tree, found by its own
   * ID.
   */
  @NonNull
  public final ConstraintLayout conCard;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatTextView textReceiverName;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvMessageText;

  /**
   * Declared as a plain View, so any widget class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View viewHighLite;

  /**
   * Reachable only through bind, which supplies views it has already checked for null.
   */
  private ItemGroupTextMessageReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull CircleImageView circleImageView,
      @NonNull ConstraintLayout conCard, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatTextView textReceiverName, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvMessageText, @NonNull View viewHighLite) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.circleImageView = circleImageView;
    this.conCard = conCard;
    this.constraintLayout = constraintLayout;
    this.textReceiverName = textReceiverName;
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
  public static ItemGroupTextMessageReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the root is returned detached and with no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupTextMessageReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is left to the explicit addView
    // below, so the returned view is the layout's root.
    View root = inflater.inflate(R.layout.item_group_text_message_received, parent, false);
    // A true attachToParent with a null parent fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupTextMessageReceivedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // Lookups run in declaration order and id tracks the current one. If the first five are found
    // but tvMessageText is missing, id is R.id.tvMessageText when the block is left, and
    // viewHighLite is never searched for.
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

      // No search is made for constraintLayout: the root is cast and reused, which throws
      // ClassCastException if the root is some other view type.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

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

      id = R.id.tvMessageText;
      AppCompatTextView tvMessageText = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageText == null) {
        break missingId;
      }

      id = R.id.viewHighLite;
      // Because the variable is typed View, this lookup fails only when no child has the ID, never
      // because of the child's class.
      View viewHighLite = ViewBindings.findChildViewById(rootView, id);
      if (viewHighLite == null) {
        break missingId;
      }

      // Reached only when all seven lookups have succeeded.
      return new ItemGroupTextMessageReceivedBinding((ConstraintLayout) rootView, cardView,
          circleImageView, conCard, constraintLayout, textReceiverName, tvDate, tvMessageText,
          viewHighLite);
    }
    // Converts the integer ID to its resource name, so the exception message identifies the view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
