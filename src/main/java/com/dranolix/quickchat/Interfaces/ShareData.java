/*
 * Class holding one public method, sharedata, which takes no action.
 */
package com.dranolix.quickchat.Interfaces;

public class ShareData {

    public void sharedata() {

    }
}
