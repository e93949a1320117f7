// Plain stand-in for the Facebook SDK (com.facebook.android:facebook-core), a sign-in service that
// can't be reached here: a failed login or request.
package com.facebook;

public class FacebookException extends RuntimeException {
}
