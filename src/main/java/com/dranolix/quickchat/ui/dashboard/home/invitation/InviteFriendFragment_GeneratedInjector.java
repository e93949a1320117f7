/*
 * Declares the method a component uses to inject an InviteFriendFragment.
 */
package com.dranolix.quickchat.ui.dashboard.home.invitation;

public interface InviteFriendFragment_GeneratedInjector {
  void injectInviteFriendFragment(InviteFriendFragment inviteFriendFragment);
}
