package com.dranolix.quickchat.Model.GetCallHistoryMap;

/**
 * Gson model for one call of the call history; nothing reads its content.
 */
public class GetCallHistoryDetail {
}
