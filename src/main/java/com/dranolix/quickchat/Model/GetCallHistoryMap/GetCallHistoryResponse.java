package com.dranolix.quickchat.Model.GetCallHistoryMap;

/**
 * Gson model for the call history call; nothing reads its content.
 */
public class GetCallHistoryResponse {
}
