/*
 * Callback with no arguments, implemented by FragmentSendRequest for its search box.
 */
package com.dranolix.quickchat.Interfaces;

public interface Search {
    public  void searchcontact();
}
