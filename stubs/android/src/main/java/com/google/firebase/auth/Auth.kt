// Plain stand-in for Firebase Authentication (com.google.firebase:firebase-auth), a sign-in
// service that is not served: the Kotlin entry point to it.
package com.google.firebase.auth

import com.google.firebase.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
