/*
 * Drives the register, login, user tab, user info and settings screens against the TCP account
 * server from Social.accountServer, with Social.reset called before and after each test. start()
 * sets up Preferences, asks NetworkUtils to log in any saved account and waits for the TCP
 * connection, so later requests have a live link. Outcomes are read from toasts, finishing
 * screens, Preferences values and the DBManager user table. Other tests check that destroyed
 * screens stop reacting to RxBus events, and that sex, signature and the static pages work without
 * calling start().
 */
package com.lorverex.silence.social;

import static com.lorverex.silence.social.Social.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorverex.silence.R;
import com.lorverex.silence.addfriend.AddFriendActivity;
import com.lorverex.silence.dash.DashboardFragment;
import com.lorverex.silence.event.AppComEvent;
import com.lorverex.silence.event.MqttMessageEvent;
import com.lorverex.silence.friend.FriendActivity;
import com.lorverex.silence.model.Friend;
import com.lorverex.silence.model.User;
import com.lorverex.silence.mqtt.NetworkUtils;
import com.lorverex.silence.preferences.Preferences;
import com.lorverex.silence.setting.SettingActivity;
import com.lorverex.silence.user.AboutUsActivity;
import com.lorverex.silence.user.ProtoActivity;
import com.lorverex.silence.user.UserFragment;
import com.lorverex.silence.user.UserInfoActivity;
import com.lorverex.silence.user.register.RegisterActivity;
import com.lorverex.silence.user.ui.login.LoginActivity;
import com.lorverex.silence.utils.DBManager;
import com.lorverex.silence.utils.MD5Util;
import com.lorverex.silence.utils.StoreUtils;

import io.github.tortetor.music.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import stubserver.AccountServer;

/** The account screens against the stand-in of the TCP account server. */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {
    Application app;
    AccountServer server;
    /**
     * JUnit builds a new instance per test, so each test gets its own phone from Social.newPhone
     * and registers an unused account.
     */
    String phone = Social.newPhone();

    @Before
    public void setUp() throws Exception {
        // reset runs here before the server starts and again in tearDown before it stops.
        Social.reset();
        app = RuntimeEnvironment.getApplication();
        server = Social.accountServer();
    }

    @After
    public void tearDown() throws Exception {
        Social.reset();
        server.stop();
    }

    /** The app's start: connect (and log in a saved account), as SilenceActivity does. */
    void start() throws Exception {
        // Preferences is set up with the application first. The no-argument
        // NetworkUtils.getInstance() calls come only after this call, which passes the
        // application.
        Preferences.getInstance(app);
        NetworkUtils.getInstance(app).tryLogin();
        // waitFor polls the condition until it holds, here until the TCP service reports it is
        // connected.
        waitFor(() -> NetworkUtils.getInstance().getTcpService().isConnect());
    }

    void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void registersWithTheCodeTheServerPrints() throws Exception {
        start();
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.phone, phone);
        a.findViewById(R.id.btn_get_verification).performClick();
        // The code is read from the server with Social.smsCode only after the send toast confirms
        // that it was requested.
        waitFor(() -> "已发送验证码成功!".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.verification, Social.smsCode(phone));
        type(a, R.id.username, "小明");
        type(a, R.id.password, "secret1");
        a.findViewById(R.id.btn_register).performClick();
        // Success shows as the register screen finishing; its toast is checked after that.
        waitFor(a::isFinishing);
        assertEquals("注册成功!", ShadowToast.getTextOfLatestToast());
    }

    /** Here the keyboard's done action on the password registers, as the button does. */
    @Test
    public void aWrongSmsCodeEndsInTheRegisterScreensMessage() throws Exception {
        start();
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.phone, phone);
        a.findViewById(R.id.btn_get_verification).performClick();
        String code = Social.smsCode(phone);
        // Picks a six-digit code that differs from the real one: 000000, or 111111 when the real
        // code is 000000.
        type(a, R.id.verification, code.equals("000000") ? "111111" : "000000");
        type(a, R.id.username, "小明");
        type(a, R.id.password, "secret1");
        ((EditText) a.findViewById(R.id.password)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> "注册失败:验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the register screen open.
        assertFalse(a.isFinishing());
    }

    /**
     * Registers phone with secret1 through Social, connects, then submits the given password on a
     * new login screen. The caller waits for the outcome.
     */
    LoginActivity login(String password) throws Exception {
        Social.register(phone, "secret1", "小明");
        start();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.phone, phone);
        type(a, R.id.password, password);
        a.findViewById(R.id.btn_login).performClick();
        return a;
    }

    @Test
    public void logsInAndSavesTheAccount() throws Exception {
        LoginActivity a = login("secret1");
        waitFor(a::isFinishing);
        // A successful login ends with RESULT_OK and saves the account with the MD5 of the
        // password, not the plain text.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(Preferences.getLoginedFlag());
        assertEquals("小明", Preferences.getUserName());
        User saved = DBManager.getInstance(app).getUsers().get(0);
        assertEquals(phone, saved.getAccount());
        assertEquals(MD5Util.MD5("secret1"), saved.getPassword());
    }

    /** The user tab, as the app's main screen holds it. */
    AppCompatActivity userTab() {
        // A bare AppCompatActivity holds UserFragment in android.R.id.content; commitNow attaches
        // it at once, so its views are found right after.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserFragment()).commitNow();
        return host;
    }

    String label(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void logsInFromTheUserTab() throws Exception {
        Social.register(phone, "secret1", "小明");
        start();
        AppCompatActivity host = userTab();
        host.findViewById(R.id.image_account).performClick();
        // image_account starts login for a result. That intent builds the login screen, and
        // receiveResult hands its result back, so the tab refreshes its name and id.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(a, R.id.phone, phone);
        type(a, R.id.password, "secret1");
        a.findViewById(R.id.btn_login).performClick();
        waitFor(a::isFinishing);
        shadowOf(host).receiveResult(intent, shadowOf(a).getResultCode(), null);
        assertEquals("小明", label(host, R.id.tv_name));
        assertEquals(phone, label(host, R.id.tv_id));
    }

    @Test
    public void aClosedConnectionEndsInTheLoginScreensNetworkMessage() throws Exception {
        start();
        // With the TCP link closed after start, login shows its network toast on the click itself,
        // so no wait is needed.
        NetworkUtils.getInstance().getTcpService().disConnect();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.phone, phone);
        type(a, R.id.password, "secret1");
        a.findViewById(R.id.btn_login).performClick();
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongPasswordEndsInTheLoginScreensMessage() throws Exception {
        LoginActivity a = login("wrong-password");
        // A wrong password keeps the screen open and stores neither the login flag nor a user row.
        waitFor(() -> "登录失败：账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertFalse(Preferences.getLoginedFlag());
        assertTrue(DBManager.getInstance(app).getUsers().isEmpty());
    }

    /** A saved account is logged in again at the next start. */
    void loggedInBySavedAccount() throws Exception {
        // The account is registered on the server and added to DBManager with its MD5 password
        // before start(), so tryLogin finds it; the wait ends once Preferences marks the login.
        Social.register(phone, "secret1", "小明");
        DBManager.getInstance(app).addUser(new User(phone, MD5Util.MD5("secret1"), "小明", "", null, null));
        start();
        waitFor(Preferences::getLoginedFlag);
    }

    @Test
    public void tryLoginLogsTheSavedAccountInAtTheNextStart() throws Exception {
        loggedInBySavedAccount();
        assertEquals(phone, Preferences.getUserAccount());
        assertEquals("小明", Preferences.getUserName());
        assertTrue(Preferences.getToken() != null);
    }

    @Test
    public void renamesFromTheUserInfoPage() throws Exception {
        loggedInBySavedAccount();
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView nick = a.findViewById(R.id.tv_nick);
        assertEquals("小明", nick.getText().toString());
        nick.performClick();
        // The nickname dialog is the support AlertDialog. Its positive button sends the rename,
        // and the label changes only when the answer arrives.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("大明");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "大明".equals(nick.getText().toString()));
        assertEquals("修改昵称成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("大明", Preferences.getUserName());
    }

    @Test
    public void logsOutFromTheSettings() throws Exception {
        loggedInBySavedAccount();
        AppCompatActivity host = userTab();
        assertEquals("小明", label(host, R.id.tv_name));
        host.findViewById(R.id.click_setting).performClick();
        // click_setting starts SettingActivity without a result; that intent builds the settings
        // screen.
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("小明", label(a, R.id.tv_nick));
        a.findViewById(R.id.btn_logout).performClick();
        // Logout resets the still-live user tab to its logged-out labels, closes settings, and
        // clears both the login flag and the saved users.
        waitFor(() -> "登录/注册".equals(label(host, R.id.tv_name)));
        assertTrue(a.isFinishing());
        assertEquals("未登录", label(host, R.id.tv_id));
        assertFalse(Preferences.getLoginedFlag());
        assertTrue(DBManager.getInstance(app).getUsers().isEmpty());
    }

    /** A closed screen leaves the bus: the events it answered reach it no more. */
    @Test
    public void closedScreensNoLongerAnswerTheBusEvents() throws Exception {
        // Every screen is built and destroyed before any event is posted, so only a subscription
        // left after destroy could react.
        start();
        Robolectric.buildActivity(UserInfoActivity.class).setup().destroy();
        Robolectric.buildActivity(RegisterActivity.class).setup().destroy();
        Robolectric.buildActivity(AddFriendActivity.class).setup().destroy();
        Robolectric.buildActivity(SettingActivity.class).setup().destroy();
        ActivityController<FriendActivity> friends = Robolectric.buildActivity(FriendActivity.class).setup();
        RecyclerView friendList = friends.get().findViewById(R.id.recycler_view);
        friends.destroy();
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        DashboardFragment dash = new DashboardFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserFragment())
                .add(android.R.id.content, dash).commitNow();
        TextView name = host.get().findViewById(R.id.tv_name);
        String shown = name.getText().toString();
        RecyclerView dashList = dash.getView().findViewById(R.id.recycler_view);
        host.destroy();

        // Toasts from building the screens are cleared, so the count below covers only reactions
        // to the posted events.
        ShadowToast.reset();
        // The name and the friend list are changed first, so a screen still answering a rename or
        // a refresh would show the new name or a non-empty list.
        Preferences.setUserName("大明");
        StoreUtils.friends = new ArrayList<>(Collections.singletonList(new Friend()));
        JSONObject ok = new JSONObject();
        ok.put("result", "ok");
        RxBus.getInstance().post(new AppComEvent<>("renameAck", null));
        RxBus.getInstance().post(new AppComEvent<>("reqSmsAck", ok));
        RxBus.getInstance().post(new AppComEvent<>("refreshFriends", null));
        // The MQTT event uses this account's phone in its topic, so the user screens would take it
        // as their own getUserAck.
        RxBus.getInstance().post(new MqttMessageEvent("IMS/" + phone + "/com", "{\"cmd\":\"getUserAck\"}"));
        // Idling the main looper delivers anything the bus queued there before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(shown, name.getText().toString());
        assertEquals(0, friendList.getAdapter().getItemCount());
        assertEquals(0, dashList.getAdapter().getItemCount());
    }

    @Test
    public void setsSexAndSignatureThatStayForTheNextVisit() {
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        a.findViewById(R.id.tv_sex).performClick();
        // Item 2 of the sex list is stored as 2 under "sex" in userInfo and shows as "  女" on the
        // next visit.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        a.findViewById(R.id.tv_sign).performClick();
        android.app.Dialog sign = ShadowDialog.getLatestDialog();
        ((EditText) sign.findViewById(R.id.edit_text)).setText("静以修身");
        sign.findViewById(R.id.ok).performClick();

        // A second, separate activity reads the values back, so they outlast the first instance.
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("  女", ((TextView) again.findViewById(R.id.tv_sex)).getText().toString());
        assertEquals("静以修身", ((TextView) again.findViewById(R.id.tv_sign)).getText().toString());
        assertEquals(2, app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getInt("sex", 0));
    }

    @Test
    public void showsTheAgreementPrivacyAndAboutPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both links open ProtoActivity. The title tells which page is shown, and the content
        // begins with that title and a newline.
        for (int id : new int[]{R.id.tv_proto, R.id.tv_priv}) {
            login.findViewById(id).performClick();
            Intent intent = shadowOf(login).getNextStartedActivity();
            ProtoActivity p = Robolectric.buildActivity(ProtoActivity.class, intent).setup().get();
            String title = ((TextView) p.findViewById(R.id.tv_title)).getText().toString();
            assertEquals(id == R.id.tv_proto ? "用户服务协议" : "隐私政策", title);
            assertTrue(((TextView) p.findViewById(R.id.tv_content)).getText().toString().startsWith(title + "\n"));
        }
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }
}
