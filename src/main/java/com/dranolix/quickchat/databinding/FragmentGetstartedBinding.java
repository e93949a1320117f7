/*
 * Binds fragment_getstarted, whose root is a LinearLayout with one required child. inflate builds
 * the tree, bind finds textStarted by id, and the private constructor stores both. If the child is
 * absent, bind throws a NullPointerException naming its id.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

/**
 * Binding for fragment_getstarted: a LinearLayout root holding the textStarted button.
 */
public final class FragmentGetstartedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textStarted;

  private FragmentGetstartedBinding(@NonNull LinearLayout rootView, @NonNull TextView textStarted) {
    this.rootView = rootView;
    this.textStarted = textStarted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetstartedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetstartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the LinearLayout root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_getstarted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetstartedBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.textStarted;
      TextView textStarted = ViewBindings.findChildViewById(rootView, id);
      if (textStarted == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, else ClassCastException.
      return new FragmentGetstartedBinding((LinearLayout) rootView, textStarted);
    }
    // With a single lookup, id here is always R.id.textStarted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
