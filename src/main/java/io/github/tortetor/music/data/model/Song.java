/*
 * A plain holder with no logic: FileUtils.fileToMusic sets the display name from a file name less
 * .mp3, and cls stays as a caller sets it.
 */
package io.github.tortetor.music.data.model;

/**
 * A downloaded track: its name and category folder.
 */
public class Song {
    private String displayName;
    private String cls;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getCls() {
        return cls;
    }

    public void setCls(String cls) {
        this.cls = cls;
    }

}
