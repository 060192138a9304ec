package com.lorverex.silence.model;

/**
 * One chat message; a null type is text, "pic" a picture path.
 */
public class Chat {
    private boolean self;
    private long time;
    private String message;
    private String type;

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
