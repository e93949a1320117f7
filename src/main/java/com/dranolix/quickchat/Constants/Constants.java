package com.dranolix.quickchat.Constants;

import com.dranolix.quickchat.util.ExtentionsKtKt;

/**
 * Where the old server keeps uploads. A picture or video name from the server is appended to
 * these folders, which sit beside ApiHandler's app_api; the app's one server setting (serverUrl)
 * moves them along with it.
 */
public class Constants {

    private static final String str_Server = ExtentionsKtKt.serverUrl("https://chatapi.example/qc/");

    public static String str_ImageUrl = str_Server + "uploads/images/";
    public static String str_VideoUrl = str_Server + "uploads/videos/";
}
