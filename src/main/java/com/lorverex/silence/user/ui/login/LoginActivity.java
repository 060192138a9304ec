/*
 * Logs a user in by phone number and password over the shared TCP connection. A click checks the
 * phone format, a non-empty password and a live TcpService, stores the account and MD5 hash in
 * Preferences, then sends a "login" JSON message from a pool thread. The answer comes back as a
 * "loginAck" AppComEvent on RxBus, handled on the main thread. Result 0 saves the user through
 * DBManager, sets RESULT_OK and closes the screen; any other result shows an error toast. The bus
 * subscription made in onCreate is released in onDestroy.
 */
package com.lorverex.silence.user.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorverex.silence.R;
import com.lorverex.silence.event.AppComEvent;
import com.lorverex.silence.model.User;
import com.lorverex.silence.mqtt.NetworkUtils;
import com.lorverex.silence.preferences.Preferences;
import com.lorverex.silence.tcp.TcpService;
import com.lorverex.silence.user.ProtoActivity;
import com.lorverex.silence.user.data.model.LogMessage;
import com.lorverex.silence.user.register.RegisterActivity;
import com.lorverex.silence.utils.DBManager;
import com.lorverex.silence.utils.MD5Util;
import com.lorverex.silence.utils.ThreadPoolManager;
import com.lorverex.silence.utils.Utils;

import io.github.tortetor.music.RxBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Logs in over the TCP account server; on success the account is saved so tryLogin finds it at the
 * next start.
 */
public class LoginActivity extends AppCompatActivity {
    EditText phoneEditText;
    EditText passwordEditText;
    ProgressBar loadingProgressBar;
    /**
     * Stays null until this screen sends a request, which is how onComEvent tells its own answers
     * apart.
     */
    String phone;
    String password;
    /**
     * Held so onDestroy can end the bus subscription.
     */
    Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneEditText = findViewById(R.id.phone);
        passwordEditText = findViewById(R.id.password);
        loadingProgressBar = findViewById(R.id.loading);
        Button btn_login = findViewById(R.id.btn_login);
        TextView tv_register = findViewById(R.id.tv_register);
        TextView tv_proto = findViewById(R.id.tv_proto);
        TextView tv_priv = findViewById(R.id.tv_priv);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String account = phoneEditText.getText().toString();
                String pwd = passwordEditText.getText().toString();
                // Each failed check shows a toast and returns before anything is stored or sent.
                if (!Utils.isPhoneNumber(account)) {
                    Toast.makeText(getApplicationContext(), "请输入合法的电话号码", Toast.LENGTH_LONG).show();
                    return;
                }
                if (pwd.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "请输入密码", Toast.LENGTH_LONG).show();
                    return;
                }
                final TcpService tcpService = NetworkUtils.getInstance().getTcpService();
                // A null service and a dropped connection both stop here, before Preferences are
                // changed.
                if (tcpService == null || !tcpService.isConnect()) {
                    Toast.makeText(getApplicationContext(), "网络未连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                phone = account;
                // The password is trimmed and then hashed; only the hash is stored, sent and later
                // saved in the database.
                password = MD5Util.MD5(pwd.trim());
                // Set before sending: the loginAck handlers (NetworkUtils, SilenceActivity's MQTT
                // start) read the account.
                Preferences.setUserAccount(phone);
                Preferences.setPassword(password);
                loadingProgressBar.setVisibility(View.VISIBLE);
                // The socket write runs on a pool thread, off the UI thread; the answer arrives
                // later through the bus, not from this call.
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        LogMessage logMessage = new LogMessage("login", phone, password);
                        tcpService.tcpSend(JSON.toJSONString(logMessage));
                    }
                });
            }
        });
        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
        tv_proto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Differs from the tv_priv handler only in the "activity" extra, 0 here and 1
                // there.
                startActivity(new Intent(LoginActivity.this, ProtoActivity.class).putExtra("activity", 0));
            }
        });
        tv_priv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ProtoActivity.class).putExtra("activity", 1));
            }
        });

        // Bus events can be posted from other threads; observeOn moves handling to the main thread
        // so onComEvent may touch views. Every event passes through here, and only AppComEvent
        // instances reach onComEvent.
        subscription = RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> {
                    if (o instanceof AppComEvent) {
                        onComEvent((AppComEvent) o);
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    void onComEvent(AppComEvent event) {
        // Only an answer to this screen's own request counts (tryLogin's answers come without one).
        if (!"loginAck".equals(event.com) || phone == null) {
            return;
        }
        // The spinner is hidden for success and failure alike.
        loadingProgressBar.setVisibility(View.GONE);
        // A loginAck event carries a fastjson JSONObject, and its "reslut" field is 0 on success.
        JSONObject ack = (JSONObject) event.object;
        if (ack.getIntValue("reslut") == 0) {
            // The saved user holds the phone, the hashed password, and the name and icon from the
            // answer; the last two fields are left null.
            DBManager.getInstance(this).addUser(new User(phone, password, ack.getString("name"),
                    ack.getString("icon"), null, null));
            // Lets an activity that started this one for a result know the login went through.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            Toast.makeText(getApplicationContext(), "登录失败：账号或密码错误", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Without this the bus would keep calling into a destroyed activity.
        subscription.unsubscribe();
        super.onDestroy();
    }
}
