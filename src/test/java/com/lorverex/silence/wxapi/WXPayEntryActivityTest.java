/*
 * Feeds WXPayEntryActivity the intent the payment SDK's own sender builds, creates the activity,
 * and checks that it posts exactly one AppComEvent tagged "wxpay" with the result code and order
 * id on RxBus and then finishes. The helper fills a PayResp, writes it into a bundle and lets
 * MMessageActV2.send start the activity through the shadow application, where the intent is
 * captured instead of launched.
 */
package com.lorverex.silence.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.lorverex.silence.event.AppComEvent;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import io.github.tortetor.music.RxBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rx.Subscription;
import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /** The intent WeChat sends back after a payment, built with the SDK's own sender. */
    private Intent wechatPayAnswer(int errCode, String orderId) {
        PayResp resp = new PayResp();
        // -2 is the SDK's user-cancel code; extData carries the order id expected back as orderId.
        resp.errCode = errCode;
        resp.extData = orderId;
        resp.prepayId = "wx-prepay";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.lorverex.silence";
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        Application app = RuntimeEnvironment.getApplication();
        // send records the start on the shadow application, and the next line takes that intent.
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return intent;
    }

    @Test
    public void postsTheWechatPayResultWithTheOrderIdOnTheBus() {
        final List<Object> events = new ArrayList<>();
        // Subscribing before create catches the event posted while the activity is created.
        Subscription s = RxBus.getInstance().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                events.add(o);
            }
        });
        Intent intent = wechatPayAnswer(-2, "1001");
        // The command type shows the built intent is read as a pay response.
        assertEquals(ConstantsAPI.COMMAND_PAY_BY_WX, intent.getIntExtra("_wxapi_command_type", 0));
        ActivityController<WXPayEntryActivity> c =
                Robolectric.buildActivity(WXPayEntryActivity.class, intent).create();
        // RxBus is a shared singleton, so unsubscribing before the asserts keeps later posts out
        // of this list and this listener out of other tests.
        s.unsubscribe();

        assertEquals(1, events.size());
        AppComEvent e = (AppComEvent) events.get(0);
        assertEquals("wxpay", e.com);
        JSONObject jo = (JSONObject) e.object;
        assertEquals(-2, (int) jo.getInteger("errCode"));
        assertEquals("1001", jo.getString("orderId"));
        // Only create() ran, so isFinishing means the activity ends itself once it has posted the
        // result.
        assertTrue(c.get().isFinishing());
    }
}
