/*
 * Gives typed access to the views of the item_group_audio_message_received layout, whose fields
 * include textReceiverName in addition to the audio controls. Either inflate overload builds the
 * tree and passes its root to bind, which can also be called on its own. bind looks up six
 * children by id in fixed order and wraps the root as a ConstraintLayout. It stops at the first
 * missing child and throws a NullPointerException naming it. The binding keeps only final
 * references and returns the root from getRoot.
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

public final class ItemGroupAudioMessageReceivedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar audioProgress;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final CircleImageView circleImageView;

  /**
   * Not found by id: bind sets it to the root, so it and getRoot() are one object.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView imgPlay;

  /**
   * Found under R.id.textReceiverName. Like the other fields, it is non-null once bind returns.
   */
  @NonNull
  public final AppCompatTextView textReceiverName;

  @NonNull
  public final AppCompatTextView tvDate;

  private ItemGroupAudioMessageReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar audioProgress, @NonNull CardView cardImage,
      @NonNull CircleImageView circleImageView, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatImageView imgPlay, @NonNull AppCompatTextView textReceiverName,
      @NonNull AppCompatTextView tvDate) {
    this.rootView = rootView;
    this.audioProgress = audioProgress;
    this.cardImage = cardImage;
    this.circleImageView = circleImageView;
    this.constraintLayout = constraintLayout;
    this.imgPlay = imgPlay;
    this.textReceiverName = textReceiverName;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupAudioMessageReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout parameters are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupAudioMessageReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters, with false so the inflater never attaches.
    // The add below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_group_audio_message_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupAudioMessageReceivedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order matters for the report: if both imgPlay and textReceiverName are absent, the break
    // comes at imgPlay and only that id is named.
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

      // A cast without an id; a root that is not a ConstraintLayout throws ClassCastException here
      // rather than the missing-view error.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.imgPlay;
      AppCompatImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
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

      // Reached only when all six lookups succeeded.
      return new ItemGroupAudioMessageReceivedBinding((ConstraintLayout) rootView, audioProgress,
          cardImage, circleImageView, constraintLayout, imgPlay, textReceiverName, tvDate);
    }
    // Turns the numeric id into its resource name for the message, e.g.
    // "com.dranolix.quickchat:id/textReceiverName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
