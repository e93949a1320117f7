// Plain stand-in for Firebase Authentication (com.google.firebase:firebase-auth), a sign-in
// service that is not served: the outcome of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
  FirebaseUser getUser();
}
