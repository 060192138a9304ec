/*
 * Hosts the three tab fragments and ties the app's messaging to this activity's lifetime. onCreate
 * loads Preferences and binds MQTTService, whose binder hands the service to the static
 * mqttService. It then subscribes to the RxBus and only after that asks NetworkUtils to log in, so
 * the login reply finds a subscriber. A successful loginAck starts MQTT on the thread pool, a
 * reqAdd asks the user and answers the requester, and an rspAdd is relayed to the server topic.
 * The storage permission outcome is cached in the "userInfo" prefs, and onDestroy drops the
 * subscription and the binding.
 */
package com.lorverex.silence;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorverex.silence.dash.DashboardFragment;
import com.lorverex.silence.event.AppComEvent;
import com.lorverex.silence.home.HomeFragment;
import com.lorverex.silence.mqtt.MQTTService;
import com.lorverex.silence.mqtt.NetworkUtils;
import com.lorverex.silence.preferences.Preferences;
import com.lorverex.silence.user.UserFragment;
import com.lorverex.silence.utils.ThreadPoolManager;

import io.github.tortetor.music.RxBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The launcher: the home, dashboard and user tabs under a BottomNavigationView. It logs in the
 * saved account, keeps the bound MQTTService for the other screens and answers the friend events.
 */
public class SilenceActivity extends AppCompatActivity {
    /**
     * Static so other classes can reach the service without binding it themselves; null until
     * onServiceConnected runs and again after onServiceDisconnected.
     */
    public static MQTTService mqttService;
    /**
     * Created once per activity and reused by showTab; indexes 0, 1 and 2 match the home,
     * dashboard and user menu items.
     */
    Fragment[] fragments = {new HomeFragment(), new DashboardFragment(), new UserFragment()};
    /**
     * Set by checkRequestPermissions and read again by both permission callbacks, which only fire
     * after that method has started a request.
     */
    SharedPreferences spInfo;
    Subscription subscription;

    /**
     * bindService connects asynchronously, so mqttService can still be null for some time after
     * onCreate returns.
     */
    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mqttService = ((MQTTService.CustomBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mqttService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_silence);

        Preferences.getInstance(this);
        // BIND_AUTO_CREATE creates the service if it is not already running; the binding is
        // released in onDestroy.
        bindService(new Intent(this, MQTTService.class), connection, Context.BIND_AUTO_CREATE);
        // Subscribing before tryLogin means the subscriber already exists when the login reply is
        // posted on the bus.
        subscribeEvents();
        NetworkUtils.getInstance(this).tryLogin();

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        showTab(0);
                        return true;
                    case R.id.navigation_dashboard:
                        showTab(1);
                        return true;
                    case R.id.navigation_user:
                        showTab(2);
                        return true;
                }
                // Unknown items return false, so the navigation view does not mark them as
                // selected.
                return false;
            }
        });
        // The first tab is added here directly rather than through the navigation listener.
        showTab(0);
        checkRequestPermissions();
    }

    /**
     * Shows the fragment at index and hides every other added one in a single transaction. A
     * fragment is added to R.id.container the first time it is chosen and is only shown or hidden
     * after that, so each tab keeps its view and state. Example: the first showTab(1) after
     * showTab(0) hides fragment 0, adds fragment 1 and leaves the never-added fragment 2 alone.
     */
    void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                if (fragments[i].isAdded()) {
                    transaction.show(fragments[i]);
                } else {
                    transaction.add(R.id.container, fragments[i]);
                }
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }

    void subscribeEvents() {
        // observeOn moves handling to the main thread, which onComEvent needs because it shows
        // dialogs; events of other types pass through unhandled.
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
        // For all three commands handled here, event.object is a fastjson JSONObject.
        if ("loginAck".equals(event.com)) {
            // 登录成功后连接 MQTT 并订阅自己的主题
            if (((JSONObject) event.object).getIntValue("reslut") == 0 && mqttService != null) {
                // A reslut of 0 counts as success; if the service is not bound yet, the MQTT start
                // is skipped for this login. The local copy keeps the task on the service that was
                // bound when the ack arrived, even if the static field changes before the pool
                // runs it, and init and subscribeTopic run off the main thread.
                final MQTTService service = mqttService;
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        service.init();
                        MQTTService.subscribeTopic();
                    }
                });
            }
        } else if ("reqAdd".equals(event.com)) {
            // The request carries the requester's name and userid, which the dialog shows.
            final JSONObject request = (JSONObject) event.object;
            new AlertDialog.Builder(this)
                    .setTitle("好友请求")
                    .setMessage(request.getString("name") + "(" + request.getString("userid") + ")请求添加你为好友")
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // On accept, the user's own account, name and icon go as an rspAdd to
                            // the requester's com topic, for example IMS/1002/com for userid 1002;
                            // refusing sends nothing.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("cmd", "rspAdd");
                            jsonObject.put("userid", Preferences.getUserAccount());
                            jsonObject.put("name", Preferences.getUserName());
                            jsonObject.put("icon", Preferences.getUserIcon());
                            MQTTService.publish("IMS/" + request.getString("userid") + "/com", JSON.toJSONString(jsonObject));
                        }
                    })
                    .setNegativeButton("拒绝", null)
                    .show();
        } else if ("rspAdd".equals(event.com)) {
            // An rspAdd arriving here is the other side's answer and is relayed unchanged to the
            // server topic.
            MQTTService.publish("IMS/server", JSON.toJSONString(event.object));
        }
    }

    void checkRequestPermissions() {
        spInfo = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Once the flag is true, later launches make no check or request; below API 23 the
        // permissions come with the install and nothing is asked.
        boolean storePermission = spInfo.getBoolean("storePermission", false);
        if (!storePermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // Both legacy grants are already present, so the flag is stored and later launches
                // skip all of this.
                spInfo.edit().putBoolean("storePermission", true).commit();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // android 11 起为所有文件访问权限
                if (Environment.isExternalStorageManager()) {
                    spInfo.edit().putBoolean("storePermission", true).commit();
                } else {
                    // On API 30 and above, without both legacy grants, the user is sent to the
                    // all-files-access settings page; the answer returns in onActivityResult under
                    // request code 1024.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 1024);
                }
            } else {
                // Request code 0 is the one matched in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            // Read and write must both be granted; an empty result array, as when the request is
            // interrupted, counts as refused.
            if (grantResults.length >= 2
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                spInfo.edit().putBoolean("storePermission", true).commit();
            } else {
                Toast.makeText(getApplicationContext(), "存储权限被拒绝", Toast.LENGTH_LONG).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1024) {
            // The settings page gives no useful result code, so the grant is read from
            // Environment; this path is only reached on API 30 and above, where that check exists.
            if (Environment.isExternalStorageManager()) {
                spInfo.edit().putBoolean("storePermission", true).commit();
            } else {
                Toast.makeText(getApplicationContext(), "存储权限被拒绝", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first keeps bus events from reaching a finishing activity; unbinding
        // releases the binding made in onCreate.
        subscription.unsubscribe();
        unbindService(connection);
        super.onDestroy();
    }
}
