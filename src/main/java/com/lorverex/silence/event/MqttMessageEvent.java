/*
 * Pairs a topic string with a message string in one public-field object.
 */
package com.lorverex.silence.event;

public class MqttMessageEvent {
    public String topic;
    public String message;

    public MqttMessageEvent(String topic, String message) {
        this.topic = topic;
        this.message = message;
    }
}
