/*
 * Dashboard screen: its buttons open the music, reading, copy-practice, chakra, hypnosis and
 * add-friend activities, its counters show today's progress from two SharedPreferences files, and
 * its list shows friends. onViewCreated binds the views and installs an empty FriendAdapter. It
 * then builds a FriendPresenter, which registers itself through setPresenter and at once pushes a
 * list into onFriendLoaded. An RxBus subscription, open from onViewCreated until onDestroyView,
 * reloads that list when a refresh event arrives. onResume redraws the counters each time the
 * fragment returns.
 */
package com.lorverex.silence.dash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorverex.silence.R;
import com.lorverex.silence.addfriend.AddFriendActivity;
import com.lorverex.silence.bookstore.BookStoreActivity;
import com.lorverex.silence.chakra.ChakraActivity;
import com.lorverex.silence.chat.ChatActivity;
import com.lorverex.silence.event.AppComEvent;
import com.lorverex.silence.hypnosis.HypnosisActivity;
import com.lorverex.silence.model.Friend;
import com.lorverex.silence.preferences.Preferences;

import io.github.tortetor.music.RxBus;
import io.github.tortetor.music.ui.main.MainActivity;

import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DashboardFragment extends Fragment implements FriendContract.View,FriendAdapter.ClickCallback {

    /**
     * Set only by setPresenter, which the FriendPresenter constructor calls; refresh needs it set
     * before any bus event arrives.
     */
    FriendContract.Presenter mPresenter;

    @BindView(R.id.btn_music)
    RelativeLayout btnMusic;
    @BindView(R.id.btn_copy)
    RelativeLayout btnCopy;
    @BindView(R.id.btn_read)
    RelativeLayout btnRead;
    @BindView(R.id.btn_chakra)
    RelativeLayout btnChakra;
    @BindView(R.id.btn_hypnosis)
    RelativeLayout btnHypnosis;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_add)
    ImageView btn_add;
    @BindView(R.id.tv_copyking_sum)
    TextView tv_copyking_sum;
    @BindView(R.id.tv_lv)
    TextView tv_lv;
    @BindView(R.id.tv_jingsiu_sum)
    TextView tv_jingsiu_sum;

    /**
     * Created with no data in onViewCreated and filled by onFriendLoaded.
     */
    FriendAdapter mAdapter;
    /**
     * Kept so onDestroyView can stop the bus subscription opened in subscribeEvents.
     */
    Subscription subscription;

    public DashboardFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first: every listener and visibility change below uses the bound
        // fields, which are null until this call.
        ButterKnife.bind(this, view);

        if(Preferences.testMode){
            // Only the button is hidden; its listener below is still attached.
            btnChakra.setVisibility(View.GONE);
        }

        btnMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("tag","music setOnClickListener");
                startActivity(new Intent(getActivity(), MainActivity.class));
            }
        });
        btnRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BookStoreActivity.class);
                // Reading and copy practice share BookStoreActivity; the "mode" extra tells it
                // which one to run.
                intent.putExtra("mode",BookStoreActivity.MODE_READ);
                startActivity(intent);
            }
        });
        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BookStoreActivity.class);
                intent.putExtra("mode",BookStoreActivity.MODE_COPY);
                startActivity(intent);
            }
        });

        btnChakra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ChakraActivity.class));
            }
        });
        btnHypnosis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HypnosisActivity.class));
            }
        });

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AddFriendActivity.class));
            }
        });

        // Adapter and callback must exist before the presenter is built, because subscribe loads
        // friends synchronously and hands them straight to onFriendLoaded, which uses mAdapter.
        mAdapter = new FriendAdapter(getActivity(), null);
        mAdapter.setClickCallback(this);
        recyclerView.setAdapter(mAdapter);

        // The presenter is not stored here; it reaches mPresenter through setPresenter in its own
        // constructor.
        new FriendPresenter(null,this).subscribe();
        subscribeEvents();
    }

    /**
     * The totals show from here: first after onViewCreated, then again back from copy practice or
     * a meditation.
     */
    @Override
    public void onResume() {
        super.onResume();
        displayState();
    }

    /**
     * A counter whose stored day differs from today is left untouched, so the view keeps whatever
     * text it already had.
     */
    void displayState(){
        SharedPreferences sharedPreferences =
                getActivity().getSharedPreferences("bookCopy", Context.MODE_PRIVATE);
        int todayTotal = sharedPreferences.getInt("todayTotal",0);
        long todayDays = sharedPreferences.getLong("todayDays",0L);
        // day number in UTC+8
        long curDays = (new Date().getTime() / (1000 * 60 * 60) +8) /24;
        // Example: at 1,000,000,000,000 ms the division gives 277,777 hours, plus 8 is 277,785,
        // and dividing by 24 gives day 11,574; a total saved on any other day is not shown.
        if(todayDays == curDays){
            tv_copyking_sum.setText("今日抄书:" + todayTotal + "字");
        }

        // The level sits in the same bookCopy file under the siusin key, defaults to 0 and is
        // shown whatever the day.
        tv_lv.setText("LV " + sharedPreferences.getInt("siusin",0));

        sharedPreferences =
                getActivity().getSharedPreferences("chakra", Context.MODE_PRIVATE);
        int chakraSecondSum = sharedPreferences.getInt("chakraSecondSum",0);
        long chakraDays = sharedPreferences.getLong("todayDays",0L);
        if(chakraDays == curDays){
            // Integer division drops partial minutes: 150 seconds shows 2, 59 seconds shows 0.
            tv_jingsiu_sum.setText("今日静静:" + chakraSecondSum/60 + "分钟");
        }
    }



    void subscribeEvents()
    {
        // Events arrive on the main thread, so onComEvent may touch the adapter directly; objects
        // that are not an AppComEvent are ignored.
        subscription = RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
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

    void onComEvent(AppComEvent event)
    {
        if ("refreshFriends".equals(event.com)) {
            refresh();
        }
    }

    private void refresh() {
        // The presenter calls back into onFriendLoaded on this same thread.
        mPresenter.loadFriend();
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void onDestroyView() {
        // Stops bus delivery before the views go, so no refresh reaches a destroyed view.
        subscription.unsubscribe();
        super.onDestroyView();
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
    public void onFriendLoaded(List<Friend> friends) {
        mAdapter.setData(friends);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(FriendContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The whole Friend travels as the "chat" extra, so Friend must be a type an Intent can
        // carry.
        Friend friend  = mAdapter.getItem(position);
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("chat",friend);
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View itemView, int position) {

    }
}
