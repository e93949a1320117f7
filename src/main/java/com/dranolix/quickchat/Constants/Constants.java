package com.dranolix.quickchat.Constants;

/**
 * Where the old server keeps uploads. A picture or video name from the server is appended to
 * these folders, which sit beside ApiHandler's app_api, so the quickchat.oldApi setting moves them
 * along with it.
 */
public class Constants {

    private static final String str_Server = System.getProperty("quickchat.oldApi",
            "https://chatapi.example/qc/app_api").replaceFirst("/?(app_api)?/?$", "/");

    public static String str_ImageUrl = str_Server + "uploads/images/";
    public static String str_VideoUrl = str_Server + "uploads/videos/";
}
