/*
 * Binds fragment_add_friend: five views found directly under a ConstraintLayout root, plus an
 * included toolbar that gets its own InnerToolbarBinding. inflate builds the tree and calls bind,
 * which checks the ids in a fixed order. bind nests the toolbar binding as soon as the toolbar
 * view is found and returns only when every lookup has succeeded. A missing view ends bind with a
 * NullPointerException naming it, so a returned binding has no null fields.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

/**
 * Binding for fragment_add_friend: the invite card, the user search and the paged user list.
 */
public final class FragmentAddFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardInvite;

  @NonNull
  public final AppCompatEditText edtSearch;

  @NonNull
  public final AppCompatImageView imgSearch;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Holds a nested binding built from the included toolbar view, not the view itself.
   */
  @NonNull
  public final InnerToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView txtNoData;

  private FragmentAddFriendBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardInvite,
      @NonNull AppCompatEditText edtSearch, @NonNull AppCompatImageView imgSearch,
      @NonNull RecyclerView recycler, @NonNull InnerToolbarBinding toolbar,
      @NonNull AppCompatTextView txtNoData) {
    this.rootView = rootView;
    this.cardInvite = cardInvite;
    this.edtSearch = edtSearch;
    this.imgSearch = imgSearch;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not left to the inflater, so the return value stays the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddFriendBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.cardInvite;
      // The lookups follow field order. If cardInvite and txtNoData are both missing, the message
      // names only cardInvite.
      CardView cardInvite = ViewBindings.findChildViewById(rootView, id);
      if (cardInvite == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      AppCompatEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      AppCompatImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The include is fetched as a plain View and its binding is built right away, before
      // txtNoData is checked. If InnerToolbarBinding.bind throws, that exception leaves this
      // method unchanged.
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

      // The root cast to ConstraintLayout runs last, so a root of another type throws
      // ClassCastException only after every child is found.
      return new FragmentAddFriendBinding((ConstraintLayout) rootView, cardInvite, edtSearch,
          imgSearch, recycler, binding_toolbar, txtNoData);
    }
    // id holds the last id assigned before the break. For example, it is R.id.txtNoData when only
    // that view is absent, giving a message ending in id/txtNoData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
