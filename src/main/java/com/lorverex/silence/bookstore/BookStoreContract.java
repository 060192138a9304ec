/*
 * Pairs the bookstore screen with its presenter. The presenter loads books by category folder and
 * hands the list to onBookLoaded, and the view gives the presenter a Context for its messages.
 */
package com.lorverex.silence.bookstore;

import android.content.Context;

import com.lorverex.silence.model.Book;

import io.github.tortetor.music.ui.base.BasePresenter;
import io.github.tortetor.music.ui.base.BaseView;

import java.util.List;

interface BookStoreContract {
    interface View extends BaseView<Presenter> {
        void emptyView(boolean isEmpty);

        void showProgress();

        void hideProgress();

        Context getContext();

        void handleError(Throwable error);

        void onBookLoaded(List<Book> books);
        void onItemClick(android.view.View itemView, int position);

        void onItemLongClick(android.view.View itemView, int position);
    }

    interface Presenter extends BasePresenter {
        /**
         * category is a folder name under /appsilence/book, or "all" to scan every category folder.
         */
        void subscribe(String category);

        /**
         * Does the folder scan itself; subscribe(category) only forwards here.
         */
        void loadBook(String category);
    }
}
