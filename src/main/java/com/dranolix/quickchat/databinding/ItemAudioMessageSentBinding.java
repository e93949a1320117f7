/*
 * Wraps the item_audio_message_sent layout in a binding whose public final fields point at its
 * views. inflate creates the tree without attaching it, adds it to the parent only on request, and
 * passes the root to bind. bind resolves four children by id plus the root itself. It throws a
 * NullPointerException naming the first child it cannot find.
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

public final class ItemAudioMessageSentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar audioProgress;

  @NonNull
  public final CardView cardImage;

  /**
   * The same object as rootView: bind casts the root rather than looking this up, so it can never
   * be missing.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView imgPlay;

  @NonNull
  public final AppCompatTextView tvDate;

  /**
   * Private and unchecked; bind's null checks guarantee the arguments before this runs.
   */
  private ItemAudioMessageSentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar audioProgress, @NonNull CardView cardImage,
      @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView imgPlay,
      @NonNull AppCompatTextView tvDate) {
    this.rootView = rootView;
    this.audioProgress = audioProgress;
    this.cardImage = cardImage;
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
  public static ItemAudioMessageSentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached item: no parent is given and the view is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioMessageSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so attaching happens only under attachToParent. A true flag
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_audio_message_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioMessageSentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If cardImage is absent, for example, id still holds R.id.cardImage at the break, and the
    // message ends with that id's resource name, of the form package:id/cardImage.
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

      // A root of another type throws ClassCastException here instead of the missing-view error.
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

      return new ItemAudioMessageSentBinding((ConstraintLayout) rootView, audioProgress, cardImage,
          constraintLayout, imgPlay, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
