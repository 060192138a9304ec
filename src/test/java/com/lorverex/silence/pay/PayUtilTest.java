/*
 * Tests PayUtil's package dialog and its order-id and VIP calls against a local HTTP server
 * carrying PayServer's handlers, reached through the port in the silence.httpPort system property.
 * A main-looper Handler copies every message it gets into messages. waitFor idles the looper and
 * polls that list, so results posted from background work are seen. choicePayType is static and
 * written by the dialog, so it is reset to 0 before each test.
 */
package com.lorverex.silence.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.RadioButton;

import com.lorverex.silence.R;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.PayServer;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PayUtilTest {
    private HttpServer server;
    private Activity activity;
    private final List<Message> messages = new ArrayList<>();
    private Handler handler;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back after start for the
        // property.
        server = StubServer.httpServer(0);
        PayServer.register(server);
        server.start();
        System.setProperty("silence.httpPort", "" + server.getAddress().getPort());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain copies the message, since the looper recycles the original once
                // handleMessage returns.
                messages.add(Message.obtain(msg));
            }
        };
        PayUtil.choicePayType = 0;
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("silence.httpPort");
    }

    /**
     * Polls for up to 10 s, idling the main looper every 20 ms, and returns the first stored
     * message with the given what. Otherwise fail throws, so the null return is never reached.
     */
    private Message waitFor(int what) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Message m : messages) {
                if (m.what == what) {
                    return m;
                }
            }
            Thread.sleep(20);
        }
        fail("no message " + what);
        return null;
    }

    /**
     * Uses the same 10 s poll, but for any toast. On timeout it returns quietly and leaves the
     * check to the caller's assertion.
     */
    private void waitForToast() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void menuDialogAsksForAPackageThenSendsPriceTypeAndPayWay() {
        PayUtil.setMenuDialog(activity, handler, 0.9);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioButton price1 = dialog.findViewById(R.id.price_1);
        RadioButton price2 = dialog.findViewById(R.id.price_2);
        assertEquals("0.9元 购买单次", price1.getText().toString());
        assertEquals("9.9元 月会员(会员免费)", price2.getText().toString());
        assertTrue(((RadioButton) dialog.findViewById(R.id.type_wechat)).isChecked());

        // ok with no package chosen shows a toast and keeps the dialog open.
        dialog.findViewById(R.id.ok).performClick();
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        price2.setChecked(true);
        ((RadioButton) dialog.findViewById(R.id.type_alipay)).setChecked(true);
        dialog.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, PayUtil.choicePayType);
        // The choice is the second message received. obj carries the price 9.9 and arg1 the pay
        // way, 1 for the Alipay button, which matches choicePayType.
        Message choice = messages.get(1);
        assertEquals(PayUtil.DIALOG_MENU, choice.what);
        assertEquals(9.9, (double) choice.obj, 0);
        assertEquals(1, choice.arg1);
    }

    @Test
    public void orderIdsAreNewEachCallRegisterVipIsRefusedAndAnUnreachableServerIsReported()
            throws Exception {
        PayUtil.getOrderId(activity, handler);
        String first = (String) waitFor(PayUtil.GET_ORDER_ID).obj;
        messages.clear();
        // registerVip with "month" adds no message and no toast: after the second order id, one
        // message is stored and the latest toast is null.
        PayUtil.registerVip(activity, handler, "month");
        PayUtil.getOrderId(activity, handler);
        String second = (String) waitFor(PayUtil.GET_ORDER_ID).obj;
        assertNotEquals(first, second);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, messages.size());
        assertNull(ShadowToast.getTextOfLatestToast());
        messages.clear();

        // With the server stopped, getOrderId shows the network error toast and posts nothing to
        // the handler.
        server.stop(0);
        PayUtil.getOrderId(activity, handler);
        waitForToast();
        assertEquals("连接网络错误", ShadowToast.getTextOfLatestToast());
        assertTrue(messages.isEmpty());
    }
}
