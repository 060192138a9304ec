/*
 * A mutable bean of nine fields, each with a plain getter and setter and no checks or links
 * between them, so hasLocal, loading and statusText keep whatever a caller last set.
 */
package io.github.tortetor.music.data.model;

/**
 * A track of the online catalogue with its download state.
 */
public class SongOnline {
    private String title;
    private String displayName;
    private String path;
    private String pathLrc;
    private String cls;
    /**
     * An int, so the largest size it can hold is 2,147,483,647; no unit is set here.
     */
    private int size;
    private boolean hasLocal;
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

    public String getPathLrc() {
        return pathLrc;
    }

    public void setPathLrc(String pathLrc) {
        this.pathLrc = pathLrc;
    }

    public String getCls() {
        return cls;
    }

    public void setCls(String cls) {
        this.cls = cls;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Boolean getters take the is prefix before the field name, which yields isHasLocal for
     * hasLocal.
     */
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
