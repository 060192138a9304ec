package com.lorverex.silence.user.ui.login;

/**
 * What the screen shows of a user after the form ends.
 */
public class LoggedInUserView {
    private String displayName;

    LoggedInUserView(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
