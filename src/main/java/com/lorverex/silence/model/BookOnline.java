/*
 * Plain mutable holder for one catalogue entry with no logic of its own. Catalogue data (title,
 * shown name, the path and path2 strings, album, size, download count) sits beside per-row state
 * (hasLocal, loading, statusText). Each field is null, 0 or false until its setter runs.
 */
package com.lorverex.silence.model;

/**
 * A book of the online catalogue with its download state.
 */
public class BookOnline {
    private String title;
    private String displayName;
    private String path;
    private String path2;
    private String album;
    private int size;
    private int downloadTimes;
    /**
     * Read through isHasLocal, the JavaBean name that a boolean field called hasLocal gets.
     */
    private boolean hasLocal;
    /**
     * loading, statusText and hasLocal together make up the download state; nothing here keeps
     * them consistent, so callers must update them together.
     */
    private boolean loading;
    private String statusText;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath2() {
        return path2;
    }

    public void setPath2(String path2) {
        this.path2 = path2;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setDownloadTimes(int downloadTimes) {
        this.downloadTimes = downloadTimes;
    }

    public boolean isHasLocal() {
        return hasLocal;
    }

    public void setHasLocal(boolean hasLocal) {
        this.hasLocal = hasLocal;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

}
