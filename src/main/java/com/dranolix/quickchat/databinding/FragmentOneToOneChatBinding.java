/*
 * Collects the thirteen required views of the chat layout into final fields: two inner containers,
 * the message input, four icon views, the two record controls, the list, two text views and a
 * nested ChatToolbarBinding. The inflate overloads produce the tree and hand it to bind. bind
 * looks up each id in sequence, wraps the toolbar View in ChatToolbarBinding and only then calls
 * the private constructor. The first id that cannot be found aborts bind with a
 * NullPointerException, so a caller never receives a partly filled binding.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

import com.dranolix.quickchat.util.record_view.RecordButton;
import com.dranolix.quickchat.util.record_view.RecordView;

/**
 * Binding for fragment_one_to_one_chat, shared by the one-to-one and the group chat: the chat
 * toolbar, the message list with its sticky date header, the send bar and the blocked message.
 */
public final class FragmentOneToOneChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * conMessage and conWholeSend are ConstraintLayouts found below the root, separate from rootView
   * itself.
   */
  @NonNull
  public final ConstraintLayout conMessage;

  @NonNull
  public final ConstraintLayout conWholeSend;

  @NonNull
  public final AppCompatEditText edtMessage;

  @NonNull
  public final AppCompatImageView imgAudioSend;

  @NonNull
  public final AppCompatImageView ivAttachment;

  @NonNull
  public final AppCompatImageView ivCamera;

  @NonNull
  public final AppCompatImageView ivSmile;

  /**
   * RecordButton and RecordView are the app's own view classes from util.record_view; bind fills
   * them from the ids record_button and record_view, whose underscored names differ from the field
   * names.
   */
  @NonNull
  public final RecordButton recordButton;

  @NonNull
  public final RecordView recordView;

  @NonNull
  public final RecyclerView recyclerChat;

  /**
   * Filled from the id sticky_date_header.
   */
  @NonNull
  public final AppCompatTextView stickyDateHeader;

  @NonNull
  public final AppCompatTextView textBlockMessage;

  /**
   * Nested binding for the toolbar, built by ChatToolbarBinding.bind from the toolbar View during
   * bind.
   */
  @NonNull
  public final ChatToolbarBinding toolbar;

  /**
   * Parameter order must match the single new call in bind. Four AppCompatImageViews, two
   * ConstraintLayouts and two AppCompatTextViews share types, so a swapped pair would still
   * compile and quietly bind the wrong view.
   */
  private FragmentOneToOneChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conMessage, @NonNull ConstraintLayout conWholeSend,
      @NonNull AppCompatEditText edtMessage, @NonNull AppCompatImageView imgAudioSend,
      @NonNull AppCompatImageView ivAttachment, @NonNull AppCompatImageView ivCamera,
      @NonNull AppCompatImageView ivSmile, @NonNull RecordButton recordButton,
      @NonNull RecordView recordView, @NonNull RecyclerView recyclerChat,
      @NonNull AppCompatTextView stickyDateHeader, @NonNull AppCompatTextView textBlockMessage,
      @NonNull ChatToolbarBinding toolbar) {
    this.rootView = rootView;
    this.conMessage = conMessage;
    this.conWholeSend = conWholeSend;
    this.edtMessage = edtMessage;
    this.imgAudioSend = imgAudioSend;
    this.ivAttachment = ivAttachment;
    this.ivCamera = ivCamera;
    this.ivSmile = ivSmile;
    this.recordButton = recordButton;
    this.recordView = recordView;
    this.recyclerChat = recyclerChat;
    this.stickyDateHeader = stickyDateHeader;
    this.textBlockMessage = textBlockMessage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneToOneChatBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached, so the root's layout_* attributes go unused
    // until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneToOneChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With true, the inflater would return parent instead of the layout root, and the cast in bind
    // would then apply to the wrong view; passing false avoids that.
    View root = inflater.inflate(R.layout.fragment_one_to_one_chat, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneToOneChatBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception.
    int id;
    missingId: {
      id = R.id.conMessage;
      // Each lookup's result is cast to the declared variable type at assignment, so a view of
      // another class under this id throws ClassCastException instead of yielding null.
      ConstraintLayout conMessage = ViewBindings.findChildViewById(rootView, id);
      if (conMessage == null) {
        break missingId;
      }

      id = R.id.conWholeSend;
      ConstraintLayout conWholeSend = ViewBindings.findChildViewById(rootView, id);
      if (conWholeSend == null) {
        break missingId;
      }

      id = R.id.edtMessage;
      AppCompatEditText edtMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtMessage == null) {
        break missingId;
      }

      id = R.id.imgAudioSend;
      AppCompatImageView imgAudioSend = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioSend == null) {
        break missingId;
      }

      id = R.id.ivAttachment;
      AppCompatImageView ivAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachment == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      AppCompatImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivSmile;
      AppCompatImageView ivSmile = ViewBindings.findChildViewById(rootView, id);
      if (ivSmile == null) {
        break missingId;
      }

      id = R.id.record_button;
      RecordButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.record_view;
      RecordView recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.recyclerChat;
      // Only a RecyclerView reference is kept; the binding sets no adapter or layout manager on
      // it.
      RecyclerView recyclerChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChat == null) {
        break missingId;
      }

      id = R.id.sticky_date_header;
      AppCompatTextView stickyDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (stickyDateHeader == null) {
        break missingId;
      }

      id = R.id.textBlockMessage;
      AppCompatTextView textBlockMessage = ViewBindings.findChildViewById(rootView, id);
      if (textBlockMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ChatToolbarBinding.bind works on the toolbar View's own subtree, and its result, not the
      // View, goes to the constructor.
      ChatToolbarBinding binding_toolbar = ChatToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new FragmentOneToOneChatBinding((ConstraintLayout) rootView, conMessage, conWholeSend,
          edtMessage, imgAudioSend, ivAttachment, ivCamera, ivSmile, recordButton, recordView,
          recyclerChat, stickyDateHeader, textBlockMessage, binding_toolbar);
    }
    // id still holds the last value assigned before the break, so the message names exactly one
    // view, e.g. com.dranolix.quickchat:id/recyclerChat when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
