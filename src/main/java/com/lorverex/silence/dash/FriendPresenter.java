/*
 * Supplies the friend list to a FriendContract.View. The constructor registers the presenter with
 * the view through setPresenter; subscribe and loadFriend read the list from StoreUtils and pass
 * it to the view synchronously on the calling thread. unsubscribe detaches the view and clears
 * mSubscriptions.
 */
package com.lorverex.silence.dash;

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

    public FriendPresenter(AppRepository repository, FriendContract.View view) {
        mView = view;
        mSubscriptions = new CompositeSubscription();

        // Registration happens inside the constructor, so the view can call loadFriend as soon as
        // the presenter exists.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {


        loadFriend();

    }

    @Override
    public void unsubscribe() {
        // After this mView is null, so loadFriend must not be called again on this presenter.
        mView = null;
        mSubscriptions.clear();
    }

    @Override
    public void loadFriend() {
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
