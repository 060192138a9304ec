/*
 * Pairs the friend-list screen with its presenter: the presenter's loadFriend fetches friends and
 * hands them to the view's onFriendLoaded, while the other view methods report progress, errors
 * and an empty list.
 */
package com.lorverex.silence.dash;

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
