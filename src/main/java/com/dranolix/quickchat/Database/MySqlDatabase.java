package com.dranolix.quickchat.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store for chats, contacts and the chat list in quick.db.
 */
public class MySqlDatabase extends SQLiteOpenHelper {

    //declare Table, database name and query string
    public static final String TABLE_ChatList = "chatlist";
    public static final String TABLE_Chat = "chat";
    public static final String TABLE_CONTACT = "contact";
    private static final String DATABASE_NAME = "quick.db";
    /**
     * Raising this value runs onUpgrade, which drops all three tables.
     */
    private static final int DATABASE_VERSION = 1;


    // Database creation sql statement Chat List
    private static final String CHAT_LIST_CREATE = "create table chatlist" + "(Id integer primary key autoincrement, UserId text, SenderId text,ProfileName text, profleimage BLOB, lastmessage text, datetime text, counter text, status text);";


    // Database creation sql statement Chat
    private static final String CHAT_CREATE = "create table chat" + "(Id integer primary key autoincrement, UserId text, SenderId text, Message text, MDateTime text, Status text);";

    // Database creation sql statement CONTACT
    private static final String CHAT_CONCACT = "create table contact" + "(Id integer primary key autoincrement, UserId text, FriendId text, FirstName text, LastName text, Status text, image BLOB" + ");";



    public MySqlDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Create Database table method.
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each statement creates one table; the table names match the TABLE_ constants used for
        // dropping.
        db.execSQL(CHAT_CREATE);
        db.execSQL(CHAT_CONCACT);
        db.execSQL(CHAT_LIST_CREATE);
    }
        // Drop the old tables when the database version is upgraded
         @Override
         public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Drops the tables and then calls onCreate, so after an upgrade the
                // tables are recreated empty.
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_Chat);
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACT);
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_ChatList);
                onCreate(db);



        }
}
