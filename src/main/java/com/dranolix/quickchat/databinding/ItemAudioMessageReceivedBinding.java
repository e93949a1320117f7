/*
 * Builds typed references to the views of the item_audio_message_received layout, so callers can
 * reach them without their own id lookups. Either inflate overload creates the view tree and
 * passes its root to bind. bind can also be called on its own with a tree inflated elsewhere. It
 * finds each required child by id, stops at the first absent one and throws, and otherwise
 * constructs the binding. The binding holds only these final references, and the root it wraps
 * must be a ConstraintLayout.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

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

public final class ItemAudioMessageReceivedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar audioProgress;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final ConstraintLayout conPlay;

  /**
   * Not found by id: bind sets it to the root itself, so this field and getRoot() give the same
   * instance.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView imgPlay;

  @NonNull
  public final AppCompatTextView tvDate;

  private ItemAudioMessageReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar audioProgress, @NonNull CardView cardImage,
      @NonNull CircleImageView circleImageView, @NonNull ConstraintLayout conPlay,
      @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView imgPlay,
      @NonNull AppCompatTextView tvDate) {
    this.rootView = rootView;
    this.audioProgress = audioProgress;
    this.cardImage = cardImage;
    this.circleImageView = circleImageView;
    this.conPlay = conPlay;
    this.constraintLayout = constraintLayout;
    this.imgPlay = imgPlay;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioMessageReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout parameters for the root from,
    // and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioMessageReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be made for it, and attaching is left to
    // the step below. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_audio_message_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioMessageReceivedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in the order written, so when several views are absent only the first one is
    // named, for example audioProgress when both it and tvDate are missing.
    missingId: {
      id = R.id.audioProgress;
      SeekBar audioProgress = ViewBindings.findChildViewById(rootView, id);
      if (audioProgress == null) {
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

      id = R.id.conPlay;
      ConstraintLayout conPlay = ViewBindings.findChildViewById(rootView, id);
      if (conPlay == null) {
        break missingId;
      }

      // A cast rather than a lookup, so no id is recorded here. A root that is not a
      // ConstraintLayout fails with ClassCastException, not with the missing-view message.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.imgPlay;
      AppCompatImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Reached only when all six id lookups found a view.
      return new ItemAudioMessageReceivedBinding((ConstraintLayout) rootView, audioProgress,
          cardImage, circleImageView, conPlay, constraintLayout, imgPlay, tvDate);
    }
    // Turns the numeric id into its resource name for the message, e.g.
    // "com.dranolix.quickchat:id/tvDate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
