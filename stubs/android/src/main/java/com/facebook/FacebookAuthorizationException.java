// Plain stand-in for the Facebook SDK (com.facebook.android:facebook-core), a sign-in service that
// can't be reached here: a login that Facebook refused.
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {
}
