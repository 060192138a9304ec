/*
 * Keeps a friend list and lists of chats per string key in static fields shared across the whole
 * process.
 */
package com.lorverex.silence.utils;

import com.lorverex.silence.model.Chat;
import com.lorverex.silence.model.Friend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于记录一些静态变量
 */
public class StoreUtils {
    public static List<Friend> friends = new ArrayList<>();
    public static Map<String, List<Chat>> chatMaps = new HashMap<>();

    public static void setFriends(List<Friend> friends) {
        // A null argument leaves the current list in place; otherwise the given list is stored by
        // reference.
        if(friends != null) {
            StoreUtils.friends = friends;
        }
    }

    public static List<Friend> getFriends() {
        return friends;
    }
}
