/*
 * Declares the two roles of the friend list: the presenter loads friends, and the view receives
 * them through onFriendLoaded along with progress, error and empty-state hooks.
 */
package com.lorverex.silence.friend;

import android.content.Context;

import com.lorverex.silence.model.Friend;

import io.github.tortetor.music.ui.base.BasePresenter;
import io.github.tortetor.music.ui.base.BaseView;

import java.util.List;

interface FriendContract {

    interface View extends BaseView<Presenter> {

        void showProgress();

        void hideProgress();

        void handleError(Throwable error);

        void emptyView(boolean show);

        Context getContext();

        void onFriendLoaded(List<Friend> friends);

    }

    interface Presenter extends BasePresenter {

        void loadFriend();
    }

}
