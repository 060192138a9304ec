/*
 * Holds one process-wide list of Friend objects built from the fixed onlineFriends table.
 * getInstance creates the instance on first call, and the constructor keeps each row whose id
 * differs from the current user account. The list is built only once, so later account changes do
 * not alter it.
 */
package com.lorverex.silence.dash;

import android.content.Context;

import com.lorverex.silence.model.Friend;
import com.lorverex.silence.preferences.Preferences;

import java.util.ArrayList;
import java.util.List;

public class TestOnLineFactory {

    private static volatile TestOnLineFactory onLineFactory;

    /**
     * Only the first column, the display name, and the third, the id, are read.
     */
    private Object[][] onlineFriends = {
            {"n7","jingshu","0450DA11DBF0",980,100},
            {"honor","jingshu","78625657697C",19780,100},
            {"好友3","jingshu","12345676",62530,100},
            {"好友4","jingshu","12345675",233150,100}
    };

   Context context;
    List<Friend> friends =  new ArrayList<>();
    private TestOnLineFactory(){
        for(int i=0;i<onlineFriends.length;i++){
            String talkName = (String)onlineFriends[i][0];
            String id = (String)onlineFriends[i][2];
            // Leaves out the signed-in user's own entry, so the user is not listed as their own
            // friend.
            if(!id.equals(Preferences.getUserAccount())) {
                Friend friend = new Friend();
                friend.setDisplayName(talkName);
                friend.setId(id);
                friends.add(friend);
            }
        }
    }

    public static TestOnLineFactory getInstance( ) {

        if (onLineFactory == null) {
            synchronized (TestOnLineFactory.class) {
                // The volatile field and this second check under the lock make sure only one
                // instance is built when threads race.
                if (onLineFactory == null) {
                    onLineFactory = new TestOnLineFactory();
                }
            }
        }
        return onLineFactory;
    }



    public List<Friend> getFriends(){
        // Returns the held list itself, so callers share and can change it.
        return friends;
    }

}
