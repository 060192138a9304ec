/*
 * Receives WeChat's payment result through the WeChat SDK handler, forwards pay results as an
 * event, and then closes itself.
 */
package com.lorverex.silence.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.lorverex.silence.event.AppComEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.github.tortetor.music.RxBus;

/**
 * The entry WeChat calls back after a payment: posts AppComEvent("wxpay", {errCode, orderId})
 * on RxBus for the screen that asked for the payment, orderId being the extData it sent.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // When the intent is not one the SDK can handle, there is nothing to do, so the activity
        // closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer callback intent rather than the one the
        // activity was created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i("AppRegister", "onPayFinish, errCode = " + resp.errCode);
        // Only pay responses are posted, and the cast to PayResp relies on this check; every
        // response still closes the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            JSONObject jo = new JSONObject();
            jo.put("errCode", resp.errCode);
            jo.put("orderId", ((PayResp) resp).extData);
            RxBus.getInstance().post(new AppComEvent("wxpay", jo));
        }
        finish();
    }
}
