package com.lorverex.silence.event;

/**
 * Command event for RxBus; FriendActivity reloads friends only when com is "refreshFriends".
 */
public class AppComEvent {
    public String com;
    public Object object;

    public AppComEvent(String com, Object object) {
        this.com = com;
        this.object = object;
    }
}
