/*
 * A row view fills itself from one item and its position.
 */
package io.github.tortetor.music.ui.base.adapter;

public interface IAdapterView<T> {
    void bind(T item, int position);
}
