/*
 * Runs as an Android bound service that keeps one static Paho MQTT client, connects it to the
 * broker with a persistent session for the logged-in account, and forwards every incoming message
 * to a main-thread handler that posts it on RxBus. onCreate runs init on a pool thread, and init
 * builds the client and options only once before calling doClientConnection, which connectionLost
 * also calls. After a successful connect, the handler subscribes to the account's chat and com
 * topics unless the broker reports that the session was resumed. The static publish,
 * subscribeTopic and mqttDisconnect methods let other classes reach the shared client.
 */
package com.lorverex.silence.mqtt;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.lorverex.silence.R;
import com.lorverex.silence.event.MqttMessageEvent;
import com.lorverex.silence.preferences.Preferences;
import com.lorverex.silence.utils.MyConfig;
import com.lorverex.silence.utils.ThreadPoolManager;

import io.github.tortetor.music.RxBus;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MQTTService extends Service {
    public static final String TAG = MQTTService.class.getSimpleName();
    /**
     * Static and built once in init, so every instance of this service in the process shares it.
     */
    private static MqttConnectOptions conOpt;
    private String clientId = "androidId";
    /**
     * Static so the static methods and the handler can use it without a service reference; it
     * stays null until init has run.
     */
    private static MqttClient client;

    /**
     * Static, so a service instance created later in the same process reconnects the existing
     * client instead of building a new one.
     */
    private static boolean initFirst = true;
    private String host = "tcp://" + MyConfig.host("203.0.113.23") + ":1883";
    private String userName = "mosquitto";
    private String passWord = "MQTT_PASSWORD_PLACEHOLDER";
    private static String myTopic = "ForTest"; //要订阅的主题
    /**
     * Set from each connect result; with cleanSession false, a true value means the broker kept
     * the earlier subscriptions, so the handler skips subscribing again.
     */
    static boolean isSessionPresent = false;
    /**
     * Set only after both subscriptions succeed; subscribeTopic checks it to avoid subscribing
     * twice.
     */
    static boolean hasSubscribe = false;
    /**
     * Created with no looper argument, so it runs on the looper of the thread that first loads
     * this class. The what codes are 1 for a received message, 2 for a successful connect and 3
     * for a failed connect.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Log.i(TAG,( (MqttMessageEvent)msg.obj).message);
                // The posted MqttMessageEvent is picked up by NetworkUtils.subscribeEvents on the
                // main thread.
                RxBus.getInstance().post(msg.obj);
            } else if (msg.what == 2) {
                Log.e(TAG, "连接成功");
                // Subscribes only for a fresh session and a logged-in user, because the topic
                // names are built from the stored account.
                if (!isSessionPresent && Preferences.getLoginedFlag())
                {
                    subscribeOwnTopics();
                }

            } else if (msg.what == 3) {
                Log.i(TAG, "连接失败，系统正在重连");
            }

        }
    };

    /**
     * Sends at QoS 1 (at least once) without retain. It does nothing while no client exists, and a
     * failed send, for example while disconnected, is only printed and not thrown.
     */
    public static void publish(String topic, String msg) {
        int qos = 1;
        boolean retained = false;
        try {
            if (client != null) {
                client.publish(topic, msg.getBytes(), qos, retained);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    private static void subscribeOwnTopics() {
        try {
            // For account alice this gives IMS/alice/chat/#. NetworkUtils later reads the third
            // segment of the topic as chat or com and the fourth as the peer.
            String topic = "IMS/" + Preferences.getUserAccount() + "/chat/#";
            Log.e(TAG, "订阅的主题:" + topic);
            client.subscribe(topic, 1);

            topic = "IMS/" + Preferences.getUserAccount() + "/com/#";
            client.subscribe(topic, 1);
            // Reached only if both subscribe calls returned without an exception.
            hasSubscribe = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Lets other code request the subscriptions, which happens at most once per successful
     * subscribe.
     */
    public static void subscribeTopic() {

        if (!hasSubscribe)
        {
            subscribeOwnTopics();
        }
    }
    //创建mqttcallback的回调对象
    private MqttCallback mqttCallback = new MqttCallback() {

        @Override
        public void connectionLost(Throwable cause) {
            // Reconnects synchronously on the client's callback thread, and gives up if no network
            // is available at that moment.
            doClientConnection();
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken arg0) {
            Log.i("tag", "deliveryComplete");
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            Log.i(TAG, "messageArrived" + " topic:" + topic);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = new MqttMessageEvent(topic, message.toString());
            handler.sendMessage(msg);
        }
    };

    /**
     * The first call creates and configures the client and then connects. Later calls only retry
     * the connection, for example after the network returns.
     */
    public void init() {
        if (initFirst) {
            // The account is used as the client ID, so the broker keeps one stored session per
            // account across reconnects.
            clientId = Preferences.getUserAccount();
            try {
                // host为主机名，clientId为连接MQTT的客户端ID，MemoryPersistence表示以内存保存
                client = new MqttClient(host, clientId, new MemoryPersistence());
                // 设置回调
                client.setCallback(mqttCallback);
                // MQTT的连接设置
                conOpt = new MqttConnectOptions();
                // 设置为false表示服务器会保留客户端的连接记录
                conOpt.setCleanSession(false);
                // 设置超时时间 单位为秒
                conOpt.setConnectionTimeout(10);
                // 设置会话心跳时间 单位为秒
                conOpt.setKeepAliveInterval(20);

                conOpt.setUserName(userName);
                conOpt.setPassword(passWord.toCharArray());

                // Cleared before connecting, so a failed first connect still leaves later calls
                // taking the reconnect branch.
                initFirst = false;
                doClientConnection();
            } catch (MqttException e) {
                e.printStackTrace();
            }
        } else {
            Log.i("tag", "网络重连后调用");
            doClientConnection();
        }
    }

    @Override
    public void onDestroy() {
        // The client is disconnected here but stays in the static field, and initFirst stays
        // false, so a new instance of this service only reconnects it.
        stopSelf();
        try {
            if (client != null) {
                client.disconnect();
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    // 连接MQTT服务器
    private void doClientConnection() {
        // Does nothing when already connected or offline. connectWithResult blocks until the
        // broker answers or the 10-second timeout passes, which is why init runs off the main
        // thread.
        if (!client.isConnected() && isNetworkConnected()) {
            try {
                IMqttToken token = client.connectWithResult(conOpt);
                // The result tells whether the broker kept the earlier session; the handler reads
                // it when it handles code 2.
                isSessionPresent = token.getSessionPresent();
                Log.e("tag", "isSessionPresent:" + isSessionPresent );
                Message msg = Message.obtain();
                msg.what = 2;
                handler.sendMessage(msg);
            } catch (MqttException e) {
                e.printStackTrace();
                Message msg = Message.obtain();
                // Code 3 only logs the failure; no retry is scheduled from here.
                msg.what = 3;
                handler.sendMessage(msg);
            }
        }
    }

    public static void mqttDisconnect() {
        // Skipped when no client was ever built or it is already disconnected.
        if (client != null && client.isConnected()) {
            try {
                client.disconnect();
            } catch (MqttException e) {
                Log.i("tag", "mqtt disconnect error");
                e.printStackTrace();
            }
        }
    }

    // 判断网络是否连接
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when there is no active network, which the next check handles.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            String name = info.getTypeName();
            Log.i(TAG, "MQTT当前网络名称：" + name);
            return true;
        } else {
            Log.i(TAG, "MQTT 没有可用网络");
            return false;
        }
    }

    /**
     * Lets a bound caller get the running service instance so it can call its methods directly.
     */
    public class CustomBinder extends Binder {
        public MQTTService getService() {
            return MQTTService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(getClass().getName(), "onCreate");


        // Connects only when logged in, because init takes the client ID from the stored account.
        if (Preferences.getLoginedFlag())
        {
            // init connects and waits for the broker, so it runs off the main thread.
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    init();
                }
            });
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e(getClass().getName(), "onBind");
        // Each bind returns a new binder, and every one of them leads to this same service.
        return new CustomBinder();
    }

    /**
     * Builds a notification with the given text, promotes the service to the foreground under id
     * 1, and posts that same notification again under that id.
     */
    public void toCreateNotification(String message) {
        int notifyId = 1; // 通知的id
        String contentTitle = ""; // 通知栏标题
        int requestCode = 1;
        Intent intent = new Intent(this, MQTTService.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(this)
                .setTicker("测试标题") // 通知首次出现在通知栏，带上升动画效果的
                .setSmallIcon(R.mipmap.ic_launcher_h) // 小图标
                .setContentTitle(contentTitle) // 标题
                .setContentText(message) // 内容
                .setContentInfo("")
                .setContentIntent(contentIntent) // 意图
                .setAutoCancel(true) // 点击后自动取消
                .build();
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        this.startForeground(notifyId, notification);
        // Uses the same id as startForeground, so it replaces the foreground notification rather
        // than adding a second one.
        notificationManager.notify(notifyId, notification);
    }
}
