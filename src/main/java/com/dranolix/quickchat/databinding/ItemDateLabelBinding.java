/*
 * Gives typed access to the single text view of the item_date_label layout. inflate creates the
 * tree, optionally adds it to a parent, and passes it to bind. bind looks up dateLabelTextView by
 * id and throws a NullPointerException naming that id if it is absent. Otherwise it wraps the
 * root, which must be a ConstraintLayout.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

public final class ItemDateLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dateLabelTextView;

  /**
   * Private; only bind creates instances, and only after its null check has passed.
   */
  private ItemDateLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dateLabelTextView) {
    this.rootView = rootView;
    this.dateLabelTextView = dateLabelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDateLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here. Attaching happens below and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_date_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dateLabelTextView;
      AppCompatTextView dateLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateLabelTextView == null) {
        break missingId;
      }

      // With just one lookup, the error path below can only ever name dateLabelTextView. This cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemDateLabelBinding((ConstraintLayout) rootView, dateLabelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
