// Plain stand-in for Firebase Authentication (com.google.firebase:firebase-auth), a sign-in
// service that is not served: a provider's proof of identity, handed to signInWithCredential.
package com.google.firebase.auth;

public abstract class AuthCredential {
}
