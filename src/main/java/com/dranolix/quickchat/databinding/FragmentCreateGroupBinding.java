/*
 * Gives typed access to the fragment_create_group views. inflate builds the tree and hands it to
 * bind, which checks eight children in alphabetical id order, wraps the toolbar in an
 * InnerToolbarBinding, and passes all of them to the private constructor. The first view not found
 * ends binding with a NullPointerException naming it, so no field of a returned binding is null.
 * imgProfile is a CircleImageView from the hdodenhof library, not an AppCompat view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for fragment_create_group: group name and picture, the contact search and list, and save.
 */
public final class FragmentCreateGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText edtGroupName;

  @NonNull
  public final AppCompatEditText edtSearch;

  /**
   * Typed as CircleImageView, so the layout must declare that class under this id, or the typed
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final AppCompatImageView imgSearchCancel;

  @NonNull
  public final RecyclerView recyclerContact;

  @NonNull
  public final AppCompatTextView textSave;

  @NonNull
  public final InnerToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView txtNoData;

  /**
   * Private; only bind calls it, after confirming each argument exists.
   */
  private FragmentCreateGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText edtGroupName,
      @NonNull AppCompatEditText edtSearch,
      @NonNull CircleImageView imgProfile,
      @NonNull AppCompatImageView imgSearchCancel,
      @NonNull RecyclerView recyclerContact,
      @NonNull AppCompatTextView textSave,
      @NonNull InnerToolbarBinding toolbar,
      @NonNull AppCompatTextView txtNoData) {
    this.rootView = rootView;
    this.edtGroupName = edtGroupName;
    this.edtSearch = edtSearch;
    this.imgProfile = imgProfile;
    this.imgSearchCancel = imgSearchCancel;
    this.recyclerContact = recyclerContact;
    this.textSave = textSave;
    this.toolbar = toolbar;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Two-argument shortcut with no parent and no attach; the root then gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so root is the layout's own root. With attachToParent true,
    // parent receives it through addView and must therefore be non-null.
    View root = inflater.inflate(R.layout.fragment_create_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateGroupBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.edtGroupName;
      AppCompatEditText edtGroupName = ViewBindings.findChildViewById(rootView, id);
      if (edtGroupName == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      AppCompatEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      CircleImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.imgSearchCancel;
      AppCompatImageView imgSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgSearchCancel == null) {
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
      // The toolbar binding is built before txtNoData is checked, so anything it throws comes
      // before that lookup.
      InnerToolbarBinding binding_toolbar = InnerToolbarBinding.bind(toolbar);

      id = R.id.txtNoData;
      AppCompatTextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      // Needs every lookup above to have succeeded and the root to be a ConstraintLayout;
      // otherwise the cast throws ClassCastException.
      return new FragmentCreateGroupBinding((ConstraintLayout) rootView, edtGroupName, edtSearch,
          imgProfile, imgSearchCancel, recyclerContact, textSave, binding_toolbar, txtNoData);
    }
    // Example: an absent imgSearchCancel leaves id at R.id.imgSearchCancel, so the message names
    // that entry in package:id/name form, and the three views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
