/*
 * Binds fragment_user_list: a RecyclerView, an update text, the included toolbar and a no-data
 * text. bind looks these up in that order and wraps the toolbar view in InnerToolbarBinding. The
 * first absent id, or an absent child inside the toolbar, raises a NullPointerException, and no
 * binding is returned. Both inflate overloads end in bind.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

/**
 * Binding for fragment_user_list: the member picker list and its update button.
 */
public final class FragmentUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerChat;

  /**
   * An AppCompatTextView, so it offers text-view methods only; a click listener is set on it like
   * on any View.
   */
  @NonNull
  public final AppCompatTextView textUpdate;

  /**
   * A nested binding whose imgBack, textTitle, imgAdd and imgSetting were all checked during bind.
   */
  @NonNull
  public final InnerToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView txtNoData;

  private FragmentUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerChat, @NonNull AppCompatTextView textUpdate,
      @NonNull InnerToolbarBinding toolbar, @NonNull AppCompatTextView txtNoData) {
    this.rootView = rootView;
    this.recyclerChat = recyclerChat;
    this.textUpdate = textUpdate;
    this.toolbar = toolbar;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned detached; addView attaches it only when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserListBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.recyclerChat;
      RecyclerView recyclerChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChat == null) {
        break missingId;
      }

      id = R.id.textUpdate;
      AppCompatTextView textUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textUpdate == null) {
        break missingId;
      }

      // The toolbar is checked third. A failure inside InnerToolbarBinding.bind therefore throws
      // before txtNoData is looked up, and the exception reports the toolbar's child, not
      // txtNoData.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      InnerToolbarBinding binding_toolbar = InnerToolbarBinding.bind(toolbar);

      id = R.id.txtNoData;
      AppCompatTextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a ConstraintLayout.
      return new FragmentUserListBinding((ConstraintLayout) rootView, recyclerChat, textUpdate,
          binding_toolbar, txtNoData);
    }
    // The id left from the failed step is turned into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
