/*
 * A view receives its presenter, of type P, through setPresenter.
 */
package io.github.tortetor.music.ui.base;

public interface BaseView<P> {
    void setPresenter(P presenter);
}
