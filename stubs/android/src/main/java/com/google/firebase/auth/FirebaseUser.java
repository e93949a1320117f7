// Plain stand-in for Firebase Authentication (com.google.firebase:firebase-auth), a sign-in
// service that is not served: the signed-in user.
package com.google.firebase.auth;

import java.util.UUID;

public class FirebaseUser {
  private final boolean anonymous;
  private final String uid = UUID.randomUUID().toString();

  FirebaseUser(boolean anonymous) {
    this.anonymous = anonymous;
  }

  public boolean isAnonymous() {
    return anonymous;
  }

  public String getUid() {
    return uid;
  }

  /** A stand-in credential tells no name or e-mail. */
  public String getDisplayName() {
    return null;
  }

  public String getEmail() {
    return null;
  }
}
