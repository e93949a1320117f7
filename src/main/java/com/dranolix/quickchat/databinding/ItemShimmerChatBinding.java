/*
 * Wraps the inflated item_shimmer_chat layout, whose root is a ShimmerFrameLayout and no child
 * views are looked up, so the binding carries only that root. Both inflate overloads end in bind,
 * which checks for null and casts.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dranolix.quickchat.R;

public final class ItemShimmerChatBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private ItemShimmerChatBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShimmerChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shimmer_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerChatBinding bind(@NonNull View rootView) {
    // Without this check a null argument would pass the cast below and build a binding with a null
    // root; here it fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a ShimmerFrameLayout.
    return new ItemShimmerChatBinding((ShimmerFrameLayout) rootView);
  }
}
