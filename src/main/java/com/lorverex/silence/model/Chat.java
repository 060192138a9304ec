package com.lorverex.silence.model;

/**
 * One chat message as the chat list keeps it: the message body and whether this user sent it; a
 * null type is text, "pic" a picture path.
 */
public class Chat extends MqttMessage {
    private boolean self;

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

}
