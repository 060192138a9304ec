/*
 * Tests, with no network, how DBManager stores and reloads data and how NetworkUtils handles the
 * MQTT messages posted to it. Each test starts from Social.reset and a new DBManager. Message
 * tests set an account and token, create NetworkUtils, and post MqttMessageEvents on RxBus. They
 * idle the main looper so the handlers run before the asserts. A second bus subscriber records the
 * AppComEvents that the handlers post.
 */
package com.lorverex.silence.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.lorverex.silence.event.AppComEvent;
import com.lorverex.silence.event.MqttMessageEvent;
import com.lorverex.silence.model.Chat;
import com.lorverex.silence.model.User;
import com.lorverex.silence.mqtt.NetworkUtils;
import com.lorverex.silence.preferences.Preferences;
import com.lorverex.silence.utils.DBManager;
import com.lorverex.silence.utils.StoreUtils;

import io.github.tortetor.music.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** DBManager's store and NetworkUtils' reading of the MQTT messages it is sent. */
@RunWith(RobolectricTestRunner.class)
public class SocialRulesTest {
    Application app;
    DBManager db;

    @Before
    public void setUp() throws Exception {
        Social.reset();
        app = RuntimeEnvironment.getApplication();
        db = DBManager.getInstance(app);
    }

    @After
    public void tearDown() throws Exception {
        Social.reset();
    }

    Chat chat(boolean self, long time, String message, String type) {
        Chat c = new Chat();
        c.setSelf(self);
        c.setTime(time);
        c.setMessage(message);
        c.setType(type);
        return c;
    }

    @Test
    public void keepsOneSavedAccountUntilLogout() {
        // A second addUser replaces the first, so only one account is kept, and a name with an
        // apostrophe is stored intact.
        db.addUser(new User("13800000001", "md5a", "甲", "", null, null));
        db.addUser(new User("13800000002", "md5b", "乙's", "", null, null));
        List<User> users = db.getUsers();
        assertEquals(1, users.size());
        assertEquals("13800000002", users.get(0).getAccount());
        assertEquals("乙's", users.get(0).getUsername());
        db.deleteAllUser();
        assertTrue(db.getUsers().isEmpty());
    }

    @Test
    public void loadsMessagesPerPeerInTimeOrder() {
        // A key with no stored rows disappears, which shows that getMessages rebuilds the map
        // rather than merging into it.
        StoreUtils.chatMaps.put("gone", new ArrayList<Chat>());
        db.addMessage("B", chat(false, 30, "后", null));
        db.addMessage("C", chat(true, 20, "给C", null));
        // B's rows are added with times 30, 10, 40 and read back as 10, 30, 40; the quotes and the
        // apostrophe come through unchanged.
        db.addMessage("B", chat(true, 10, "it's \"先\"", null));
        db.addMessage("B", chat(false, 40, "/sdcard/appsilence/pic/a.jpg", "pic"));
        db.getMessages();
        assertFalse(StoreUtils.chatMaps.containsKey("gone"));
        List<Chat> b = StoreUtils.chatMaps.get("B");
        assertEquals(3, b.size());
        assertEquals("it's \"先\"", b.get(0).getMessage());
        assertTrue(b.get(0).isSelf());
        assertNull(b.get(1).getType());
        assertFalse(b.get(1).isSelf());
        assertEquals("pic", b.get(2).getType());
        assertEquals(1, StoreUtils.chatMaps.get("C").size());
    }

    /**
     * Filled by the subscriber added in startNetwork, in the order the handlers post.
     */
    List<AppComEvent> events = new ArrayList<>();

    void post(String topic, String message) {
        RxBus.getInstance().post(new MqttMessageEvent(topic, message));
        // Idling runs whatever the post queued on the main looper, so the caller can assert at
        // once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void startNetwork() {
        Preferences.setUserAccount("13800000001");
        Preferences.setToken("tok");
        NetworkUtils.getInstance(app);
        // This subscriber is added after NetworkUtils is created, and it keeps only AppComEvents.
        RxBus.getInstance().toObservable().subscribe(o -> {
            if (o instanceof AppComEvent) {
                events.add((AppComEvent) o);
            }
        });
    }

    @Test
    public void storesAChatTextOnceUnderTheSenderOfTheTopic() {
        startNetwork();
        String text = "{\"type\":\"text\",\"time\":5,\"message\":\"你好\"}";
        post("IMS/13800000001/chat/13800000002", text);
        // The same text is posted twice; it is kept once in memory and, after the reload below,
        // once in the database.
        post("IMS/13800000001/chat/13800000002", text);
        List<Chat> chats = StoreUtils.chatMaps.get("13800000002");
        assertEquals(1, chats.size());
        assertFalse(chats.get(0).isSelf());
        assertEquals("你好", chats.get(0).getMessage());
        db.getMessages();
        assertEquals(1, StoreUtils.chatMaps.get("13800000002").size());
    }

    @Test
    public void addsAFriendWhoAcceptsOnceAndAsksTheServerToRecordIt() {
        startNetwork();
        String rsp = "{\"cmd\":\"rspAdd\",\"userid\":\"13800000002\",\"name\":\"乙\",\"icon\":\"\"}";
        post("IMS/13800000001/com", rsp);
        // The duplicate rspAdd adds no second friend and posts no events, so there are exactly two
        // events: the addFriend request, which carries the saved token and A's com topic for the
        // reply, and then refreshFriends.
        post("IMS/13800000001/com", rsp);
        assertEquals(1, StoreUtils.friends.size());
        assertEquals("乙", StoreUtils.friends.get(0).getDisplayName());
        assertEquals(2, events.size());
        assertEquals("rspAdd", events.get(0).com);
        JSONObject add = (JSONObject) events.get(0).object;
        assertEquals("addFriend", add.getString("cmd"));
        assertEquals("13800000001", add.getString("userid"));
        assertEquals("13800000002", add.getString("opsite"));
        assertEquals("tok", add.getString("token"));
        assertEquals("IMS/13800000001/com", add.getString("topic"));
        assertEquals("refreshFriends", events.get(1).com);
    }
}
