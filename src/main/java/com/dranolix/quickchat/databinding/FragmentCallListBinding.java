/*
 * Binds fragment_call_list: the recyclerChat list, an included toolbar wrapped in a
 * DashboardToolbarBinding and a no-data text, all under a ConstraintLayout root. inflate builds
 * the tree and calls bind. bind checks the ids in order and either returns a binding with every
 * field set or throws for the first missing id.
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
 * Binding for fragment_call_list: the dashboard toolbar and the call list.
 */
public final class FragmentCallListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerChat;

  /**
   * Uses DashboardToolbarBinding, not the InnerToolbarBinding of the add-friend and block-user
   * screens, so the include in this layout must fit that binding.
   */
  @NonNull
  public final DashboardToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView txtNoData;

  private FragmentCallListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerChat, @NonNull DashboardToolbarBinding toolbar,
      @NonNull AppCompatTextView txtNoData) {
    this.rootView = rootView;
    this.recyclerChat = recyclerChat;
    this.toolbar = toolbar;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. With attachToParent true, the
    // parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.fragment_call_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallListBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.recyclerChat;
      RecyclerView recyclerChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChat == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View and handed to DashboardToolbarBinding.bind at once, before
      // txtNoData is checked. Anything that bind throws passes straight out.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DashboardToolbarBinding binding_toolbar = DashboardToolbarBinding.bind(toolbar);

      id = R.id.txtNoData;
      AppCompatTextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      return new FragmentCallListBinding((ConstraintLayout) rootView, recyclerChat, binding_toolbar,
          txtNoData);
    }
    // With txtNoData absent, id here is R.id.txtNoData and the message ends in id/txtNoData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
