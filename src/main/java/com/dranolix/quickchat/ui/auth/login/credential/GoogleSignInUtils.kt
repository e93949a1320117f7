/*
 * Runs Google sign-in through the Credential Manager, trades the returned Google ID token for a
 * Firebase sign-in, and hands that token to the caller's login callback. doGoogleSignIn builds its
 * request from getCredentialOptions, then does all suspending work in the caller's scope, so it
 * returns before any result and the work stops if that scope is cancelled. The three caught
 * exception kinds are only printed, and the callback is not invoked for them.
 */
package com.dranolix.quickchat.ui.auth.login.credential

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialOption
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.Firebase
import com.google.firebase.FirebaseException
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.auth
import com.dranolix.quickchat.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class GoogleSignInUtils {

    companion object {
        fun doGoogleSignIn(
            context: Context,
            scope: CoroutineScope,
            login: (String) -> Unit
        ) {
            val credentialManager = CredentialManager.create(context)
            val request: GetCredentialRequest = GetCredentialRequest.Builder()
                .addCredentialOption(getCredentialOptions(context))
                .build()
            scope.launch {
                try {
                    val result = credentialManager.getCredential(context, request)
                    val credential = result.credential
                    // Any other credential, including a custom one of a different type, is ignored
                    // and login is not called.
                    if (credential is CustomCredential &&
                        credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
                    ) {
                        val googleIdTokenCredential =
                            GoogleIdTokenCredential.createFrom(credential.data)
                        val googleIdToken = googleIdTokenCredential.idToken
                        // Only the ID token is used; the access token argument is null.
                        val firebaseCredential =
                            GoogleAuthProvider.getCredential(googleIdToken, null)
                        // Sign in to Firebase and hand the Google ID token on for a non-anonymous user
                        val user = Firebase.auth.signInWithCredential(firebaseCredential).await().user
                        // A null user and an anonymous user both skip the callback. login receives
                        // the Google ID token, not a Firebase token.
                        if (user?.isAnonymous == false) {
                            login(googleIdToken)
                        }
                    }
                } catch (e: NoCredentialException) {
                    // NoCredentialException is a GetCredentialException, so its catch has to stay
                    // ahead of the general one.
                    e.printStackTrace()
                } catch (e: GetCredentialException) {
                    e.printStackTrace()
                } catch (e: FirebaseException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Builds the single option the request uses, with the server client id read from the
         * default_web_client_id string resource.
         */
        private fun getCredentialOptions(context: Context): CredentialOption {
            // Google ID option showing all accounts on the device, without auto-selecting one
            val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(false)
                .setAutoSelectEnabled(false)
                .setServerClientId(context.getString(R.string.default_web_client_id))
                .build()
            return (googleIdOption)
        }
    }
}
