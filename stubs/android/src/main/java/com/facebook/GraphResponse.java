// Plain stand-in for the Facebook SDK (com.facebook.android:facebook-core), a sign-in service that
// can't be reached here: the answer to a Graph request.
package com.facebook;

public class GraphResponse {
  GraphResponse() {
  }

  /** The stand-in's requests do not fail. */
  public FacebookException getError() {
    return null;
  }
}
