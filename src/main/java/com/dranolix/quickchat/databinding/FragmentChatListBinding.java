/*
 * Maps fragment_chat_list to typed fields. inflate builds the tree, and bind looks up seven
 * children by id in alphabetical order, wrapping the included toolbar in a
 * DashboardToolbarBinding. The private constructor then stores them. Any absent view aborts with a
 * NullPointerException naming its id, so a built instance never carries a null field, and the root
 * must be a ConstraintLayout.
 */
package com.dranolix.quickchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranolix.quickchat.R;

/**
 * Binding for fragment_chat_list, shared by the chat list and the group list: the dashboard
 * toolbar, the list, the no-match text and the invite/add panel shown for an empty list.
 */
public final class FragmentChatListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddFriends;

  @NonNull
  public final AppCompatButton btnInviteFriends;

  @NonNull
  public final ConstraintLayout crlAddInviteFriends;

  @NonNull
  public final AppCompatImageView imgChatAdd;

  @NonNull
  public final RecyclerView recyclerChat;

  @NonNull
  public final DashboardToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView txtNoData;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private FragmentChatListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddFriends, @NonNull AppCompatButton btnInviteFriends,
      @NonNull ConstraintLayout crlAddInviteFriends, @NonNull AppCompatImageView imgChatAdd,
      @NonNull RecyclerView recyclerChat, @NonNull DashboardToolbarBinding toolbar,
      @NonNull AppCompatTextView txtNoData) {
    this.rootView = rootView;
    this.btnAddFriends = btnAddFriends;
    this.btnInviteFriends = btnInviteFriends;
    this.crlAddInviteFriends = crlAddInviteFriends;
    this.imgChatAdd = imgChatAdd;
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
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself and attaching
    // is done by hand afterwards. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatListBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception.
    int id;
    missingId: {
      id = R.id.btnAddFriends;
      AppCompatButton btnAddFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFriends == null) {
        break missingId;
      }

      id = R.id.btnInviteFriends;
      AppCompatButton btnInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteFriends == null) {
        break missingId;
      }

      id = R.id.crlAddInviteFriends;
      ConstraintLayout crlAddInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (crlAddInviteFriends == null) {
        break missingId;
      }

      id = R.id.imgChatAdd;
      AppCompatImageView imgChatAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgChatAdd == null) {
        break missingId;
      }

      id = R.id.recyclerChat;
      RecyclerView recyclerChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChat == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the toolbar happens before txtNoData is looked up, so any failure inside this
      // nested bind surfaces before that last check.
      DashboardToolbarBinding binding_toolbar = DashboardToolbarBinding.bind(toolbar);

      id = R.id.txtNoData;
      AppCompatTextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentChatListBinding((ConstraintLayout) rootView, btnAddFriends,
          btnInviteFriends, crlAddInviteFriends, imgChatAdd, recyclerChat, binding_toolbar,
          txtNoData);
    }
    // Example: if only txtNoData is absent, id still holds R.id.txtNoData after the break, and the
    // message ends with its resource name, of the form package:id/txtNoData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
