/*
 * Keeps the app's local SQLite data in one shared helper: a user table that addUser keeps at one
 * row, and a message table of chat lines stored per peer account. addMessage appends one Chat as a
 * row. getMessages rebuilds the in-memory StoreUtils.chatMaps from the whole table, so that map
 * matches the table right after getMessages runs.
 */
package com.lorverex.silence.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorverex.silence.model.Chat;
import com.lorverex.silence.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local SQLite store: the logged-in account (read by tryLogin at start) and the chat
 * messages per peer account.
 */
public class DBManager extends SQLiteOpenHelper {
    private static final String DB_NAME = "silence.db";
    /**
     * The one instance shared by all callers, created on the first getInstance call.
     */
    private static DBManager mDBManager;

    private DBManager(Context context) {
        super(context, DB_NAME, null, 1);
    }

    /**
     * Synchronized so two threads calling it first at the same moment cannot build two helpers on
     * the same file. The application context is kept instead of the caller's, so the helper can
     * outlive an activity.
     */
    public static synchronized DBManager getInstance(Context context) {
        if (mDBManager == null) {
            mDBManager = new DBManager(context.getApplicationContext());
        }
        return mDBManager;
    }

    /**
     * Runs once, when silence.db is first created.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (account TEXT PRIMARY KEY, password TEXT, name TEXT, icon TEXT, sex TEXT, time TEXT)");
        // self is 1 for the account's own messages and 0 for the peer's. time holds the long that
        // Chat.getTime returns. The autoincrement id keeps insertion order among messages with
        // equal times.
        db.execSQL("CREATE TABLE message (id INTEGER PRIMARY KEY AUTOINCREMENT, peer TEXT, self INTEGER, time INTEGER, message TEXT, type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every row of the user table. addUser keeps it at one row, so after addUser or deleteAllUser
     * the list holds one or zero users.
     */
    public ArrayList<User> getUsers() {
        ArrayList<User> users = new ArrayList<>();
        Cursor c = getReadableDatabase().query("user", null, null, null, null, null, null);
        while (c.moveToNext()) {
            users.add(new User(c.getString(c.getColumnIndex("account")), c.getString(c.getColumnIndex("password")),
                    c.getString(c.getColumnIndex("name")), c.getString(c.getColumnIndex("icon")),
                    c.getString(c.getColumnIndex("sex")), c.getString(c.getColumnIndex("time"))));
        }
        c.close();
        return users;
    }

    /**
     * Saves the account that just logged in; it replaces any saved one, so tryLogin logs it in.
     */
    public void addUser(User user) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("user", null, null);
        ContentValues values = new ContentValues();
        values.put("account", user.getAccount());
        values.put("password", user.getPassword());
        values.put("name", user.getUsername());
        values.put("icon", user.getIcon());
        values.put("sex", user.getSex());
        // time is stored as the User's time string, and getUsers passes it back unchanged to the
        // User constructor.
        values.put("time", user.getTimeString());
        db.insert("user", null, values);
    }

    public void deleteAllUser() {
        getWritableDatabase().delete("user", null, null);
    }

    public void addMessage(String peerId, Chat chat) {
        ContentValues values = new ContentValues();
        values.put("peer", peerId);
        // SQLite has no boolean column, so isSelf is stored as 1 or 0, and getMessages reads only
        // 1 as true.
        values.put("self", chat.isSelf() ? 1 : 0);
        values.put("time", chat.getTime());
        values.put("message", chat.getMessage());
        values.put("type", chat.getType());
        getWritableDatabase().insert("message", null, values);
    }

    /**
     * Loads every stored message into StoreUtils.chatMaps, one list per peer, oldest first.
     */
    public void getMessages() {
        // Cleared first so that a second call does not append every message again to lists already
        // in the map.
        StoreUtils.chatMaps.clear();
        // Sorting by time, then by id, keeps two messages with the same time in the order they
        // were inserted.
        Cursor c = getReadableDatabase().query("message", null, null, null, null, null, "time, id");
        while (c.moveToNext()) {
            String peer = c.getString(c.getColumnIndex("peer"));
            List<Chat> chatList = StoreUtils.chatMaps.get(peer);
            // A peer's first message creates its list, and later ones are appended, so each list
            // stays in query order.
            if (chatList == null) {
                chatList = new ArrayList<>();
                StoreUtils.chatMaps.put(peer, chatList);
            }
            Chat chat = new Chat();
            chat.setSelf(c.getInt(c.getColumnIndex("self")) == 1);
            chat.setTime(c.getLong(c.getColumnIndex("time")));
            chat.setMessage(c.getString(c.getColumnIndex("message")));
            chat.setType(c.getString(c.getColumnIndex("type")));
            chatList.add(chat);
        }
        c.close();
    }
}
