/*
 * Wraps the dialog_zoom_image layout: a ConstraintLayout root with a ZoomImageView and an included
 * toolbar. The toolbar is exposed through its own InnerToolbarBinding rather than as a raw view.
 * Both inflate overloads end in bind, which finds the toolbar view, binds it with
 * InnerToolbarBinding.bind, then finds the zoom view. A missing view stops construction with an
 * exception naming its id.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.zoom.ZoomImageView;
import com.dranolix.quickchat.R;

public final class DialogZoomImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InnerToolbarBinding toolBar;

  @NonNull
  public final ZoomImageView zoomImageView;

  private DialogZoomImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull InnerToolbarBinding toolBar, @NonNull ZoomImageView zoomImageView) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.zoomImageView = zoomImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZoomImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZoomImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_zoom_image, parent, false);
    if (attachToParent) {
      // Attaches only on request. With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZoomImageBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception.
    int id;
    missingId: {
      id = R.id.toolBar;
      // The toolbar is fetched as a plain View because it is handed to InnerToolbarBinding.bind
      // instead of being stored directly.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // This nested bind runs before zoomImageView is looked up, so any exception it throws
      // propagates out of bind before a missing zoomImageView could be reported.
      InnerToolbarBinding binding_toolBar = InnerToolbarBinding.bind(toolBar);

      id = R.id.zoomImageView;
      ZoomImageView zoomImageView = ViewBindings.findChildViewById(rootView, id);
      if (zoomImageView == null) {
        break missingId;
      }

      // Reached only when both views exist and the nested binding returned. The root must be a
      // ConstraintLayout or this cast throws.
      return new DialogZoomImageBinding((ConstraintLayout) rootView, binding_toolBar, zoomImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
