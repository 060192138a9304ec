/*
 * Settings screen for a signed-in user: it shows the nickname, logs out, and applies the reply to
 * a rename request. Logout calls DBManager.deleteAllUser, clears the login flag, account,
 * password, token, name and icon in Preferences, and posts an AppComEvent "loginout" on RxBus
 * before closing. Renaming publishes a JSON "rename" command to "IMS/server" and keeps the
 * requested name in newName. When a "renameAck" arrives on a topic whose third segment is "com",
 * that name is saved and shown through mHandler. The RxBus subscription opened in onCreate is
 * released in onDestroy.
 */
package com.lorverex.silence.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorverex.silence.R;
import com.lorverex.silence.SilenceActivity;
import com.lorverex.silence.event.AppComEvent;
import com.lorverex.silence.event.MqttMessageEvent;
import com.lorverex.silence.mqtt.MQTTService;
import com.lorverex.silence.preferences.Preferences;
import com.lorverex.silence.utils.DBManager;

import io.github.tortetor.music.RxBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SettingActivity extends Activity {
    TextView tv_nick;
    Button btn_logout;
    LinearLayout rl_nick;
    /**
     * Created with the activity on the main thread, so handleMessage runs there; message 0 shows
     * newName in tv_nick.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                tv_nick.setText(newName);
            }
        }
    };
    /**
     * Name from the last confirmed rename request; it stays null until the user confirms a
     * non-empty name and is applied only when a renameAck arrives.
     */
    String newName=null;
    /**
     * Kept so onDestroy can stop this screen's bus delivery.
     */
    Subscription subscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ImageView btn_back = findViewById(R.id.back);

        tv_nick = findViewById(R.id.tv_nick);
        rl_nick = findViewById(R.id.rl_nick);
        btn_logout = findViewById(R.id.btn_logout);

        tv_nick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
            }
        });
        // The nickname is filled only when signed in; otherwise the layout's own text stays.
        if (Preferences.getLoginedFlag()) {
            tv_nick.setText(Preferences.getUserName());
        }
        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database and session are cleared before the loginout event is posted, so a
                // listener reading Preferences on that event already sees the signed-out state.
                DBManager.getInstance(SettingActivity.this).deleteAllUser();
                Preferences.setLoginedFlag(false);
                Preferences.setUserAccount(null);
                Preferences.setPassword(null);
                Preferences.setToken(null);
                Preferences.setUserName(null);
                Preferences.setUserIcon(null);
                AppComEvent event=new AppComEvent("loginout",null);
                RxBus.getInstance().post(event);
                finish();
            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        subscribeEvents();
    }
    void subscribeEvents() {
        // Every bus object is delivered on the main thread; only MqttMessageEvent is handled here,
        // and other events are ignored.
        subscription = RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof MqttMessageEvent) {
                    onMessageEvent((MqttMessageEvent)o);
                }

            }
        }).subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Expects a topic with at least three "/" segments, such as "IMS/<account>/com" from
     * renameDialog, whose third segment is "com". A shorter topic throws when splits[2] is read.
     */
    private void onMessageEvent(MqttMessageEvent event) {
        String[] splits=event.topic.split("/");
        // Only the "com" channel is parsed as JSON. Within it, only cmd "renameAck" has an effect,
        // and only after this screen has sent a rename, since newName is null before that.
        if(splits[2].equals("com")) {
            JSONObject jo= JSON.parseObject(event.message);
            String cmd=jo.getString("cmd");
            if("renameAck".equals(cmd)) {
                if(newName!=null) {
                    Preferences.setUserName(newName);
                    // The view update goes through mHandler message 0, which reads newName when it
                    // is handled.
                    mHandler.sendEmptyMessage(0);
                }
            }
        }
    }

    /**
     * Opens an edit dialog prefilled with the current nickname. For example, account "u1" and text
     * "Ann" publish
     * {"cmd":"rename","userid":"u1","newname":"Ann","token":...,"topic":"IMS/u1/com"} to
     * "IMS/server". The topic's third segment, "com", is what onMessageEvent checks for.
     */
    void renameDialog() {
        final LayoutInflater factory = getLayoutInflater();//获取LayoutInflater对象
        final View textEntryView = factory.inflate(R.layout.dialog_create_or_edit_play_list, null);
        final EditText et = textEntryView.findViewById(R.id.edit_text);
        et.setText(Preferences.getUserName());
        et.setHint("");
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("修改昵称")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setView(textEntryView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Concatenating with an empty string turns the editor's text into a
                        // String.
                        String name = "" + et.getText();
                        if (!name.isEmpty()) {
                            newName=name;
                            JSONObject jo = new JSONObject();
                            jo.put("cmd", "rename");
                            jo.put("userid", Preferences.getUserAccount());
                            jo.put("newname", name);
                            jo.put("token", Preferences.getToken());
                            jo.put("topic", "IMS/" + Preferences.getUserAccount() + "/com");
                            // Publishes only when SilenceActivity holds a service instance;
                            // newName is set either way.
                            if(SilenceActivity.mqttService!=null) {
                                MQTTService.publish("IMS/server", JSON.toJSONString(jo));
                            }
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    protected void onDestroy() {
        // Stops bus delivery to this finished activity.
        subscription.unsubscribe();
        super.onDestroy();
    }
}
