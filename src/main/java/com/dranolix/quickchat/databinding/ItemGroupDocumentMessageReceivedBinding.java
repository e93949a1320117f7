/*
 * Binds the views of the item_group_document_message_received layout, including textReceiverName,
 * to public final fields. inflate builds the tree, adds it to the parent only when attachToParent
 * is true, and calls bind. bind looks up five children by id in order and uses the root itself as
 * the ConstraintLayout. The first absent child ends the search with a NullPointerException
 * carrying that id's resource name. The binding then only holds these references and returns the
 * root from getRoot.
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

public final class ItemGroupDocumentMessageReceivedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final CircleImageView circleImageView;

  /**
   * Not found by id: the root cast to ConstraintLayout, the same instance as rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView imgDocument;

  @NonNull
  public final AppCompatTextView textReceiverName;

  @NonNull
  public final AppCompatTextView tvDate;

  /**
   * Private and without checks, since bind rejects null views before calling it.
   */
  private ItemGroupDocumentMessageReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardImage, @NonNull CircleImageView circleImageView,
      @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView imgDocument,
      @NonNull AppCompatTextView textReceiverName, @NonNull AppCompatTextView tvDate) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.circleImageView = circleImageView;
    this.constraintLayout = constraintLayout;
    this.imgDocument = imgDocument;
    this.textReceiverName = textReceiverName;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupDocumentMessageReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached item: no parent for layout parameters and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupDocumentMessageReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here. It happens below only on request, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_group_document_message_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupDocumentMessageReceivedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves id at the failing lookup. If textReceiverName is absent, for example, the
    // message reads "Missing required view with ID: " followed by package:id/textReceiverName.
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

      // No id is recorded for this step, so a root of the wrong type throws ClassCastException
      // rather than the missing-view message.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.imgDocument;
      AppCompatImageView imgDocument = ViewBindings.findChildViewById(rootView, id);
      if (imgDocument == null) {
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

      // Reached only when all five lookups found their views.
      return new ItemGroupDocumentMessageReceivedBinding((ConstraintLayout) rootView, cardImage,
          circleImageView, constraintLayout, imgDocument, textReceiverName, tvDate);
    }
    // The label and this String share the name missingId, which Java allows because labels and
    // variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
