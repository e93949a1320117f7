/*
 * Binds fragment_contact_list. inflate creates the view tree and passes its root to bind, which
 * fetches the search field, the list, the group link and the no-data text by id. bind also wraps
 * the included toolbar in an InnerToolbarBinding before calling the private constructor. Lookup
 * stops at the first absent view with a NullPointerException, so every field of a returned binding
 * is non-null.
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

/**
 * Binding for fragment_contact_list: the contact search, the create-group link and the contact list.
 */
public final class FragmentContactListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText edtSearch;

  @NonNull
  public final RecyclerView recyclerChat;

  @NonNull
  public final AppCompatTextView textGroup;

  @NonNull
  public final InnerToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView txtNoData;

  /**
   * Only bind calls this, after confirming each argument was found.
   */
  private FragmentContactListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText edtSearch, @NonNull RecyclerView recyclerChat,
      @NonNull AppCompatTextView textGroup, @NonNull InnerToolbarBinding toolbar,
      @NonNull AppCompatTextView txtNoData) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.recyclerChat = recyclerChat;
    this.textGroup = textGroup;
    this.toolbar = toolbar;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is created without a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the returned view is the layout root, not parent. A
    // true attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactListBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.edtSearch;
      AppCompatEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.recyclerChat;
      RecyclerView recyclerChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChat == null) {
        break missingId;
      }

      id = R.id.textGroup;
      AppCompatTextView textGroup = ViewBindings.findChildViewById(rootView, id);
      if (textGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This nested bind of the included toolbar runs before txtNoData is looked up, so its
      // failures are reported first.
      InnerToolbarBinding binding_toolbar = InnerToolbarBinding.bind(toolbar);

      id = R.id.txtNoData;
      AppCompatTextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new FragmentContactListBinding((ConstraintLayout) rootView, edtSearch, recyclerChat,
          textGroup, binding_toolbar, txtNoData);
    }
    // Converts the int id held at the break into its resource name, package:id/entry, for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
