/*
 * Serves book lists from the OnLineFactory singleton by category key, handing each list straight
 * to the view's onBookLoaded on the calling thread. The constructor registers itself with the
 * view, which is how the activity gets it. After unsubscribe the view reference is null, so
 * loadBook must not run after that. The loader callbacks return null or do nothing; cursorToBook
 * turns a MediaStore row into a Book.
 */
package com.lorverex.silence.bookonline;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.lorverex.silence.model.Book;
import com.lorverex.silence.model.BookOnline;

import io.github.tortetor.music.data.source.AppRepository;
import io.github.tortetor.music.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class BookOnlinePresenter implements BookOnlineContract.Presenter, LoaderManager.LoaderCallbacks<Cursor> {

    private static final String TAG = "BookPresenter";

    private static final int URL_LOAD_LOCAL_MUSIC = 0;

    private AppRepository mRepository;
    private BookOnlineContract.View mView;
    private CompositeSubscription mSubscriptions;

    public BookOnlinePresenter(AppRepository repository, BookOnlineContract.View view) {
        mView = view;
        mRepository = repository;
        mSubscriptions = new CompositeSubscription();

        mView.setPresenter(this);
    }



    @Override
    public void subscribe() {
        // "all" matches no branch in loadBook, so this delivers an empty list.
        loadBook("all");
    }

    @Override
    public void subscribe(String className) {
        loadBook(className);
    }

    @Override
    public void unsubscribe() {
        mView = null;
        mSubscriptions.clear();
    }

    @Override
    public void loadBook(String classType) {
        // An unknown key leaves this empty list, so the view gets an empty list rather than null.
        List<BookOnline> books = new ArrayList<>();
        OnLineFactory factory = OnLineFactory.getInstance();
        // A null key throws here, because equals is called on it.
        if (classType.equals("jingshu"))
            books = factory.getBooksJingshu();
        else if (classType.equals("guji"))
            books = factory.getBooksGuji();
        else if (classType.equals("yiwen"))
            books = factory.getBooksYiwen();
        else if (classType.equals("zhouyu"))
            books = factory.getBooksZhouyu();
        else if (classType.equals("xueshu"))
            books = factory.getBooksXueshu();

        mView.onBookLoaded(books);

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Reads the file path from the cursor's DATA column and returns null when that file is missing
     * or FileUtils gives no Book.
     */
    private Book cursorToBook(Cursor cursor) {
        String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA));
        File file = new File(filePath);
        if (file.exists()) {
            Book book = FileUtils.fileToBook(file);
            if (book != null) {
                return book;
            }
        }
        return null;
    }
}
