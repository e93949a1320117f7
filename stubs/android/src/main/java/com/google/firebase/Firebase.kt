// Plain stand-in for the Firebase entry object of firebase-common (com.google.firebase.Firebase),
// which is not used here: the Firebase products hang their Kotlin extensions on it, such as auth.
package com.google.firebase

object Firebase
