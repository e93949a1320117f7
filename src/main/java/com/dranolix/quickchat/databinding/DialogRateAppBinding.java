/*
 * Exposes the six views of the dialog_rate_app layout, all under a ConstraintLayout root: a rating
 * bar, an image, a text view used as the rate button, and three text views. Both inflate overloads
 * send the inflated root to bind. bind checks each id in declaration order and builds the holder
 * only when all six exist. Otherwise it throws with the resource name of the first missing view,
 * so an instance never carries a null field.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

public final class DialogRateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnRateNow;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatRatingBar smileRating;

  @NonNull
  public final AppCompatTextView textDes;

  @NonNull
  public final AppCompatTextView textRemindMeLatter;

  @NonNull
  public final AppCompatTextView textTitle;

  private DialogRateAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnRateNow, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatRatingBar smileRating, @NonNull AppCompatTextView textDes,
      @NonNull AppCompatTextView textRemindMeLatter, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.btnRateNow = btnRateNow;
    this.imageView = imageView;
    this.smileRating = smileRating;
    this.textDes = textDes;
    this.textRemindMeLatter = textRemindMeLatter;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rate_app, parent, false);
    // The inflater is always told not to attach, so this branch is the only place the root joins
    // parent. A true flag with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateAppBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception.
    int id;
    // Order is btnRateNow, imageView, smile_rating, textDes, textRemindMeLatter, textTitle. For
    // example, when smile_rating and textTitle are both missing, the message names smile_rating
    // and the last three lookups are skipped.
    missingId: {
      id = R.id.btnRateNow;
      AppCompatTextView btnRateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRateNow == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The resource id is smile_rating while the field is smileRating. Any error message shows
      // the resource name, not the field name.
      id = R.id.smile_rating;
      // The view under this id must be an AppCompatRatingBar, or the assignment fails with
      // ClassCastException.
      AppCompatRatingBar smileRating = ViewBindings.findChildViewById(rootView, id);
      if (smileRating == null) {
        break missingId;
      }

      id = R.id.textDes;
      AppCompatTextView textDes = ViewBindings.findChildViewById(rootView, id);
      if (textDes == null) {
        break missingId;
      }

      id = R.id.textRemindMeLatter;
      AppCompatTextView textRemindMeLatter = ViewBindings.findChildViewById(rootView, id);
      if (textRemindMeLatter == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. A root other than ConstraintLayout throws
      // ClassCastException here.
      return new DialogRateAppBinding((ConstraintLayout) rootView, btnRateNow, imageView,
          smileRating, textDes, textRemindMeLatter, textTitle);
    }
    // Builds the error from whichever id was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
