/*
 * Loads the friend list for a FriendContract.View. The constructor hands itself to the view
 * through setPresenter; subscribe and loadFriend read friends from StoreUtils.getFriends
 * synchronously and pass them to onFriendLoaded. unsubscribe drops the view and clears the
 * subscription set. The loader callbacks do nothing, and onCreateLoader returns null.
 */
package com.lorverex.silence.friend;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.lorverex.silence.model.Friend;
import com.lorverex.silence.utils.StoreUtils;

import io.github.tortetor.music.data.source.AppRepository;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class FriendPresenter implements FriendContract.Presenter, LoaderManager.LoaderCallbacks<Cursor> {

    private static final String TAG = "FriendPresenter";

    private static final int URL_LOAD_LOCAL_MUSIC = 0;

    private FriendContract.View mView;
    private CompositeSubscription mSubscriptions;

    /**
     * The repository is not stored, and FriendActivity passes null for it.
     */
    public FriendPresenter(AppRepository repository, FriendContract.View view) {
        mView = view;

        mSubscriptions = new CompositeSubscription();

        // The view receives this presenter before the constructor finishes.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        loadFriend();
    }

    @Override
    public void unsubscribe() {
        // After this, loadFriend would throw NullPointerException on mView, so it may only be
        // called between subscribe and unsubscribe.
        mView = null;
        mSubscriptions.clear();
    }

    @Override
    public void loadFriend() {
        // The read runs on the calling thread, so when FriendActivity calls it the work happens on
        // the main thread.
        List<Friend> friends = StoreUtils.getFriends();

        mView.onFriendLoaded(friends);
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


}
