/*
 * Acts as a process-wide singleton that links the TCP login channel and the MQTT message stream to
 * local storage and to RxBus events. tryLogin copies the first stored user into Preferences,
 * installs a TCP callback that turns server acks into AppComEvents, and sends a login message once
 * the TCP connection is up. The constructor subscribes to RxBus on the main thread and routes each
 * MqttMessageEvent by its topic: chat text is deduplicated by timestamp and stored in
 * StoreUtils.chatMaps and DBManager, pictures are downloaded first, and com commands become events
 * or friend-list changes. When a picture download finishes, the file is recorded as a chat entry
 * and a delfile command is published to the server topic.
 */
package com.lorverex.silence.mqtt;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorverex.silence.event.AppComEvent;
import com.lorverex.silence.event.MqttMessageEvent;
import com.lorverex.silence.model.Chat;
import com.lorverex.silence.model.Friend;
import com.lorverex.silence.model.MqttMessage;
import com.lorverex.silence.model.User;
import com.lorverex.silence.preferences.Preferences;
import com.lorverex.silence.tcp.TcpService;
import com.lorverex.silence.user.data.model.LogMessage;
import com.lorverex.silence.utils.DBManager;
import com.lorverex.silence.utils.MyConfig;
import com.lorverex.silence.utils.StoreUtils;
import com.lorverex.silence.utils.ThreadPoolManager;

import com.othershe.dutil.DUtil;
import com.othershe.dutil.callback.DownloadCallback;
import com.othershe.dutil.download.DownloadManger;

import io.github.tortetor.music.RxBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NetworkUtils
{
    /**
     * Created by the first call to getInstance(Context) and then reused.
     */
    static NetworkUtils mNetworkUtils;
    DBManager mDBManager;
    TcpService mTcpService = null;
    /**
     * Holds the context from the first getInstance call. download and its callback use it for
     * toasts and DBManager lookups.
     */
    static Context mContext;

    private NetworkUtils(Context context)
    {
        mDBManager = DBManager.getInstance(context);
        // Subscribing here means MQTT messages are handled as soon as the singleton exists, even
        // before tryLogin runs.
        initMessages();
        subscribeEvents();
    }

    public static NetworkUtils getInstance(Context context)
    {
        // Only the first call stores its context and builds the instance; the argument of any
        // later call is ignored.
        if (mNetworkUtils==null)
        {
            mContext = context;
            mNetworkUtils = new NetworkUtils(context);
        }
        return mNetworkUtils;
    }

    /**
     * Returns null until getInstance(Context) has run once.
     */
    public static NetworkUtils getInstance()
    {
        return mNetworkUtils;
    }

    public TcpService getTcpService()
    {
        return mTcpService;
    }
    public void tryLogin()
    {
        // Declared final so the TCP state callback can later check whether a stored user exists.
        final ArrayList<User> userList = mDBManager.getUsers();
        if (!userList.isEmpty())
        {
            // Only the first stored user is used to fill Preferences.
            User user = userList.get(0);
            Preferences.setUserAccount(user.getAccount());
            Preferences.setPassword(user.getPassword());
            Preferences.setUserName(user.getUsername());
            Preferences.setUserIcon(user.getIcon());
        }

        mTcpService = TcpService.getInstance();
        // The callback is installed before connect is called, so the connected state is not
        // missed.
        mTcpService.setCallback(new TcpService.Callback() {
            @Override
            public void onTcpMessage(String info, int len) {
                JSONObject jobj = JSON.parseObject(info);
                String cmd = jobj.getString("cmd");
                if ("loginAck".equals(cmd))
                {
                    // Reads the result code from the key spelled reslut. Only a value of 0 stores
                    // the token, name and icon and sets the logged-in flag.
                    int result = jobj.getInteger("reslut");
                    String token = jobj.getString("token");
                    String name = jobj.getString("name");
                    String iconFilePath = jobj.getString("icon");
                    if (result==0)
                    {
                        Preferences.setToken(token);
                        Preferences.setUserName(name);
                        Preferences.setUserIcon(iconFilePath);
                        Preferences.setLoginedFlag(true);
                    }
                    // Posted on success and on failure alike, carrying the whole reply so
                    // listeners can read the result.
                    AppComEvent appComEvent = new AppComEvent("loginAck", jobj);
                    RxBus.getInstance().post(appComEvent);
                }
                else if ("renameAck".equals(cmd))
                {
                    String newname = jobj.getString("newname");
                    // Stores the new name from the ack, then posts an event with no payload.
                    Preferences.setUserName(newname);
                    AppComEvent appComEvent = new AppComEvent("renameAck", null);
                    RxBus.getInstance().post(appComEvent);
                }
                else if ("reqSmsAck".equals(cmd))
                {
                    AppComEvent appComEvent = new AppComEvent("reqSmsAck", jobj);
                    RxBus.getInstance().post(appComEvent);
                }
                else if ("registerAck".equals(cmd))
                {
                    AppComEvent appComEvent = new AppComEvent("registerAck", jobj);
                    RxBus.getInstance().post(appComEvent);
                }
                else if ("changePasswordAck".equals(cmd))
                {
                    AppComEvent appComEvent = new AppComEvent("changePasswordAck", jobj);
                    RxBus.getInstance().post(appComEvent);
                }
            }

            @Override
            public void onTcpState(int state, String info) {
                Log.v("data", "tcp state:" + info);
                // State 0 means connected. Login is sent only if a stored user was found when
                // tryLogin started.
                if (state==0) // 与服务器连接成功
                {
                    if (!userList.isEmpty())
                    {
                        ThreadPoolManager.getInstance().execute(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Takes the account and password from Preferences, which were
                                // filled from the stored user at the start of tryLogin. The send
                                // runs on a pool thread, off the caller's thread.
                                LogMessage logMessage = new LogMessage("login", Preferences.getUserAccount(), Preferences.getPassword());
                                mTcpService.tcpSend(JSON.toJSONString(logMessage));
                            }
                        });
                    }
                }
            }
        });

        mTcpService.connect();
    }

    public void initMessages()
    {
        mDBManager.getMessages();
    }

    void subscribeEvents()
    {
        Observable<Object> observable = RxBus.getInstance().toObservable();

        // Moves handling to the main thread, so the StoreUtils maps and lists are only changed
        // from there.
        observable.observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>()
                {
                    @Override
                    public void call(Object event)
                    {

                        // Every other event type on the bus is ignored here.
                        if (event instanceof MqttMessageEvent)
                        {
                            onMessageEvent((MqttMessageEvent) event);
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

    private void onMessageEvent(MqttMessageEvent event)
    {
        // A topic such as IMS/alice/chat/bob splits into IMS, alice, chat and bob. Index 2 picks
        // the branch and index 3 is the peer's id.
        String[] splits = event.topic.split("/");

        if ("chat".equals(splits[2]))
        {

            // Creates the peer's chat list on demand. It is created before any download starts, so
            // the download callback always finds it.
            List<Chat> chatList = StoreUtils.chatMaps.get(splits[3]);
            if (chatList==null)
            {
                chatList = new ArrayList<Chat>();
                StoreUtils.chatMaps.put(splits[3], chatList);
            }
            // The payload is JSON with type, time and message fields. For a picture, message holds
            // the server-side file name.
            MqttMessage mqttMessage = JSON.parseObject(event.message, MqttMessage.class);
            String type = mqttMessage.getType();
            long time = mqttMessage.getTime();
            String content = mqttMessage.getMessage();
            if ("pic".equals(type))
            {
                // The download URL is the photo path plus the file name, and that same name is
                // used for the local file.
                String url = "http://" + MyConfig.httpHost("files.example") + "/phototemp/";
                url = url + content;
                download(url, content, splits[3], time);
            }
            else
            {
                // A message whose time matches an entry already in the list is treated as already
                // stored and dropped, which covers QoS 1 redelivery.
                boolean known = false;
                for (Chat msg : chatList)
                {
                    if (msg.getTime() == time)
                    {
                        known = true;
                        break;
                    }
                }

                if (!known)
                {
                    Chat chat = new Chat();
                    chat.setSelf(false);
                    chat.setTime(time);
                    chat.setMessage(content);
                    chatList.add(chat);
                    // The message is kept both in memory and in the database under the peer's id.
                    DBManager.getInstance(mContext).addMessage(splits[3], chat);
                }
            }
        }
        else if ("com".equals(splits[2]))
        {
            JSONObject jobj = JSON.parseObject(event.message);
            String cmd = jobj.getString("cmd");

            // Friend requests are forwarded unchanged for the screens that handle them.
            if ("reqAdd".equals(cmd))
            {
                AppComEvent appComEvent = new AppComEvent("reqAdd", jobj);
                RxBus.getInstance().post(appComEvent);
            }
            else if ("rspAdd".equals(cmd))
            {
                // userid is the user who answered the request. If they are already a friend,
                // nothing happens.
                String userid = jobj.getString("userid");
                boolean realAdded = true;
                for (Friend friend : StoreUtils.friends)
                {
                    if (friend.getId().equals(userid))
                    {
                        realAdded = false;
                        break;
                    }
                }

                if (realAdded)
                {
                    // Builds an addFriend command naming this account as userid and the other side
                    // as opsite, with a reply topic. It is posted as an event rather than sent
                    // from here.
                    JSONObject object = new JSONObject();
                    object.put("cmd", "addFriend");
                    object.put("userid", Preferences.getUserAccount());
                    object.put("opsite", userid);
                    object.put("token", Preferences.getToken());
                    object.put("topic", "IMS/" + Preferences.getUserAccount() + "/com");

                    AppComEvent appComEvent = new AppComEvent("rspAdd", object);
                    RxBus.getInstance().post(appComEvent);

                    // The new friend is added to the in-memory list, and refreshFriends tells the
                    // screens to redraw.
                    Friend friend = new Friend();
                    friend.setId(userid);
                    friend.setDisplayName(jobj.getString("name"));
                    friend.setIcon(jobj.getString("icon"));
                    StoreUtils.friends.add(friend);
                    appComEvent = new AppComEvent("refreshFriends", null);
                    RxBus.getInstance().post(appComEvent);
                }
            }

            // A separate if rather than an else-if, so it is checked on its own; p2p commands are
            // forwarded with their whole payload.
            if ("p2p".equals(cmd))
            {
                AppComEvent appComEvent = new AppComEvent("p2p", jobj);
                RxBus.getInstance().post(appComEvent);
            }
        }
    }

    /**
     * Canonical paths resolve .. and symbolic links before the prefix test. With dir
     * /sdcard/appsilence/pic/, the name a.jpg passes, while ../x resolves to /sdcard/appsilence/x
     * and fails. The trailing separator in the test keeps a sibling such as pic2 from passing.
     */
    private static boolean isInsideDir(String dir, String name)
    {
        if (name == null)
        {
            return false;
        }
        try
        {
            String base = new File(dir).getCanonicalPath();
            String target = new File(dir, name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        }
        catch (IOException e)
        {
            // A path that cannot be resolved is treated as outside the directory.
            return false;
        }
    }

    void download(String url, final String name, final String userid, final long time)
    {
        final String localDir = new StringBuilder(Environment.getExternalStorageDirectory().toString()).append("/").append("appsilence").append("/").append("pic").append("/").toString();

        // A name that would land outside the picture directory drops the message, with no download
        // and no chat entry.
        if (!isInsideDir(localDir, name))
        {
            return;
        }

        // The file is fetched with 3 parallel child tasks and saved as localDir plus name.
        DownloadManger manger = DUtil.init(mContext).url(url).path(localDir).name(name).childTaskCount(3).build();

        manger.innerCancel(url, false);
        /**
         * 开始下载
         */
        manger.start(new DownloadCallback() {
            @Override
            public void onStart(long currentSize, long totalSize, float progress) {

            }

            @Override
            public void onProgress(long currentSize, long totalSize, float progress) {

            }

            @Override
            public void onFinish(File file) {
                Toast.makeText(mContext, file.getName() + " 下载完成", Toast.LENGTH_SHORT).show();
                List<Chat> chatList = StoreUtils.chatMaps.get(userid);
                Chat chat = new Chat();
                chat.setSelf(false);
                chat.setType("pic");
                chat.setTime(time);
                // The chat entry stores the local file path, marked as type pic, so it can be
                // shown from disk.
                chat.setMessage(localDir + name);
                chatList.add(chat);
                DBManager.getInstance(mContext).addMessage(userid, chat);
                // Carries the peer's id so a listener can refresh that conversation.
                AppComEvent appComEvent = new AppComEvent("dlpicfinish", userid);
                RxBus.getInstance().post(appComEvent);

                // Asks the server to delete its copy now that the file is on the device. The topic
                // field names this account's com channel.
                JSONObject jobj = new JSONObject();
                jobj.put("cmd", "delfile");
                jobj.put("userid", Preferences.getUserAccount());
                jobj.put("filename", file.getName());
                jobj.put("token", Preferences.getToken());
                jobj.put("topic", "IMS/" + Preferences.getUserAccount() + "/" + "com");

                MQTTService.publish("IMS/server", JSON.toJSONString(jobj));
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onWait() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onCancel() {

            }
        });
    }
}
