/*
 * Defines the view and presenter roles for the online book screen: the presenter loads a category
 * by key and hands the list back through onBookLoaded.
 */
package com.lorverex.silence.bookonline;

import android.content.Context;

import com.lorverex.silence.model.BookOnline;

import io.github.tortetor.music.ui.base.BasePresenter;
import io.github.tortetor.music.ui.base.BaseView;

import java.util.List;

interface BookOnlineContract {

    interface View extends BaseView<Presenter> {

        void showProgress();

        void hideProgress();

        void handleError(Throwable error);

        Context getContext();

        void onBookLoaded(List<BookOnline> books);

        void emptyView(boolean empty);
    }

    interface Presenter extends BasePresenter {

        void loadBook(String keywords);

        /**
         * Takes a category key such as "jingshu" and loads that category's list.
         */
        void subscribe(String className);

    }
}
