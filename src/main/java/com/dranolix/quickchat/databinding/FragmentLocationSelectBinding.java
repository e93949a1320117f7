/*
 * Binds fragment_location_select, rooted at a LinearLayout. inflate creates the tree, and bind
 * finds the current-location row, the list and the location text by id and passes them to the
 * private constructor. If any is absent, bind throws a NullPointerException with its resource
 * name, so a returned binding holds only non-null fields.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

/**
 * Binding for fragment_location_select: the current-location row with its text, and the list of
 * nearby places.
 */
public final class FragmentLocationSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout conCurrentLocation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textSelectLocation;

  /**
   * Private, called only from bind after all three lookups succeed.
   */
  private FragmentLocationSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout conCurrentLocation, @NonNull RecyclerView recyclerView,
      @NonNull TextView textSelectLocation) {
    this.rootView = rootView;
    this.conCurrentLocation = conCurrentLocation;
    this.recyclerView = recyclerView;
    this.textSelectLocation = textSelectLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the root LinearLayout. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_location_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationSelectBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so after the break this holds the id of the view that
    // was not found, for the message below.
    int id;
    // A labeled block: break jumps past the return to the throw, so reaching the constructor means
    // all three lookups succeeded.
    missingId: {
      id = R.id.conCurrentLocation;
      LinearLayout conCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (conCurrentLocation == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textSelectLocation;
      TextView textSelectLocation = ViewBindings.findChildViewById(rootView, id);
      if (textSelectLocation == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, else ClassCastException.
      return new FragmentLocationSelectBinding((LinearLayout) rootView, conCurrentLocation,
          recyclerView, textSelectLocation);
    }
    // Example: an absent textSelectLocation gives a message ending in id/textSelectLocation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
