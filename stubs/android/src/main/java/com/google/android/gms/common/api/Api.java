// Plain stand-in for Google Sign-In (com.google.android.gms:play-services-auth), a sign-in service
// that is not served: an API that a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public class Api<O> {
}
