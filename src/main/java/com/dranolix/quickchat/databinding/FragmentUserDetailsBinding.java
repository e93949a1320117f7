/*
 * Binds the fragment_user_details screen: ten typed views plus the included toolbar, wrapped in
 * InnerToolbarBinding. Both inflate overloads end in bind. bind checks each child by id in
 * declaration order and stops at the first one missing, naming it in a NullPointerException. Only
 * a complete set produces a binding, so every field may be used without null checks.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for fragment_user_details: another user's name, status, picture, common groups and the block/remove actions.
 */
public final class FragmentUserDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardStatus;

  /**
   * Typed as AppCompatTextView, so only text-view methods are available on it.
   */
  @NonNull
  public final AppCompatTextView edtUserName;

  /**
   * A CircleImageView from the de.hdodenhof library, which draws its image clipped to a circle.
   */
  @NonNull
  public final CircleImageView imgProfile;

  /**
   * The list fed by the caller's adapter; txtNoData is a separate view alongside it.
   */
  @NonNull
  public final RecyclerView recyclerCommon;

  @NonNull
  public final AppCompatTextView textBlock;

  @NonNull
  public final AppCompatTextView textGroupCount;

  @NonNull
  public final AppCompatTextView textRemove;

  @NonNull
  public final AppCompatTextView textStatus;

  /**
   * A nested binding rather than a view; its four children were already checked when bind created
   * it.
   */
  @NonNull
  public final InnerToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView txtNoData;

  private FragmentUserDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardStatus, @NonNull AppCompatTextView edtUserName,
      @NonNull CircleImageView imgProfile, @NonNull RecyclerView recyclerCommon,
      @NonNull AppCompatTextView textBlock, @NonNull AppCompatTextView textGroupCount,
      @NonNull AppCompatTextView textRemove, @NonNull AppCompatTextView textStatus,
      @NonNull InnerToolbarBinding toolbar, @NonNull AppCompatTextView txtNoData) {
    this.rootView = rootView;
    this.cardStatus = cardStatus;
    this.edtUserName = edtUserName;
    this.imgProfile = imgProfile;
    this.recyclerCommon = recyclerCommon;
    this.textBlock = textBlock;
    this.textGroupCount = textGroupCount;
    this.textRemove = textRemove;
    this.textStatus = textStatus;
    this.toolbar = toolbar;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root while parent still supplies layout params.
    // Attaching is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDetailsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    // The labelled block lets every failed lookup jump past the return to the single throw below,
    // with id still holding the failed lookup's id.
    missingId: {
      id = R.id.cardStatus;
      CardView cardStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus == null) {
        break missingId;
      }

      id = R.id.edtUserName;
      AppCompatTextView edtUserName = ViewBindings.findChildViewById(rootView, id);
      if (edtUserName == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      CircleImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.recyclerCommon;
      RecyclerView recyclerCommon = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCommon == null) {
        break missingId;
      }

      id = R.id.textBlock;
      AppCompatTextView textBlock = ViewBindings.findChildViewById(rootView, id);
      if (textBlock == null) {
        break missingId;
      }

      id = R.id.textGroupCount;
      AppCompatTextView textGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (textGroupCount == null) {
        break missingId;
      }

      id = R.id.textRemove;
      AppCompatTextView textRemove = ViewBindings.findChildViewById(rootView, id);
      if (textRemove == null) {
        break missingId;
      }

      id = R.id.textStatus;
      AppCompatTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is checked ninth, between textStatus and txtNoData. If one of the toolbar's
      // own children is missing, InnerToolbarBinding.bind throws first, and txtNoData is never
      // looked up.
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

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentUserDetailsBinding((ConstraintLayout) rootView, cardStatus, edtUserName,
          imgProfile, recyclerCommon, textBlock, textGroupCount, textRemove, textStatus,
          binding_toolbar, txtNoData);
    }
    // The name comes back in package:type/entry form, such as one ending in id/recyclerCommon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
