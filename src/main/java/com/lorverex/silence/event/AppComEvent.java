/*
 * Carries a command string and a payload of any type as one event.
 */
package com.lorverex.silence.event;

public class AppComEvent<T> {
    public String com;
    public T object;

    public AppComEvent(String com, T object) {
        this.com = com;
        this.object = object;
    }
}
