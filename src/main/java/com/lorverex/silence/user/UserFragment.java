/*
 * User page showing the signed-in account and nickname, with entries for login, profile, share,
 * settings and about. Views are bound in onViewCreated; refreshView then copies account and name
 * from Preferences when the login flag is set. The account image opens LoginActivity with request
 * 0 when signed out, or SettingActivity with request 1 when signed in. Only a result for request 0
 * refreshes the page. AppComEvents on RxBus keep it current: "loginout" resets both labels and
 * "renameAck" reloads the name.
 */
package com.lorverex.silence.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lorverex.silence.R;
import com.lorverex.silence.event.AppComEvent;
import com.lorverex.silence.preferences.Preferences;
import com.lorverex.silence.setting.SettingActivity;
import com.lorverex.silence.user.ui.login.LoginActivity;

import io.github.tortetor.music.RxBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UserFragment extends Fragment {
    ProgressBar progressBar;
    ImageView image_account;
    TextView tv_name;
    TextView tv_id;
    TextView click_info;
    TextView click_share;
    TextView click_setting;
    TextView click_about_us;
    Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ButterKnife finds UserFragment_ViewBinding for this class, which sets the view fields;
        // this must run before the listeners below use them.
        ButterKnife.bind(this, view);

        image_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Preferences.getLoginedFlag()) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    // Request code 0 marks the login flow; onActivityResult refreshes on it
                    // whatever the result code.
                    startActivityForResult(intent, 0);
                } else {
                    Intent intent = new Intent(getContext(), SettingActivity.class);
                    // Request code 1 gets no refresh on return; a logout there reaches this page
                    // through the loginout event instead.
                    startActivityForResult(intent, 1);
                }

            }
        });
        click_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The profile page opens only when signed in; otherwise a toast asks the user to
                // log in first.
                if (!Preferences.getLoginedFlag()) {
                    Toast.makeText(getContext(), "请先登录！", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(getContext(), UserInfoActivity.class));
                }
            }
        });
        click_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "请在浏览器搜索护益人生八字起名app");
                // Shares a fixed text through the system chooser.
                getContext().startActivity(Intent.createChooser(sendIntent, "标题"));

            }
        });

        click_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens settings without checking the login flag, unlike the account image.
                Intent intent = new Intent(getContext(), SettingActivity.class);
                startActivity(intent);
            }
        });
        click_about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), AboutUsActivity.class);
                startActivity(intent);
            }
        });
        refreshView();
        subscribeEvents();
    }

    void subscribeEvents() {
        // Events arrive on the main thread, so onComEvent may set view text; objects other than
        // AppComEvent are ignored.
        subscription = RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof AppComEvent) {
                    onComEvent((AppComEvent) o);
                }

            }
        }).subscribe(RxBus.defaultSubscriber());
    }

    void onComEvent(AppComEvent event) {
        if ("loginout".equals(event.com)) {
            tv_name.setText("登录/注册");
            tv_id.setText("未登录");
        } else if ("renameAck".equals(event.com)) {
            tv_name.setText(Preferences.getUserName());
        }
    }

    /**
     * Only fills labels and never resets them: when signed out, or when a value is null, the label
     * keeps its current text, so signing out relies on the loginout event.
     */
    public void refreshView() {
        if (Preferences.getLoginedFlag()) {
            if (Preferences.getUserAccount() != null) {
                tv_id.setText(Preferences.getUserAccount());
            }
            if (Preferences.getUserName() != null) {
                tv_name.setText(Preferences.getUserName());
            }

        }
    }

    @Override
    public void onDestroyView() {
        // Stops bus delivery once the views are released, so onComEvent no longer sets text on
        // them.
        subscription.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code refreshes, so a cancelled login just re-reads unchanged Preferences.
        if (requestCode == 0) {
            refreshView();
        }
    }
}
