/*
 * Binds the item_text_message_sent layout: a ConstraintLayout root and four views found under it
 * by ID, with the root also exposed as constraintLayout. inflate builds the tree and calls bind.
 * bind checks cardView, tvDate, tvMessageText and viewHighLite in that order and throws on the
 * first one absent, so a binding is never returned with a null child field.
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

public final class ItemTextMessageSentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvMessageText;

  @NonNull
  public final View viewHighLite;

  private ItemTextMessageSentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvMessageText,
      @NonNull View viewHighLite) {
    this.rootView = rootView;
    this.cardView = cardView;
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
  public static ItemTextMessageSentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextMessageSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_message_sent, parent, false);
    // If attachToParent is true and the parent is null, this addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextMessageSentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Bound from the root itself, so getRoot() and constraintLayout return the same view.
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

      // Reached only once all four lookups returned non-null views; the root is cast again for the
      // rootView argument.
      return new ItemTextMessageSentBinding((ConstraintLayout) rootView, cardView, constraintLayout,
          tvDate, tvMessageText, viewHighLite);
    }
    // id still holds the last ID tried, which is the one that failed; the message is built from
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
