/*
 * Robolectric tests of SilenceActivity. The first runs the activity against a live MQTT broker
 * with a second Paho client as the peer: a loginAck event on RxBus makes the activity connect and
 * subscribe, the peer sends a friend request, the test accepts it in the dialog, and the peer's
 * queue must then hold the rspAdd answer and, after an rspAdd bus event, an addFriend message on
 * the server topic. The second fakes missing all-files access and checks that the grant from the
 * settings page is stored.
 */
package com.lorverex.silence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorverex.silence.event.AppComEvent;
import com.lorverex.silence.mqtt.MQTTService;
import com.lorverex.silence.preferences.Preferences;

import io.github.tortetor.music.RxBus;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * SilenceActivity's own jobs; the friend events go through the MQTT broker on 127.0.0.1:1883
 * (scripts/start-broker.sh).
 */
@RunWith(RobolectricTestRunner.class)
public class SilenceActivityTest {
    @Test
    public void connectsMqttAfterLoginAndAnswersAFriendRequest() throws Exception {
        // A new account each run: the broker keeps a session per client id (the account).
        String me = String.format("139%08d", (System.nanoTime() & 0x7fffffffffffL) % 100000000L);
        // The account above is 139 plus eight digits: the mask keeps the time non-negative and the
        // remainder stays below 100000000, so a remainder of 1234 gives 13900001234. The name and
        // icon stored here must come back in the rspAdd reply.
        Preferences.setUserAccount(me);
        Preferences.setUserName("甲");
        Preferences.setUserIcon("a.png");
        ActivityController<SilenceActivity> controller = SilenceStart.launch();

        // A client id from nanoTime keeps the peer's session apart from earlier runs;
        // MemoryPersistence keeps its in-flight messages in memory only.
        MqttClient peer = new MqttClient("tcp://127.0.0.1:1883", "peer" + System.nanoTime(), new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName("mosquitto");
        options.setPassword("MQTT_PASSWORD_PLACEHOLDER".toCharArray());
        peer.connect(options);
        final BlockingQueue<String> received = new LinkedBlockingQueue<>();
        // Both listeners run on the client's thread and append topic, a space and the payload to a
        // blocking queue, which await reads from the test thread.
        peer.subscribe(new String[]{"IMS/13955501002/com", "IMS/server"}, new int[]{1, 1},
                new org.eclipse.paho.client.mqttv3.IMqttMessageListener[]{
                        (topic, m) -> received.add(topic + " " + m), (topic, m) -> received.add(topic + " " + m)});

        // NetworkUtils marks the login, then posts loginAck: the activity connects and subscribes.
        Preferences.setLoginedFlag(true);
        RxBus.getInstance().post(new AppComEvent("loginAck", JSON.parseObject("{\"cmd\":\"loginAck\",\"reslut\":0}")));
        // hasSubscribe is static, so getBoolean takes null for the instance.
        Field subscribed = MQTTService.class.getDeclaredField("hasSubscribe");
        subscribed.setAccessible(true);
        // Up to 100 rounds of 100 ms, about 10 s; each round idles the main looper so queued
        // main-thread work runs.
        for (int i = 0; i < 100 && !subscribed.getBoolean(null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(subscribed.getBoolean(null));

        // 乙 asks on 甲's topic; 甲 agrees in the dialog and answers on 乙's topic.
        peer.publish("IMS/" + me + "/com", "{\"cmd\":\"reqAdd\",\"userid\":\"13955501002\",\"name\":\"乙\",\"icon\":\"\"}".getBytes("UTF-8"), 1, false);
        // Waits up to about 10 s for the request dialog, sleeping then idling the main looper each
        // round.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        String answer = await(received, "IMS/13955501002/com ", "rspAdd");
        // The topic holds no space, so everything after the first space is the JSON payload.
        JSONObject rsp = JSON.parseObject(answer.substring(answer.indexOf(' ') + 1));
        assertEquals("rspAdd", rsp.getString("cmd"));
        assertEquals(me, rsp.getString("userid"));
        assertEquals("甲", rsp.getString("name"));
        assertEquals("a.png", rsp.getString("icon"));

        // The rspAdd event (NetworkUtils' addFriend request) goes to the message server.
        RxBus.getInstance().post(new AppComEvent("rspAdd", JSON.parseObject("{\"cmd\":\"addFriend\",\"opsite\":\"13955501002\"}")));
        shadowOf(Looper.getMainLooper()).idle();
        // substring(11) drops the prefix IMS/server plus its trailing space, which is exactly 11
        // characters.
        JSONObject addFriend = JSON.parseObject(await(received, "IMS/server ", "13955501002").substring(11));
        assertEquals("addFriend", addFriend.getString("cmd"));
        // The peer, the activity and the service's connection are closed and the login flag reset,
        // so later tests start logged out.
        peer.disconnect();
        controller.destroy();
        MQTTService.mqttDisconnect();
        Preferences.setLoginedFlag(false);
    }

    /** The first message on a topic holding a text (the broker is shared: others may talk on it too). */
    static String await(BlockingQueue<String> received, String prefix, String text) throws InterruptedException {
        // Each poll waits up to 10 s and non-matching messages are skipped; the search ends with
        // an AssertionError only after a whole 10 s pass with nothing new, so while traffic keeps
        // coming the total wait has no bound.
        for (String m = received.poll(10, TimeUnit.SECONDS); m != null; m = received.poll(10, TimeUnit.SECONDS)) {
            if (m.startsWith(prefix) && m.contains(text)) {
                return m;
            }
        }
        throw new AssertionError("no message " + prefix);
    }

    @Test
    public void asksForAllFilesAccessAndStoresTheGrant() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppOpsManager appOps = shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE));
        // MODE_ERRORED makes the app appear to lack all-files access, so setup must send the user
        // to the settings page.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ActivityController<SilenceActivity> controller = SilenceStart.launch();
        // getNextStartedActivity returns and removes the first intent the activity started.
        Intent settings = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        SharedPreferences userInfo = app.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        assertFalse(userInfo.getBoolean("storePermission", false));
        // The user allows it on that page and comes back.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // receiveResult finds the request the activity made with this intent and delivers
        // RESULT_OK to its onActivityResult; the next line checks the grant was then stored.
        shadowOf(controller.get()).receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(userInfo.getBoolean("storePermission", false));
        controller.destroy();
    }
}
