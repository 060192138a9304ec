/*
 * Shows the friend list in a RecyclerView and opens a chat when a row is tapped. onCreate wires
 * the add button to AddFriendActivity, builds the adapter with no data, and creates the presenter,
 * which registers itself through setPresenter and then loads friends through subscribe. It also
 * listens on the RxBus for AppComEvent commands, where "refreshFriends" reloads the list. A tapped
 * row's Friend is sent to ChatActivity as the "chat" extra, and the bus subscription is released
 * in onDestroy.
 */
package com.lorverex.silence.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lorverex.silence.R;
import com.lorverex.silence.addfriend.AddFriendActivity;
import com.lorverex.silence.chat.ChatActivity;
import com.lorverex.silence.event.AppComEvent;
import com.lorverex.silence.model.Friend;

import io.github.tortetor.music.RxBus;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FriendActivity extends AppCompatActivity implements FriendContract.View, FriendAdapter.ClickCallback {

    ImageView btn_add;
    RecyclerView recyclerView;
    FriendAdapter mAdapter;
    FriendContract.Presenter mPresenter;
    /**
     * Holds this activity so getContext can return it to the presenter.
     */
    FriendActivity mContext;
    Subscription subscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend);

        mContext = this;
        btn_add = findViewById(R.id.btn_add);
        recyclerView = findViewById(R.id.recycler_view);

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FriendActivity.this, AddFriendActivity.class));
            }
        });

        mAdapter = new FriendAdapter(this, null);
        mAdapter.setClickCallback(this);
        recyclerView.setAdapter(mAdapter);
        // The presenter constructor already calls setPresenter with itself, so this assignment
        // stores the same object a second time.
        mPresenter = new FriendPresenter(null, this);
        // subscribe calls loadFriend synchronously, which calls onFriendLoaded before onCreate
        // returns, so mAdapter must be created before this line or setData would hit null.
        mPresenter.subscribe();
        subscribeEvents();
    }


    void subscribeEvents() {
        // observeOn moves delivery to the main thread so the adapter is only touched there;
        // objects that are not AppComEvent are passed over without effect.
        subscription = RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof AppComEvent) {
                            onComEvent((AppComEvent) o);
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }


    void onComEvent(AppComEvent event) {
        // Calling equals on the literal keeps a null com from throwing; every other command is
        // ignored.
        if ("refreshFriends".equals(event.com)) refresh();
    }

    private void refresh() {
        mPresenter.loadFriend();
    }

    @Override
    public void setPresenter(FriendContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void handleError(Throwable error) {

    }

    @Override
    public void emptyView(boolean show) {

    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onFriendLoaded(List<Friend> friends) {
        // Replaces the whole data list and redraws every row rather than diffing.
        mAdapter.setData(friends);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(View itemView, int position) {
        Friend friend = mAdapter.getItem(position);
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("chat", friend);
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View itemView, int position) {

    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops bus events from reaching a destroyed
        // activity.
        subscription.unsubscribe();
        super.onDestroy();
    }
}
