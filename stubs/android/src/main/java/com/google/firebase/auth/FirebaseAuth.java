// Plain stand-in for Firebase Authentication (com.google.firebase:firebase-auth), a sign-in
// service that is not served. There is no Firebase project to ask: a credential from a provider
// signs in at once as a user of that provider, never an anonymous one.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
  public interface AuthStateListener {
    void onAuthStateChanged(FirebaseAuth auth);
  }

  private static FirebaseAuth instance;
  private FirebaseUser currentUser;

  public static synchronized FirebaseAuth getInstance() {
    if (instance == null) {
      instance = new FirebaseAuth();
    }
    return instance;
  }

  public Task<AuthResult> signInWithCredential(AuthCredential credential) {
    FirebaseUser user = new FirebaseUser(false);
    currentUser = user;
    return Tasks.forResult(() -> user);
  }

  public FirebaseUser getCurrentUser() {
    return currentUser;
  }
}
