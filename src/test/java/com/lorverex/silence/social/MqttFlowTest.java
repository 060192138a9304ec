/*
 * Runs the app's friend and chat flows end to end against a real MQTT broker and local servers.
 * setUp starts the broker script, the account server on 5009, an HTTP file server and the message
 * server, and registers two accounts. It connects account B as a plain Paho client that queues
 * everything sent to its topics. It then starts A's app from a saved user and waits until
 * MQTTService has subscribed. Each test acts through A's views or publishes as B, then checks B's
 * queue and A's lists and StoreUtils.
 */
package com.lorverex.silence.social;

import static com.lorverex.silence.social.Social.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorverex.silence.R;
import com.lorverex.silence.SilenceActivity;
import com.lorverex.silence.addfriend.AddFriendActivity;
import com.lorverex.silence.chat.ChatActivity;
import com.lorverex.silence.dash.DashboardFragment;
import com.lorverex.silence.model.Chat;
import com.lorverex.silence.model.Friend;
import com.lorverex.silence.model.User;
import com.lorverex.silence.mqtt.MQTTService;
import com.lorverex.silence.mqtt.NetworkUtils;
import com.lorverex.silence.utils.DBManager;
import com.lorverex.silence.utils.MD5Util;
import com.lorverex.silence.utils.StoreUtils;
import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubserver.AccountServer;
import stubserver.FileServer;
import stubserver.MessageServer;
import stubserver.StubServer;

/**
 * Account A runs the app; account B is a second MQTT client of the same broker (Debian's mosquitto,
 * scripts/start-broker.sh), speaking the app's JSON. The message server stand-in shares A's and
 * B's accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class MqttFlowTest {
    Application app;
    AccountServer accounts;
    MessageServer messages;
    HttpServer http;
    File files;
    MqttClient b;
    /**
     * Each test runs on a new instance, so every test gets two fresh numbers and no broker session
     * or account is carried over from an earlier test.
     */
    String phoneA = Social.newPhone();
    String phoneB = Social.newPhone();
    SilenceActivity main;
    ServiceController<MQTTService> mqtt;
    String tokenB;
    /**
     * Filled on Paho's callback thread with {topic, UTF-8 payload}; tests take from it with
     * poll(20, SECONDS), which yields null if nothing arrives in time.
     */
    BlockingQueue<String[]> toB = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        Social.reset();
        app = RuntimeEnvironment.getApplication();
        // Process.waitFor blocks until the script exits, so the broker is started before anything
        // connects; the exit code is not checked.
        new ProcessBuilder("bash", "scripts/start-broker.sh").inheritIO().start().waitFor();
        accounts = Social.accountServer();
        files = Files.createTempDirectory("files").toFile();
        // Port 0 lets the system choose a free port, which is then published as the
        // silence.httpPort property and cleared again in tearDown.
        http = StubServer.httpServer(0);
        // The temp folder is what the file server serves, and the picture test writes into it.
        FileServer.register(http, files);
        http.start();
        System.setProperty("silence.httpPort", "" + http.getAddress().getPort());
        // The message server connects to the same broker URL that B uses below, so its notices
        // reach B's queue.
        messages = MessageServer.start(accounts, "tcp://127.0.0.1:1883", files);
        Social.register(phoneA, "pa", "甲");
        // Only B's token is kept: acceptsAFriendRequestAndListsTheAsker publishes addFriend to
        // IMS/server as B and needs it.
        tokenB = Social.register(phoneB, "pb", "乙");

        // B's client id is its phone number, and memory persistence leaves no files behind.
        b = new MqttClient("tcp://127.0.0.1:1883", phoneB, new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName("mosquitto");
        options.setPassword("MQTT_PASSWORD_PLACEHOLDER".toCharArray());
        b.connect(options);
        // The # wildcard at QoS 1 catches both IMS/<B>/com and IMS/<B>/chat/<sender>.
        b.subscribe("IMS/" + phoneB + "/#", 1, (topic, m) -> toB.add(new String[]{topic, new String(m.getPayload(), "UTF-8")}));

        // A's app starts with its saved account: SilenceActivity binds MQTTService, logs in and
        // then connects MQTT.
        DBManager.getInstance(app).addUser(new User(phoneA, MD5Util.MD5("pa"), "甲", "", null, null));
        // The service is only created, not started; its binder is registered with the shadow app
        // so that SilenceActivity's bindService gets this very instance.
        mqtt = Robolectric.buildService(MQTTService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MQTTService.class), mqtt.get().onBind(null));
        // Granted before the activity is built, because setup() runs its create, start and resume
        // at once.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(SilenceActivity.class).setup().get();
        // hasSubscribe is a static flag read by reflection; waitFor keeps pumping the main looper
        // so the login answer and the MQTT connect can complete.
        waitFor(() -> (Boolean) Social.get(MQTTService.class, "hasSubscribe"));
    }

    @After
    public void tearDown() throws Exception {
        // Resetting first disconnects the app's TCP and MQTT clients while the servers they talk
        // to are still up.
        Social.reset();
        b.disconnect();
        b.close();
        messages.stop();
        accounts.stop();
        http.stop(0);
        System.clearProperty("silence.httpPort");
    }

    void fromB(String topic, Object json) throws Exception {
        // Not retained, so a later subscriber never gets a replay of this message.
        b.publish(topic, JSON.toJSONString(json).getBytes("UTF-8"), 1, false);
    }

    @Test
    public void becomesFriendsBySearchingAPhoneAndAccepting() throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_dashboard);
        shadowOf(Looper.getMainLooper()).idle();
        // After the dashboard tab is selected, its fragment is the second one in the manager's
        // list.
        View dash = main.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView friends = dash.findViewById(R.id.recycler_view);
        dash.findViewById(R.id.btn_add).performClick();
        // Robolectric only records the Intent from btn_add, so the test builds AddFriendActivity
        // from that recorded Intent itself.
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View user = add.findViewById(R.id.rl_user);
        EditText account = add.findViewById(R.id.account);

        // An unknown number is searched first; the row may only show after B's search, which
        // proves the empty answer does not show it.
        account.setText(Social.newPhone());
        add.findViewById(R.id.search).performClick();
        account.setText(phoneB);
        add.findViewById(R.id.search).performClick();
        // Answers come in order: only B's (the unknown phone gets none) shows the row.
        waitFor(() -> user.getVisibility() == View.VISIBLE);
        assertEquals("乙", ((TextView) add.findViewById(R.id.name)).getText().toString());

        user.performClick();
        // The first message B gets is A's request, sent on B's com topic with A's id and name.
        String[] req = toB.poll(20, TimeUnit.SECONDS);
        assertEquals("IMS/" + phoneB + "/com", req[0]);
        JSONObject reqAdd = JSON.parseObject(req[1]);
        assertEquals("reqAdd", reqAdd.getString("cmd"));
        assertEquals(phoneA, reqAdd.getString("userid"));
        assertEquals("甲", reqAdd.getString("name"));

        // B answers as the app does when it accepts: rspAdd on A's com topic, carrying B's id,
        // name and an empty icon.
        JSONObject rspAdd = new JSONObject();
        rspAdd.put("cmd", "rspAdd");
        rspAdd.put("userid", phoneB);
        rspAdd.put("name", "乙");
        rspAdd.put("icon", "");
        fromB("IMS/" + phoneA + "/com", rspAdd);
        waitFor(() -> friends.getAdapter().getItemCount() == 1);
        // A's app has the server record the pair, and the server tells B.
        String[] told = toB.poll(20, TimeUnit.SECONDS);
        assertEquals("IMS/" + phoneB + "/com", told[0]);
        assertEquals(phoneA, JSON.parseObject(told[1]).getString("userid"));
        assertEquals("甲", JSON.parseObject(told[1]).getString("name"));

        // A RecyclerView binds no holders until it is measured and laid out; 480x800 is room
        // enough for row 0, so the holder lookup is not null.
        friends.measure(0, 0);
        friends.layout(0, 0, 480, 800);
        View row = friends.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_item);
        assertEquals("乙", ((TextView) row.findViewById(R.id.text_view_name)).getText().toString());
        // A long press opens nothing: no tap follows it on release.
        long down = SystemClock.uptimeMillis();
        // The down event is at (5,5); idleFor moves the looper clock 100 ms past the long-press
        // timeout so the long-press callback fires before the up event.
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        // A plain click opens ChatActivity, and the Friend it carries under "chat" is B.
        row.performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(phoneB, ((Friend) chat.getParcelableExtra("chat")).getId());
    }

    @Test
    public void acceptsAFriendRequestAndListsTheAsker() throws Exception {
        JSONObject reqAdd = new JSONObject();
        reqAdd.put("cmd", "reqAdd");
        reqAdd.put("userid", phoneB);
        reqAdd.put("name", "乙");
        // B asks A on A's com topic; the app answers with a dialog, which waitFor polls for.
        fromB("IMS/" + phoneA + "/com", reqAdd);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String[] rsp = toB.poll(20, TimeUnit.SECONDS);
        assertEquals("IMS/" + phoneB + "/com", rsp[0]);
        assertEquals("rspAdd", JSON.parseObject(rsp[1]).getString("cmd"));
        assertEquals(phoneA, JSON.parseObject(rsp[1]).getString("userid"));

        // B's app has the server record the pair; the server tells A's app, which lists B.
        JSONObject addFriend = new JSONObject();
        addFriend.put("cmd", "addFriend");
        addFriend.put("userid", phoneB);
        addFriend.put("opsite", phoneA);
        addFriend.put("token", tokenB);
        addFriend.put("topic", "IMS/" + phoneB + "/com");
        // Published straight to IMS/server with B's token and reply topic, just as A's app does in
        // the rspAdd case tested in SocialRulesTest.
        b.publish("IMS/server", addFriend.toJSONString().getBytes("UTF-8"), 1, false);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_dashboard);
        shadowOf(Looper.getMainLooper()).idle();
        // The list is read only after the dashboard is shown, so its adapter picks up the friend
        // that the server's notice adds.
        RecyclerView friends = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler_view);
        waitFor(() -> friends.getAdapter().getItemCount() == 1);
        assertEquals("乙", StoreUtils.friends.get(0).getDisplayName());
    }

    /** The service made again after the old one is destroyed connects as the old did, and receives. */
    @Test
    public void aServiceMadeAgainConnectsAndReceives() throws Exception {
        // Destroying the old service drops its connection; the new one is created but never bound,
        // so any reconnect has to come from creation alone.
        mqtt.destroy();
        Robolectric.buildService(MQTTService.class).create();
        // The static client field is read by reflection and polled until it is connected.
        waitFor(() -> ((MqttClient) Social.get(MQTTService.class, "client")).isConnected());
        JSONObject text = new JSONObject();
        text.put("type", "text");
        text.put("time", System.currentTimeMillis());
        text.put("message", "又连上了");
        // Chat topics are IMS/<recipient>/chat/<sender>, so the text is stored under B's number.
        fromB("IMS/" + phoneA + "/chat/" + phoneB, text);
        waitFor(() -> StoreUtils.chatMaps.get(phoneB) != null);
        assertEquals("又连上了", StoreUtils.chatMaps.get(phoneB).get(0).getMessage());
    }

    // The start's graphics mode, in which decoding the picture reaches java.io's FileDescriptor.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chatsWithTextsAndAPictureFromTheServersFolder() throws Exception {
        Friend friend = new Friend();
        friend.setId(phoneB);
        friend.setDisplayName("乙");
        // B is put into the friend list first, as it would be after the add flow, and is passed in
        // the Intent as the chat partner.
        StoreUtils.friends.add(friend);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra("chat", friend)).setup().get();
        RecyclerView list = chat.findViewById(R.id.recycler_view);

        // This send has an empty text field; the later check of one list item and an empty queue
        // shows that it added nothing and published nothing.
        chat.findViewById(R.id.btn_send).performClick();
        ((EditText) chat.findViewById(R.id.et_message)).setText("你好，乙");
        chat.findViewById(R.id.btn_send).performClick();
        String[] sent = toB.poll(20, TimeUnit.SECONDS);
        assertEquals("IMS/" + phoneB + "/chat/" + phoneA, sent[0]);
        assertEquals("你好，乙", JSON.parseObject(sent[1]).getString("message"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(toB.isEmpty());

        JSONObject text = new JSONObject();
        text.put("type", "text");
        // The times +1 and +2 keep B's messages after A's own on the reload at the end, where
        // saved rows come back sorted by time: index 0 is A's, 1 is B's text, 2 the picture.
        text.put("time", System.currentTimeMillis() + 1);
        text.put("message", "你好，甲");
        fromB("IMS/" + phoneA + "/chat/" + phoneB, text);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // The picture is placed in the file server's phototemp folder, and the message names only
        // the file.
        File pic = new File(files, "phototemp/p1.png");
        pic.getParentFile().mkdirs();
        Files.write(pic.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        text.put("type", "pic");
        text.put("time", System.currentTimeMillis() + 2);
        text.put("message", "p1.png");
        fromB("IMS/" + phoneA + "/chat/" + phoneB, text);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Once fetched, the app asks the server to delete it from its folder.
        waitFor(() -> !pic.exists());

        list.measure(0, 0);
        // A height of 2000 gives room for all three rows, so all three holders exist.
        list.layout(0, 0, 480, 2000);
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_message);
        TextView second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_message);
        ImageView third = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_pic);
        assertEquals("你好，乙", first.getText().toString());
        assertEquals("你好，甲", second.getText().toString());
        assertNotNull(third.getDrawable());

        // The next start shows them again.
        Social.reset();
        NetworkUtils.getInstance(app);
        List<Chat> saved = StoreUtils.chatMaps.get(phoneB);
        assertEquals(3, saved.size());
        assertTrue(saved.get(0).isSelf());
        assertFalse(saved.get(1).isSelf());
        // The saved picture message holds a local path, and that file exists after the fetch.
        assertTrue(new File(saved.get(2).getMessage()).isFile());
    }
}
