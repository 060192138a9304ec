/*
 * A presenter's two hooks: subscribe starts its work, unsubscribe stops it.
 */
package io.github.tortetor.music.ui.base;

public interface BasePresenter {
    void subscribe();

    void unsubscribe();
}
