/*
 * Gives typed access to the eight views of the dashboard_toolbar layout under a ConstraintLayout
 * root: a search field, a title, a notification count, a FrameLayout and four image views. Both
 * inflate overloads hand the inflated root to bind. bind looks up each view by id in turn and
 * builds the holder only when all eight exist; otherwise it throws naming the first id it could
 * not find. Every public field of an instance is therefore non-null, and callers wire listeners
 * and text through those fields.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

public final class DashboardToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText edtSearch;

  @NonNull
  public final FrameLayout frmNotification;

  @NonNull
  public final AppCompatImageView imgAdd;

  @NonNull
  public final AppCompatImageView imgNotification;

  @NonNull
  public final AppCompatImageView imgSearchCancel;

  @NonNull
  public final AppCompatImageView imgSetting;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView tvNotificationCount;

  private DashboardToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText edtSearch, @NonNull FrameLayout frmNotification,
      @NonNull AppCompatImageView imgAdd, @NonNull AppCompatImageView imgNotification,
      @NonNull AppCompatImageView imgSearchCancel, @NonNull AppCompatImageView imgSetting,
      @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView tvNotificationCount) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.frmNotification = frmNotification;
    this.imgAdd = imgAdd;
    this.imgNotification = imgNotification;
    this.imgSearchCancel = imgSearchCancel;
    this.imgSetting = imgSetting;
    this.textTitle = textTitle;
    this.tvNotificationCount = tvNotificationCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_toolbar, parent, false);
    // Attachment is kept separate from inflation so bind always receives the toolbar root. When
    // attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardToolbarBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception.
    int id;
    // Lookups go edtSearch, frmNotification, imgAdd, imgNotification, imgSearchCancel, imgSetting,
    // textTitle, then tvNotificationCount, stopping at the first gap. For example, if imgAdd and
    // textTitle are both absent, the exception names imgAdd and the five later lookups never run.
    missingId: {
      id = R.id.edtSearch;
      AppCompatEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.frmNotification;
      FrameLayout frmNotification = ViewBindings.findChildViewById(rootView, id);
      if (frmNotification == null) {
        break missingId;
      }

      id = R.id.imgAdd;
      AppCompatImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgNotification;
      AppCompatImageView imgNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgNotification == null) {
        break missingId;
      }

      id = R.id.imgSearchCancel;
      AppCompatImageView imgSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgSearchCancel == null) {
        break missingId;
      }

      id = R.id.imgSetting;
      AppCompatImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // This is the last check. Only once all eight views are found does control reach the
      // constructor; every earlier break skips it.
      id = R.id.tvNotificationCount;
      AppCompatTextView tvNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationCount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // even when all children exist.
      return new DashboardToolbarBinding((ConstraintLayout) rootView, edtSearch, frmNotification,
          imgAdd, imgNotification, imgSearchCancel, imgSetting, textTitle, tvNotificationCount);
    }
    // id still holds the lookup that failed, so its resource name identifies which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
