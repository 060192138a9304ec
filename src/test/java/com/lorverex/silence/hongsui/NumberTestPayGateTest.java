package com.lorverex.silence.hongsui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import com.lorverex.silence.R;
import com.lorverex.silence.pay.PayUtil;
import com.lorverex.silence.preferences.Preferences;
import com.lorverex.silence.user.ui.login.LoginActivity;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.PayServer;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NumberTestPayGateTest {
    private HttpServer server;
    private NumberTestActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.httpServer(0);
        PayServer.register(server);
        server.start();
        System.setProperty("silence.httpPort", "" + server.getAddress().getPort());
        activity = Robolectric.buildActivity(NumberTestActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editText0)).setText("13800138000");
        activity.findViewById(R.id.btn_check).performClick();
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        System.clearProperty("silence.httpPort");
        Preferences.setLoginedFlag(false);
        setVip(null, null, null);
        PayUtil.choicePayType = 0;
    }

    /** Test-only: the app itself has no way to set a VIP. */
    static void setVip(String type, Date start, Date end) throws Exception {
        Object[][] fields = {{"vipType", type}, {"vipStart", start}, {"vipEnd", end}};
        for (Object[] f : fields) {
            Field field = Preferences.class.getDeclaredField((String) f[0]);
            field.setAccessible(true);
            field.set(null, f[1]);
        }
    }

    static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void payWith(int payType) {
        activity.findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        ((RadioButton) menu.findViewById(R.id.price_1)).setChecked(true);
        ((RadioButton) menu.findViewById(payType)).setChecked(true);
        menu.findViewById(R.id.ok).performClick();
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        activity.findViewById(R.id.btn_start).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("未登录请先登录系统", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void userWithoutVipPaysByWechatThenAlipayAndStaysUnpaid() throws Exception {
        Preferences.setLoginedFlag(true);
        payWith(R.id.type_wechat);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("未安装微信，请安装微信支付", ShadowToast.getTextOfLatestToast());

        payWith(R.id.type_alipay);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("支付失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void vipUserOpensTheDetail() throws Exception {
        Preferences.setLoginedFlag(true);
        setVip("month", new Date(System.currentTimeMillis() - 86400000L),
                new Date(System.currentTimeMillis() + 86400000L));
        activity.findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NumberTestDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800138000", next.getStringExtra("num"));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
