/*
 * Binds chat_toolbar by looking up twelve required views under a ConstraintLayout root and keeping
 * them in public final fields; the root stays private behind getRoot. inflate builds the view tree
 * and passes it to bind, which checks each id in a fixed order. The first id it cannot find stops
 * binding with a NullPointerException naming that id. All fields are set once in the constructor,
 * so a binding refers only to the views of the tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for chat_toolbar: the profile header (photo, name, online text, call, more, delete)
 * and the search bar (field, up and down) that replaces it while a chat is searched.
 */
public final class ChatToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * conProfile and conSearch are both required, so both groups must stay in the layout. Hiding one
   * by visibility does not stop its lookup, because findViewById also finds invisible and gone
   * views.
   */
  @NonNull
  public final ConstraintLayout conProfile;

  @NonNull
  public final ConstraintLayout conSearch;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgCall;

  @NonNull
  public final AppCompatImageView imgDelete;

  @NonNull
  public final AppCompatImageView imgDown;

  @NonNull
  public final AppCompatImageView imgMore;

  @NonNull
  public final AppCompatImageView imgUp;

  /**
   * CircleImageView comes from an outside library. The layout must use that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivUserPhoto;

  /**
   * searchView is an AppCompatEditText, not a platform SearchView, so its text is read and changed
   * through the EditText API.
   */
  @NonNull
  public final AppCompatEditText searchView;

  @NonNull
  public final AppCompatTextView textIsOnline;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Private, so instances come only from bind, which checks that every argument was found and so
   * matches the NonNull marks.
   */
  private ChatToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conProfile, @NonNull ConstraintLayout conSearch,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgCall,
      @NonNull AppCompatImageView imgDelete, @NonNull AppCompatImageView imgDown,
      @NonNull AppCompatImageView imgMore, @NonNull AppCompatImageView imgUp,
      @NonNull CircleImageView ivUserPhoto, @NonNull AppCompatEditText searchView,
      @NonNull AppCompatTextView textIsOnline, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.conProfile = conProfile;
    this.conSearch = conSearch;
    this.imgBack = imgBack;
    this.imgCall = imgCall;
    this.imgDelete = imgDelete;
    this.imgDown = imgDown;
    this.imgMore = imgMore;
    this.imgUp = imgUp;
    this.ivUserPhoto = ivUserPhoto;
    this.searchView = searchView;
    this.textIsOnline = textIsOnline;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent. Attaching,
    // when requested, follows below and needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatToolbarBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception.
    int id;
    // Lookups run in the order written, which is alphabetical by field name. If both imgUp and
    // textTitle are missing, the message names only imgUp.
    missingId: {
      id = R.id.conProfile;
      ConstraintLayout conProfile = ViewBindings.findChildViewById(rootView, id);
      if (conProfile == null) {
        break missingId;
      }

      id = R.id.conSearch;
      ConstraintLayout conSearch = ViewBindings.findChildViewById(rootView, id);
      if (conSearch == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgCall;
      AppCompatImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      AppCompatImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgDown;
      AppCompatImageView imgDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.imgMore;
      AppCompatImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.imgUp;
      AppCompatImageView imgUp = ViewBindings.findChildViewById(rootView, id);
      if (imgUp == null) {
        break missingId;
      }

      id = R.id.ivUserPhoto;
      CircleImageView ivUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      id = R.id.searchView;
      AppCompatEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.textIsOnline;
      AppCompatTextView textIsOnline = ViewBindings.findChildViewById(rootView, id);
      if (textIsOnline == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, and this
      // happens only after every child lookup has succeeded.
      return new ChatToolbarBinding((ConstraintLayout) rootView, conProfile, conSearch, imgBack,
          imgCall, imgDelete, imgDown, imgMore, imgUp, ivUserPhoto, searchView, textIsOnline,
          textTitle);
    }
    // Example: if textTitle is absent, id was last set to R.id.textTitle. getResourceName then
    // gives its full name, ending in id/textTitle, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
