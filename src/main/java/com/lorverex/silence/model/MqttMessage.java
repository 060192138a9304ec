/*
 * Bean for a chat message body (type, time and text), with a getter and setter per field so a
 * bean-based JSON mapper can read and fill it; Chat extends it with a sender flag.
 */
package com.lorverex.silence.model;

/**
 * The JSON body of a chat message sent over MQTT.
 */
public class MqttMessage {
    private String type;
    private long time;
    private String message;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

}
