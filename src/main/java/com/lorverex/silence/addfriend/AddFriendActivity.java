/*
 * Lets the user look up another user by phone number and send them a friend request over MQTT. A
 * search click validates the number, stores it in opsiteid and publishes a getUser command to
 * IMS/server. MQTT messages reach the screen as MqttMessageEvent objects through the RxBus
 * subscription set up at the end of onCreate. A getUserAck message shows the found name and the
 * user row, and tapping that row publishes a reqAdd command to the stored user's topic and closes
 * the screen. The subscription lasts from onCreate until onDestroy.
 */
package com.lorverex.silence.addfriend;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorverex.silence.R;
import com.lorverex.silence.event.MqttMessageEvent;
import com.lorverex.silence.mqtt.MQTTService;
import com.lorverex.silence.preferences.Preferences;

import io.github.tortetor.music.RxBus;

import java.util.regex.Pattern;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AddFriendActivity extends AppCompatActivity {
    EditText et_account;
    RelativeLayout rl_user;
    TextView tv_name;
    /**
     * Account of the last searched user, set on each valid search and used as the target of the
     * add request; null until the first valid search.
     */
    String opsiteid = null;
    Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);

        Button btn_search = findViewById(R.id.search);
        et_account = findViewById(R.id.account);
        rl_user = findViewById(R.id.rl_user);
        tv_name = findViewById(R.id.name);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String account = et_account.getText().toString();
                // Input that fails isPhoneNumber only gets a toast, and nothing is published.
                if (!isPhoneNumber(account)) {
                    Toast.makeText(getApplicationContext(),
                            "请输入正确的手机号码!",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // Searching for one's own account is refused with a toast instead of being sent.
                if (account.equals(Preferences.getUserAccount())) {
                    Toast.makeText(getApplicationContext(),
                            "不能添加自己为好友!",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("cmd", "getUser");
                jsonObject.put("userid", Preferences.getUserAccount());
                jsonObject.put("token", Preferences.getToken());
                // The request carries the caller's own command topic, IMS/<own account>/com; the
                // add request below is published to the same pattern built from the other user's
                // account.
                jsonObject.put("topic", "IMS/" + Preferences.getUserAccount() + "/com");
                jsonObject.put("opsite", account);
                opsiteid = account;
                MQTTService.publish("IMS/server", JSON.toJSONString(jsonObject));
                Toast.makeText(getApplicationContext(),
                        "发送成功!",
                        Toast.LENGTH_SHORT).show();
            }
        });
        // Publishes reqAdd with the caller's id, name and icon straight to the searched user's
        // topic, then closes the screen without waiting for any reply.
        rl_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("cmd", "reqAdd");
                jsonObject.put("userid", Preferences.getUserAccount());
                jsonObject.put("name", Preferences.getUserName());
                jsonObject.put("icon", Preferences.getUserIcon());
                MQTTService.publish("IMS/" + opsiteid + "/com", JSON.toJSONString(jsonObject));
                Toast.makeText(AddFriendActivity.this, "发送请求完毕", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        subscribeEvents();
    }

    void subscribeEvents() {
        subscription = RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The bus also carries other event types; only MQTT message events are
                        // passed on, and they arrive on the main thread, so the views can be
                        // changed here.
                        if (o instanceof MqttMessageEvent) {
                            onMessageEvent((MqttMessageEvent) o);
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    private void onMessageEvent(MqttMessageEvent event) {
        // Every MQTT event shows its topic in a toast whatever its command; only a getUserAck
        // result fills in the name and reveals the user row so it can be tapped.
        Toast.makeText(this, "type:" + event.topic, Toast.LENGTH_SHORT).show();
        JSONObject jsonObj = JSON.parseObject(event.message);
        String cmd = jsonObj.getString("cmd");
        String account = null;
        String userName = null;
        String iconid = null;
        if ("getUserAck".equals(cmd)) {
            account = jsonObj.getString("account");
            userName = jsonObj.getString("name");
            iconid = jsonObj.getString("icon");
            tv_name.setText(userName);
            rl_user.setVisibility(View.VISIBLE);
        }
    }


    public static boolean isPhoneNumber(String str) {
        // Matches exactly 11 digits starting 13x, 18x or 15x other than 154, since the class
        // excludes 4, the comma and non-digits; for example 13812345678 passes, while 15412345678
        // and 1381234567 fail.
        Pattern pattern = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");

        return pattern.matcher(str).matches();
    }

    @Override
    protected void onDestroy() {
        // Ends the bus subscription created in onCreate so events stop reaching this destroyed
        // screen.
        subscription.unsubscribe();
        super.onDestroy();
    }
}
