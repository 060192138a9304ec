/*
 * Exercises the pay gate on NumberTestActivity's btn_start and HongsuiImageActivity's btn_more
 * against a local stub HTTP server. The server is started before each test and its port is
 * published as the system property silence.httpPort. A logged-out user gets a login prompt that
 * leads to LoginActivity. A logged-in user without VIP gets a price menu whose payment attempts
 * end in a toast or a failure dialog. With VIP fields set by reflection, both gates open their
 * detail screens directly. Payment results arrive through RxBus and handlers posted to the main
 * looper, so the tests poll with waitUntil. tearDown resets the login flag, the VIP fields and
 * PayUtil.choicePayType because these are static and would otherwise carry over into later tests.
 */
package com.lorverex.silence.hongsui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.lorverex.silence.R;
import com.lorverex.silence.event.AppComEvent;
import com.lorverex.silence.pay.PayUtil;
import com.lorverex.silence.preferences.Preferences;
import com.lorverex.silence.user.ui.login.LoginActivity;
import com.sun.net.httpserver.HttpServer;

import io.github.tortetor.music.RxBus;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.PayServer;
import stubserver.StubServer;

/** The login and VIP gate of NumberTestActivity's btn_start and HongsuiImageActivity's btn_more. */
@RunWith(RobolectricTestRunner.class)
public class PayGateTest {
    /**
     * Created anew for each test in setUp and stopped in tearDown.
     */
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port. The port actually bound is read back from the
        // server's address once it is running.
        server = StubServer.httpServer(0);
        PayServer.register(server);
        server.start();
        System.setProperty("silence.httpPort", "" + server.getAddress().getPort());
    }

    @After
    public void tearDown() throws Exception {
        // A delay of 0 stops the server at once, without waiting for exchanges still in progress.
        server.stop(0);
        System.clearProperty("silence.httpPort");
        Preferences.setLoginedFlag(false);
        setVip(null, null, null);
        PayUtil.choicePayType = 0;
    }

    /** Test-only: the app itself has no way to set a VIP. */
    private static void setVip(String type, Date start, Date end) throws Exception {
        // Each row holds a field name and the value to write. Passing null as the target in
        // field.set only works because the three fields are static, and setAccessible is needed to
        // reach fields the class keeps private. Calling setVip with three nulls clears the VIP
        // state.
        Object[][] fields = {{"vipType", type}, {"vipStart", start}, {"vipEnd", end}};
        for (Object[] f : fields) {
            Field field = Preferences.class.getDeclaredField((String) f[0]);
            field.setAccessible(true);
            field.set(null, f[1]);
        }
    }

    /**
     * Polls the condition every 20 ms for up to 10 seconds. Each round idles the main looper, so
     * work posted by background payment threads can run and make the condition true. The condition
     * is checked before the timeout, so a condition that is already true returns at once.
     */
    private static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Types a number and runs check first, so the gate button is pressed on a screen that already
     * shows the free analysis.
     */
    private static NumberTestActivity numberTest() {
        NumberTestActivity a = Robolectric.buildActivity(NumberTestActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.editText0)).setText("13800138000");
        a.findViewById(R.id.btn_check).performClick();
        return a;
    }

    private static HongsuiImageActivity hongsuiImage() throws Exception {
        return ReportScreens.start(HongsuiImageActivity.class, ReportScreens.floorPlanIntent());
    }

    /**
     * Idles the looper so anything the click posted has run. It then returns the class name of the
     * screen started, or null when the gate started nothing and only showed a dialog. The started
     * intent is removed from the queue as it is read.
     */
    private static String clickGate(Activity a, int button) {
        a.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void loggedOutUserIsSentToLogin() throws Exception {
        // Both screens are built before the loop. The same prompt, button and target are expected
        // from each.
        Activity[] screens = {numberTest(), hongsuiImage()};
        int[] buttons = {R.id.btn_start, R.id.btn_more};
        for (int i = 0; i < 2; i++) {
            assertNull(clickGate(screens[i], buttons[i]));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("未登录请先登录系统", shadowOf(dialog).getTitle().toString());
            // The positive button of the 未登录 prompt is what starts LoginActivity.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(screens[i]).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void numberTestWithoutVipPaysByWechatThenAlipayAndStaysUnpaid() throws Exception {
        // Logged in but with no VIP fields set, so each gate shows its payment menu instead of a
        // detail screen.
        Preferences.setLoginedFlag(true);
        NumberTestActivity a = numberTest();
        // Both rounds run on the same activity. Each round opens the menu, checks price_1 and a
        // pay type, and confirms with ok.
        for (int payType : new int[]{R.id.type_wechat, R.id.type_alipay}) {
            assertNull(clickGate(a, R.id.btn_start));
            Dialog menu = ShadowDialog.getLatestDialog();
            ((RadioButton) menu.findViewById(R.id.price_1)).setChecked(true);
            ((RadioButton) menu.findViewById(payType)).setChecked(true);
            menu.findViewById(R.id.ok).performClick();
            if (payType == R.id.type_wechat) {
                // The type_wechat round ends in a toast. It is posted later, so the test waits for
                // it before comparing the text.
                waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
                assertEquals("未安装微信，请安装微信支付", ShadowToast.getTextOfLatestToast());
            }
        }
        // Only after the type_alipay round does an alert dialog appear, carrying 支付失败. Neither
        // round starts a detail screen.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("支付失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void hongsuiImageWithoutVipPaysByWechatAndStaysUnpaid() throws Exception {
        Preferences.setLoginedFlag(true);
        HongsuiImageActivity a = hongsuiImage();
        assertNull(clickGate(a, R.id.btn_more));
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // This gate shows a list dialog rather than the radio menu. The third item's label is
        // pinned, and choosing the second item leads to the same toast as the type_wechat round
        // above.
        assertEquals("68元 年会员(会员免费)", shadowOf(menu).getItems()[2].toString());
        shadowOf(menu).clickOnItem(1);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("未安装微信，请安装微信支付", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** A closed screen no longer acts on the payment result of the order it asked for. */
    @Test
    public void aClosedScreenIgnoresItsWechatResult() throws Exception {
        Preferences.setLoginedFlag(true);
        ActivityController<NumberTestActivity> number = Robolectric.buildActivity(NumberTestActivity.class).setup();
        assertNull(clickGate(number.get(), R.id.btn_start));
        Dialog menu = ShadowDialog.getLatestDialog();
        ((RadioButton) menu.findViewById(R.id.price_1)).setChecked(true);
        ((RadioButton) menu.findViewById(R.id.type_wechat)).setChecked(true);
        menu.findViewById(R.id.ok).performClick();
        // gOrderId is set once the screen has an order for its request, so waiting on it means the
        // request has completed.
        waitUntil(() -> number.get().gOrderId != null);
        ActivityController<HongsuiImageActivity> hongsui = Robolectric.buildActivity(HongsuiImageActivity.class, ReportScreens.floorPlanIntent()).setup();
        assertNull(clickGate(hongsui.get(), R.id.btn_more));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitUntil(() -> hongsui.get().gOrderId != null);

        ActivityController<?>[] screens = {number, hongsui};
        String[] orders = {number.get().gOrderId, hongsui.get().gOrderId};
        for (int i = 0; i < 2; i++) {
            // Each screen is destroyed before a success result carrying its own order id is posted
            // on RxBus. After the looper runs, the destroyed screen has still started nothing.
            screens[i].pause().stop().destroy();
            JSONObject result = new JSONObject();
            result.put("errCode", 0);
            result.put("orderId", orders[i]);
            RxBus.getInstance().post(new AppComEvent<>("wxpay", result));
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(screens[i].get()).getNextStartedActivity());
        }
    }

    @Test
    public void aTestSetVipOpensBothDetailScreens() throws Exception {
        Preferences.setLoginedFlag(true);
        // 86400000 ms is one day, so the VIP window runs from a day before now to a day after now.
        setVip("month", new Date(System.currentTimeMillis() - 86400000L),
                new Date(System.currentTimeMillis() + 86400000L));
        // With VIP, both gates start their detail screens straight away, with no menu.
        assertEquals(NumberTestDetailActivity.class.getName(), clickGate(numberTest(), R.id.btn_start));
        assertEquals(HongsuiDetailActivity.class.getName(), clickGate(hongsuiImage(), R.id.btn_more));
    }
}
