/*
 * Wraps the "ContactList" array of a contact-list payload; the capitalised JSON key must match
 * exactly, and the list is null, not empty, when the key is missing.
 */
package com.dranolix.quickchat.Model.GetContactListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetContactListData {
    @SerializedName("ContactList")
    @Expose
    private ArrayList<GetContactList> contactList = null;

    public ArrayList<GetContactList> getContactList() {
        return contactList;
    }

    public void setContactList(ArrayList<GetContactList> contactList) {
        this.contactList = contactList;
    }
}
