/*
 * Binds the popup_selector layout: a ConstraintLayout root, one CardView and seven LinearLayout
 * children, each exposed as a public final field. The two inflate overloads create the view tree
 * and hand it to bind. bind resolves the eight children by ID in declaration order and throws a
 * NullPointerException naming the first ID not found, so a returned binding always has every field
 * set.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

/**
 * Holds references to views that are fixed at construction and never looked up again, so the
 * binding reflects only the tree given to bind.
 */
public final class PopupSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llDocument;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llGallery;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llSecond;

  private PopupSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView2,
      @NonNull LinearLayout llAudio, @NonNull LinearLayout llCamera, @NonNull LinearLayout llDocument,
      @NonNull LinearLayout llFirst, @NonNull LinearLayout llGallery,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llSecond) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.llAudio = llAudio;
    this.llCamera = llCamera;
    this.llDocument = llDocument;
    this.llFirst = llFirst;
    this.llGallery = llGallery;
    this.llLocation = llLocation;
    this.llSecond = llSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created without parent layout
    // params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced to false here and done by addView below, so the root is inflated against
    // the parent's layout params either way.
    View root = inflater.inflate(R.layout.popup_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectorBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // The label lets every failed lookup jump to one shared error path, and id records which
    // lookup was running. For example, if llAudio through llFirst are found but llGallery is not,
    // the break leaves id equal to R.id.llGallery.
    missingId: {
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.llAudio;
      LinearLayout llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.llCamera;
      LinearLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.llDocument;
      LinearLayout llDocument = ViewBindings.findChildViewById(rootView, id);
      if (llDocument == null) {
        break missingId;
      }

      id = R.id.llFirst;
      LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.llGallery;
      LinearLayout llGallery = ViewBindings.findChildViewById(rootView, id);
      if (llGallery == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.llSecond;
      LinearLayout llSecond = ViewBindings.findChildViewById(rootView, id);
      if (llSecond == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the inflated root is not a ConstraintLayout, even
      // after all children were found.
      return new PopupSelectorBinding((ConstraintLayout) rootView, cardView2, llAudio, llCamera,
          llDocument, llFirst, llGallery, llLocation, llSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
