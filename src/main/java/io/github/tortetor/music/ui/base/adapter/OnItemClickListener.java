/*
 * Callback given the adapter position of a clicked row.
 */
package io.github.tortetor.music.ui.base.adapter;

public interface OnItemClickListener {
    void onItemClick(int position);
}
