/*
 * Drives in-app payment by sending form requests to the app's server through DUtil and handing the
 * signed reply to the Alipay or WeChat SDK. setMenuDialog collects a price, a plan type and a
 * payment channel, and posts them as a DIALOG_MENU message. The other methods each send one
 * request and act only inside their upload callback, so their results reach the caller through
 * toasts, SDK screens or Handler messages rather than return values. The what codes declared below
 * are the contract with the caller's Handler. choicePayType is static state shared between the
 * dialog and later showings of it.
 */
package com.lorverex.silence.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.lorverex.silence.R;
import com.lorverex.silence.mqtt.NetworkUtils;
import com.lorverex.silence.preferences.Preferences;
import com.lorverex.silence.utils.MyConfig;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.othershe.dutil.DUtil;
import com.othershe.dutil.callback.UploadCallback;

import java.util.Map;

public class PayUtil {
    /**
     * Message.what codes sent to the caller's Handler: DIALOG_MENU carries the chosen price (a
     * Double in obj) and plan type (arg1), PAY_ALI_PAY_FLAG the Alipay result map, GET_ORDER_ID
     * the order number as a String, and START_ACTIVITY no data.
     */
    public static final int DIALOG_MENU = 20;
    public static final int PAY_ALI_PAY_FLAG = 21;
    public static final int GET_ORDER_ID = 22;
    public static final int START_ACTIVITY = 23;

    /**
     * Selected payment channel: 0 means WeChat and any other value means Alipay; being static, it
     * survives between dialogs for the life of the process.
     */
    public static int choicePayType = 0;

    //-----------------ant pay-------------------
    private static void payV2(final Activity activity, final Handler mHandler, final String orderInfo) {

        // PayTask.payV2 blocks until the user finishes or leaves the Alipay screen, so it runs on
        // its own thread and its result comes back through mHandler as PAY_ALI_PAY_FLAG.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                // Posting through the Handler moves the result off this worker thread onto the
                // Handler's looper thread, where the caller can touch the UI.
                Message msg = new Message();
                msg.what = PAY_ALI_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //获取支付宝的支付签名
    public static void getAlipaySign(final Activity activity, final Handler mHandler, String openid, final double price){

        // Asks the server to sign an Alipay order; the openid argument is sent under the orderId
        // key and price as its decimal text (9.9 becomes "9.9"), and on success the signed string
        // in data goes straight to payV2.
        DUtil.initFormUpload()
                .url("http://" + MyConfig.httpHost("203.0.113.10") + "/hyrsServer/smart/goalipay")
                .addParam("orderId", openid)
                .addParam("price", "" + price)
                .addParam("idx", "1")
                .bytesUploadBuild()
                .upload(new UploadCallback() {
                    @Override
                    public void onProgress(long sum, long total, float progress) {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish(String s) {
                        // A null parse result or any code other than SUCCESS ends the flow here,
                        // with no toast and no Handler message.
                        JSONObject myJsonObject = JSON.parseObject(s);
                        if(myJsonObject == null) return;
                        String resultCode = myJsonObject.getString("code");
                        if(!"SUCCESS".equals(resultCode)) return;
                        String signInfo = myJsonObject.getString("data");

                        PayUtil.payV2(activity, mHandler, signInfo);

                    }

                    @Override
                    public void onError(String s) {
                        // Connection failures are replaced by a short Chinese network-error text;
                        // any other error string is shown as it is.
                        if(s.contains("Failed to connect")){
                            s = "连接网络错误";
                        }
                        Toast.makeText(activity, ""+ s, Toast.LENGTH_SHORT).show();

                    }
                });

    }

    //-------------------wx pay------------------------

    //获取微信的支付签名
    public static  boolean getwxPaySign(final Context mContext, final String orderid, double price){
        // Requests WeChat prepay data for orderid and price, tagged with the stored user account,
        // the APP trade type and a fixed goods name; the outcome is settled in the callback, so
        // the returned false says nothing about it.
        DUtil.initFormUpload()
                .url("http://" + MyConfig.httpHost("203.0.113.10") + "/hyrsServer/smart/gowechatpay")
                .addParam("orderId", orderid)
                .addParam("price", "" + price)
                .addParam("userid", "" + Preferences.getUserAccount())
                .addParam("tradetype", "APP")
                .addParam("paytype", "WECHAT_PAY")
                .addParam("goods", "marriageTest")
                .bytesUploadBuild()
                .upload(new UploadCallback() {
                    @Override
                    public void onProgress(long sum, long total, float progress) {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish(String s) {
                        // Unlike the Alipay path, a null parse shows a toast; going on requires
                        // code SUCCESS and a data object, whose fields openWxPay copies into the
                        // PayReq.
                        JSONObject myJsonObject = JSON.parseObject(s);
                        if(myJsonObject == null){
                            Toast.makeText(mContext, "return:" + myJsonObject, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String signResult = myJsonObject.getString("code");
                        if("SUCCESS".equals(signResult)){
                            JSONObject payInfo = myJsonObject.getJSONObject("data");
                            if(payInfo == null) return;
                            openWxPay(mContext, orderid, payInfo);

                        }
                    }

                    @Override
                    public void onError(String s) {
                        if(s.contains("Failed to connect")){
                            s = "连接网络错误";
                        }
                        Toast.makeText(mContext, "" + s, Toast.LENGTH_SHORT).show();

                    }
                });

        return false;
    }

    /**
     * Builds a WeChat PayReq from the server's prepay JSON and hands it to the WeChat app; orderId
     * travels in extData, which the SDK returns with the pay response.
     */
    static void openWxPay(Context context, String orderId, JSONObject myJsonObject){
        final String  WECHAT_APPID ="YOUR_WECHAT_APP_ID" ;
        IWXAPI msgApi =  WXAPIFactory.createWXAPI(context, WECHAT_APPID);
        // registerApp must run before sendReq; when WeChat is not installed, the method stops with
        // a toast instead.
        msgApi.registerApp(WECHAT_APPID);
        boolean isSuport = msgApi.isWXAppInstalled();
        if(isSuport) {
            Log.i("handleMessage", "appid: " + myJsonObject.getString("appid")
                    + "  partnerid:" + myJsonObject.getString("partnerid")
                    + "  prepayid:" + myJsonObject.getString("prepayid")
                    + "  package:" + myJsonObject.getString("package")
                    + "  noncestr:" + myJsonObject.getString("noncestr")
                    + "  timestamp:" + myJsonObject.getString("timestamp")
                    + "  sign:" + myJsonObject.getString("sign"));
            // Each field is copied by its server JSON key unchanged; the app signs nothing, so the
            // server must have signed exactly these values.
            PayReq req = new PayReq();
            req.appId = myJsonObject.getString("appid");
            req.partnerId = myJsonObject.getString("partnerid");
            req.prepayId = myJsonObject.getString("prepayid");
            req.packageValue = myJsonObject.getString("package");
            req.nonceStr = myJsonObject.getString("noncestr");
            req.timeStamp = myJsonObject.getString("timestamp");
            req.sign = myJsonObject.getString("sign");
            req.extData = orderId;
            // sendReq only reports whether the request was handed to WeChat; the payment outcome
            // does not arrive in this method.
            boolean result = msgApi.sendReq(req);
            Log.i("AppRegister", "result: " + result);

        }else{
            Toast.makeText(context, "未安装微信，请安装微信支付", Toast.LENGTH_SHORT).show();
        }

    }


    //向服务器获取一个订单号
    public static void getOrderId(final Context mContext, final Handler mHandler){
        // Requests a new order number with openid fixed to "1"; on result SUCCESS the numeric
        // orderid is posted as GET_ORDER_ID with its decimal text in obj, so 4821 arrives as
        // "4821".
        DUtil.initFormUpload()
                           .url("http://" + MyConfig.httpHost("203.0.113.10") + "/hyrsServer/smart/getOrderId")
                          .addParam("openid", "1")
                          .bytesUploadBuild()
                          .upload(new UploadCallback() {
                    @Override
                    public void onProgress(long sum, long total, float progress) {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish(String s) {
                        JSONObject myJsonObject = JSON.parseObject(s);
                        if(myJsonObject == null){
                            Toast.makeText(mContext, "return:" + myJsonObject, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // This endpoint reports its status under result, not under code as the
                        // payment endpoints do.
                        String result = myJsonObject.getString("result");
                        if("SUCCESS".equals(result)){
                            Long orderid = myJsonObject.getLong("orderid");
                            Message msg = new Message();
                            msg.what = GET_ORDER_ID;
                            msg.obj = String.valueOf(orderid);
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onError(String s) {
                        if(s.contains("Failed to connect")){
                            s = "连接网络错误";
                        }
                        Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * Shows a one-button dialog with info; the button has no listener, so pressing it only
     * dismisses the dialog.
     */
    public static void showAlert(Context context, String info) {
        new AlertDialog.Builder(context)
                .setMessage(info)
                .setPositiveButton("确定", null)
                .setOnDismissListener(null)
                .show();

    }


    //注册会员
    public static  void registerVip(final Context mContext, final Handler mHandler, String type){
        // Tells the server that the stored account bought plan type, sent unchanged; on result
        // SUCCESS it toasts, asks NetworkUtils to log in again and then posts START_ACTIVITY.
        DUtil.initFormUpload()
                .url("http://" + MyConfig.httpHost("203.0.113.10") + "/hyrsServer/smart/registerVip")
                .addParam("ID", Preferences.getUserAccount())
                .addParam("type", type)
                .bytesUploadBuild()
                .upload(new UploadCallback() {
                    @Override
                    public void onProgress(long sum, long total, float progress) {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish(String s) {
                        JSONObject myJsonObject = JSON.parseObject(s);
                        if(myJsonObject == null){
                            Toast.makeText(mContext, "return:" + myJsonObject, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String result = myJsonObject.getString("result");
                        if("SUCCESS".equals(result)){
                            Toast.makeText(mContext, "注册会员成功!", Toast.LENGTH_SHORT).show();
                            NetworkUtils network = NetworkUtils.getInstance(mContext);
                            network.tryLogin();
                            mHandler.sendEmptyMessage(START_ACTIVITY);

                        }
                    }

                    @Override
                    public void onError(String s) {
                        if(s.contains("Failed to connect")){
                            s = "连接网络错误";
                        }
                        Toast.makeText(mContext, "" + s, Toast.LENGTH_SHORT).show();

                    }
                });
    }


    /**
     * Shows the plan-and-channel dialog: a single purchase at priceOne, then monthly and yearly
     * plans at the MyConfig prices, plus WeChat or Alipay. Nothing is posted until OK is pressed
     * with a plan chosen.
     */
    public static void setMenuDialog(final Context mContext, final Handler mHandler, final double priceOne) {
        final LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_pay_menu, null);
        final Dialog dialog = new Dialog(mContext, R.style.MyDialogTheme);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
        dialog.show();

        final RadioButton price_1 = view.findViewById(R.id.price_1);
        final RadioButton price_2 = view.findViewById(R.id.price_2);
        final RadioButton price_3 = view.findViewById(R.id.price_3);
        price_1.setText(priceOne + "元 购买单次");
        price_2.setText(MyConfig.VIP_MONTH_PRICE+"元 月会员(会员免费)");
        price_3.setText(MyConfig.VIP_YEAR_PRICE+"元 年会员(会员免费)");

        final RadioButton type_wechat = view.findViewById(R.id.type_wechat);
        final RadioButton type_alipay = view.findViewById(R.id.type_alipay);
        // Restores the last channel choice; no plan is preselected, which the check in the OK
        // handler relies on.
        if(PayUtil.choicePayType == 0) {
            type_wechat.setChecked(true);
        }else {
            type_alipay.setChecked(true);
        }

        //--------------//设置完成按钮------------
        ((Button) view.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The plan check runs before cancel, so with no plan chosen the dialog stays open
                // and the user can still pick one.
                if(!price_1.isChecked() && !price_2.isChecked() && !price_3.isChecked()){
                    Toast.makeText(mContext, "请选择套餐", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.cancel();
                // Maps the checked plan to price and type: single gives priceOne and 0, monthly
                // gives VIP_MONTH_PRICE and 1, yearly gives VIP_YEAR_PRICE and 2; choosing the
                // monthly plan therefore sends arg1 = 1.
                double price  = 0.0;
                int type = 0;
                if(price_1.isChecked()){
                    price = priceOne;
                    type = 0;
                }else if(price_2.isChecked()){
                    price = MyConfig.VIP_MONTH_PRICE;
                    type = 1;
                }else if(price_3.isChecked()){
                    price = MyConfig.VIP_YEAR_PRICE;
                    type = 2;
                }

                // Saves the channel for this payment and for the next dialog; an unchecked WeChat
                // button counts as Alipay.
                if(type_wechat.isChecked()){
                    PayUtil.choicePayType = 0;
                }else {
                    PayUtil.choicePayType = 1;
                }

                // Two messages go out in this order: what 100 with no data, then DIALOG_MENU with
                // the price boxed as a Double in obj and the plan type in arg1.
                mHandler.sendEmptyMessage(100);
                Message msg = new Message();
                msg.what = PayUtil.DIALOG_MENU;
                msg.obj = price;
                msg.arg1 = type;
                mHandler.sendMessage(msg);
            }
        });

    }




}
