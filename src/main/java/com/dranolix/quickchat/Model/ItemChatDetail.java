/*
 * A list row that is either a chat message or a group header, told apart by isGroupHeader. The
 * five-argument constructor builds a message row, and the one-argument constructor builds a header
 * row. Each constructor leaves the other kind's fields unset, so code reading a row should check
 * isGroupHeader before choosing which getters to use.
 */
package com.dranolix.quickchat.Model;

public class ItemChatDetail
{
    String str_SenderId;
    String str_ReceiverId;
    String str_Message;
    String str_MessageType;
    String str_MessageDateTime;

    /**
     * Builds a message row: HeaderName stays null and isGroupHeader keeps its false default.
     */
    public ItemChatDetail(String str_SenderId, String str_ReceiverId, String str_Message, String str_MessageType, String str_MessageDateTime)
    {
        this.str_SenderId = str_SenderId;
        this.str_ReceiverId = str_ReceiverId;
        this.str_Message = str_Message;
        this.str_MessageType = str_MessageType;
        this.str_MessageDateTime = str_MessageDateTime;
    }

    public String getStr_Message() {
        return str_Message;
    }

    public void setStr_Message(String str_Message) {
        this.str_Message = str_Message;
    }

    public String getStr_MessageType() {
        return str_MessageType;
    }

    public void setStr_MessageType(String str_MessageType) {
        this.str_MessageType = str_MessageType;
    }

    public String getStr_MessageDateTime() {
        return str_MessageDateTime;
    }

    public void setStr_MessageDateTime(String str_MessageDateTime) {
        this.str_MessageDateTime = str_MessageDateTime;
    }

    public String getStr_SenderId() {
        return str_SenderId;
    }

    public void setStr_SenderId(String str_SenderId) {
        this.str_SenderId = str_SenderId;
    }

    public String getStr_ReceiverId() {
        return str_ReceiverId;
    }

    public void setStr_ReceiverId(String str_ReceiverId) {
        this.str_ReceiverId = str_ReceiverId;
    }
    /**
     * Public and also reached through a getter and setter; only the header constructor and
     * setHeaderName fill it.
     */
    public String HeaderName;
    public String getHeaderName() {
        return HeaderName;
    }

    public void setHeaderName(String headerName) {
        HeaderName = headerName;
    }



    /**
     * False by default; it marks the row as a header only when the one-argument constructor or
     * setGroupHeader sets it.
     */
    public boolean isGroupHeader = false;


    /**
     * Builds a header row: all sender, receiver, message, type and time fields stay null, so
     * message getters return null for this row.
     */
    public ItemChatDetail(String name)
    {
        HeaderName = name;
        isGroupHeader = true;
    }



    public boolean isGroupHeader() {
        return isGroupHeader;
    }

    /**
     * Flipping this on an existing message row leaves HeaderName null unless setHeaderName is also
     * called.
     */
    public void setGroupHeader(boolean groupHeader) {
        isGroupHeader = groupHeader;
    }
}
