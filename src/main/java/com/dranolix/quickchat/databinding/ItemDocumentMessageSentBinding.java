/*
 * Binds the views of the item_document_message_sent layout: three children found by id, and the
 * root itself as a ConstraintLayout. inflate creates the tree, attaches it to the parent only if
 * asked, and calls bind. bind throws a NullPointerException naming the first required id it cannot
 * find, and otherwise returns a binding holding the references.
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

public final class ItemDocumentMessageSentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardImage;

  /**
   * Same instance as rootView, taken by a cast in bind rather than by id.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView imgDocument;

  @NonNull
  public final AppCompatTextView tvDate;

  /**
   * Private; bind is the only caller and checks each view first.
   */
  private ItemDocumentMessageSentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardImage, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatImageView imgDocument, @NonNull AppCompatTextView tvDate) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.constraintLayout = constraintLayout;
    this.imgDocument = imgDocument;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentMessageSentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is left without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentMessageSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, and only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_document_message_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentMessageSentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The id being looked up is kept in id when the break fires. A missing imgDocument, say,
    // leaves R.id.imgDocument there, and the message names it as package:id/imgDocument.
    missingId: {
      id = R.id.cardImage;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException instead of the missing-view
      // message.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.imgDocument;
      AppCompatImageView imgDocument = ViewBindings.findChildViewById(rootView, id);
      if (imgDocument == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Only reached when cardImage, imgDocument and tvDate were all found.
      return new ItemDocumentMessageSentBinding((ConstraintLayout) rootView, cardImage,
          constraintLayout, imgDocument, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
