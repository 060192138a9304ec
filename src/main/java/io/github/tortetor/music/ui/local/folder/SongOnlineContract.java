/*
 * Declares the two sides of the song-list screen: FolderFragment is the View and
 * SongOnlinePresenter the Presenter, which hands itself to the view through setPresenter.
 */
package io.github.tortetor.music.ui.local.folder;

import android.support.v7.widget.AppCompatImageView;
import android.widget.TextView;

import io.github.tortetor.music.data.model.SongOnline;
import io.github.tortetor.music.ui.base.BasePresenter;
import io.github.tortetor.music.ui.base.BaseView;

import java.util.List;

interface SongOnlineContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void handleError(Throwable error);

        void onSongsLoaded(List<SongOnline> songs);

        /**
         * Spells out android.view.View because View inside this contract means the nested
         * interface.
         */
        void onAction(android.view.View view, AppCompatImageView imageAction, TextView textAction, int position);
    }

    interface Presenter extends BasePresenter {

        void loadFolders();

    }

}
