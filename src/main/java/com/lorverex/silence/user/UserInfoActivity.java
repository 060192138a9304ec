/*
 * Shows and edits the user's profile: nickname, signature and sex. Sex and signature are kept in
 * the private "userInfo" SharedPreferences and are saved directly from their dialogs. A nickname
 * change is sent to the server as a rename command over the shared TCP service. The screen updates
 * the nickname when a renameAck event arrives on the RxBus, rereading it from Preferences. The bus
 * subscription is opened in onCreate and must be closed in onDestroy.
 */
package com.lorverex.silence.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorverex.silence.R;
import com.lorverex.silence.event.AppComEvent;
import com.lorverex.silence.mqtt.NetworkUtils;
import com.lorverex.silence.preferences.Preferences;
import com.lorverex.silence.tcp.TcpService;
import com.lorverex.silence.utils.ThreadPoolManager;

import io.github.tortetor.music.RxBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class UserInfoActivity extends Activity{
    Context mContext;
    TextView tv_nick,tv_sign,tv_sex;
    LinearLayout rl_nick;
    /**
     * Index into SEXTYPES_STRINGS, so it must stay 0, 1 or 2; it is read from and written back to
     * the "sex" preference.
     */
    int sex;
    SharedPreferences sp;
    /**
     * Display labels for sex, indexed by the stored value; position 0 is the default shown when
     * nothing has been saved.
     */
    private final static String[] SEXTYPES_STRINGS= {"未知","  男","  女"};
    /**
     * Set to the last signature saved from the sign dialog.
     */
    String signString = "";
    /**
     * Bus subscription from subscribeEvents, held so onDestroy can unsubscribe it.
     */
    Subscription subscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        mContext = this;
        ImageView back = findViewById(R.id.back);
        tv_nick = findViewById(R.id.tv_nick);
        tv_sign = findViewById(R.id.tv_sign);
        tv_sex = findViewById(R.id.tv_sex);
        rl_nick = findViewById(R.id.rl_nick);
        tv_nick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renameDialog();
            }
        });
        // A null nickname in Preferences shows a placeholder instead of empty text.
        String nick = Preferences.getUserName();
        if(nick == null){
            nick = "未设置";
        }
        tv_nick.setText(nick);
        tv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text currently on screen, not the stored preference, seeds the edit dialog.
                String oldSign=tv_sign.getText().toString();
                setSignDialog(oldSign);
            }
        });
        tv_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexChoiceDialog();
            }
        });
        sp = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // 0 when no sex has been saved yet, which picks the first label.
        sex = sp.getInt("sex", 0);
        tv_sex.setText(SEXTYPES_STRINGS[sex]);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        subscribeEvents();
        // The empty default means a user who never saved a signature sees a blank field.
        String signText=sp.getString("sign","");
        tv_sign.setText(signText);

    }
    void subscribeEvents(){
        // Every bus object is moved to the main thread before handling, so onComEvent may touch
        // views; objects other than AppComEvent are ignored.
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

    void onComEvent(AppComEvent event){
        // The ack's payload is not checked, and the nickname is reread from Preferences rather
        // than taken from newName, so the display shows whatever Preferences holds when the ack
        // arrives.
        if("renameAck".equals(event.com)){
            tv_nick.setText(Preferences.getUserName());
            Toast.makeText(getApplicationContext(), "修改昵称成功!" , Toast.LENGTH_SHORT).show();
        }
    }

    public void sexChoiceDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // The current sex is preselected; which is the tapped row, in the same index space as sex.
        builder.setSingleChoiceItems(SEXTYPES_STRINGS, sex,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Tapping the already selected row writes nothing and only closes the
                        // dialog.
                        if(sex != which) {
                            sex = which;
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putInt("sex", sex);
                            // commit writes synchronously, so the value is stored before the label
                            // changes.
                            editor.commit();
                            tv_sex.setText(SEXTYPES_STRINGS[sex]);
                        }
                        dialog.dismiss();

                    }
                });
        builder.create().show();
    }

    void setSignDialog(String oldSign) {
        Dialog dialog = new Dialog(this, R.style.copykingDialogTheme);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialog_view = inflater.inflate(R.layout.dialog_user_sign, null);
        dialog.setContentView(dialog_view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        int window_width = getWindowManager().getDefaultDisplay().getWidth();//获取手机屏幕的宽度
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();//获取对话框当前的参数值
        // For example, on a screen 1080 pixels wide the dialog becomes 756 by 756 pixels, the cast
        // dropping any fraction.
        lp.width = lp.height = (int) (window_width * 0.7);//宽高都设为屏幕宽度的0.7
        window.setAttributes(lp);

        final EditText editText = dialog_view.findViewById(R.id.edit_text);
        editText.setText(oldSign);
        // Puts the cursor after the old text so typing appends to it.
        editText.setSelection(oldSign.length());
        TextView tv_ok = dialog_view.findViewById(R.id.ok);
        TextView tv_cancel = dialog_view.findViewById(R.id.cancel);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any text, empty included, is saved as is; the preference, signString and the
                // label all get the same value.
                String signText=String.valueOf(editText.getText());
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("sign", signText);
                editor.commit();
                signString=signText;
                tv_sign.setText(signText);
                dialog.cancel();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the stored signature untouched.
                dialog.cancel();
            }
        });

    }

    void renameDialog() {
        // The inflated layout only has to supply the edit_text field used as the input.
        View view = getLayoutInflater().inflate(R.layout.dialog_create_or_edit_play_list, null);
        final EditText et = view.findViewById(R.id.edit_text);
        et.setText(Preferences.getUserName());
        et.setHint("");
        new android.support.v7.app.AlertDialog.Builder(UserInfoActivity.this)
                .setTitle("修改昵称")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Concatenating with an empty string turns the Editable into a String; the
                        // text is not trimmed, so only a fully empty field is rejected, and
                        // silently.
                        String name = (et.getText()) + "";
                        if (!name.isEmpty()) {
                            // Kept in a field because the runnable below reads newName when it
                            // runs on the pool thread, not when the button is pressed.
                            newName = name;
                            TcpService mTcpService = NetworkUtils.getInstance().getTcpService();
                            // No request is queued when the TCP link is down; the user only sees a
                            // toast.
                            if (mTcpService.isConnect()) {
                                ThreadPoolManager.getInstance().execute(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                // The request carries the new name plus the stored
                                                // account and token; the answer arrives as a
                                                // renameAck bus event handled by onComEvent.
                                                JSONObject params = new JSONObject();
                                                params.put("cmd", "rename");
                                                params.put("newname", newName);
                                                params.put("phone", Preferences.getUserAccount());
                                                params.put("token", Preferences.getToken());
                                                mTcpService.tcpSend(JSON.toJSONString(params));
                                            }
                                        }
                                );
                            } else {
                                Toast.makeText(UserInfoActivity.this.getApplicationContext(), "网络未连接!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    String newName = null;
    /**
     * Handler bound to the thread that creates the activity; message 0 puts newName into the
     * nickname view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage (Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    tv_nick.setText(newName);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops bus delivery so onComEvent is no longer called on views of a destroyed activity.
        subscription.unsubscribe();
        super.onDestroy();
    }
}
