/*
 * Gives typed access to fragment_group_details. inflate creates the view tree and passes its root
 * to bind, which looks up seven children in alphabetical id order, wraps the included toolbar in
 * an InnerToolbarBinding, and calls the private constructor. The first absent view ends bind with
 * a NullPointerException naming its id, so any returned binding has every field set. Its root,
 * like the add-member row, is a ConstraintLayout.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for fragment_group_details: group name and picture, the add-member row, the members
 * and save.
 */
public final class FragmentGroupDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintAddMember;

  @NonNull
  public final AppCompatEditText edtGroupName;

  /**
   * A CircleImageView from the hdodenhof library; the layout must declare that class for this id,
   * or the typed lookup throws ClassCastException.
   */
  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final RecyclerView recyclerContact;

  @NonNull
  public final AppCompatTextView textSave;

  @NonNull
  public final InnerToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvNoOfMember;

  /**
   * Only bind calls this, once each view has been found.
   */
  private FragmentGroupDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintAddMember,
      @NonNull AppCompatEditText edtGroupName,
      @NonNull CircleImageView imgProfile,
      @NonNull RecyclerView recyclerContact,
      @NonNull AppCompatTextView textSave,
      @NonNull InnerToolbarBinding toolbar,
      @NonNull AppCompatTextView tvNoOfMember) {
    this.rootView = rootView;
    this.constraintAddMember = constraintAddMember;
    this.edtGroupName = edtGroupName;
    this.imgProfile = imgProfile;
    this.recyclerContact = recyclerContact;
    this.textSave = textSave;
    this.toolbar = toolbar;
    this.tvNoOfMember = tvNoOfMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, and attaching is then done with
    // addView. A true attachToParent therefore requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_group_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupDetailsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.constraintAddMember;
      ConstraintLayout constraintAddMember = ViewBindings.findChildViewById(rootView, id);
      if (constraintAddMember == null) {
        break missingId;
      }

      id = R.id.edtGroupName;
      AppCompatEditText edtGroupName = ViewBindings.findChildViewById(rootView, id);
      if (edtGroupName == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      CircleImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.recyclerContact;
      RecyclerView recyclerContact = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContact == null) {
        break missingId;
      }

      id = R.id.textSave;
      AppCompatTextView textSave = ViewBindings.findChildViewById(rootView, id);
      if (textSave == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before tvNoOfMember is looked up, so errors from the toolbar's own views come before
      // that check.
      InnerToolbarBinding binding_toolbar = InnerToolbarBinding.bind(toolbar);

      id = R.id.tvNoOfMember;
      AppCompatTextView tvNoOfMember = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfMember == null) {
        break missingId;
      }

      // ClassCastException here if the root element is not a ConstraintLayout.
      return new FragmentGroupDetailsBinding((ConstraintLayout) rootView, constraintAddMember,
          edtGroupName, imgProfile, recyclerContact, textSave, binding_toolbar, tvNoOfMember);
    }
    // Example: with constraintAddMember absent, the block breaks at once and the message names
    // id/constraintAddMember; no other view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
