/*
 * Screens a phone number typed by the user or passed in the "num" extra, showing a quick reading
 * from the shared NumberTest instance and the eighty-one-number table. The detailed report sits
 * behind login and either membership or a payment. The start button drives a Handler message
 * chain: 200 checks membership, 20 records the chosen plan and price and requests an order id, 22
 * starts a WeChat or Alipay sign request, 21 handles the Alipay result and 23 opens the detail
 * screen. WeChat results arrive instead through an RxBus subscription opened in onCreate and
 * closed in onDestroy. gNumStr holds the number the detail screen receives.
 */
package com.lorverex.silence.hongsui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lorverex.silence.R;
import com.lorverex.silence.event.AppComEvent;
import com.lorverex.silence.pay.PayResult;
import com.lorverex.silence.pay.PayUtil;
import com.lorverex.silence.preferences.Preferences;
import com.lorverex.silence.user.ui.login.LoginActivity;
import com.lorverex.silence.utils.MyConfig;
import com.lorverex.silence.utils.NumberTest;
import com.lorverex.silence.utils.StringNumPredict;
import com.lorverex.silence.utils.Utils;
import com.lorverex.silence.widget.NumTestView;

import io.github.tortetor.music.RxBus;

import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NumberTestActivity extends AppCompatActivity implements View.OnClickListener{
    Context mContext;
    LinearLayout hidden0;
    EditText editText;
    TextView tv_number81;
    TextView tv_analyse1,tv_analyse2,tv_analyse3;

    Button btn_start;

    NumTestView numTestView;

    String gNumStr=null;
    Subscription subscription;
    /**
     * Runs on the main thread as a message chain. gWhichPay, price and gOrderId set in one case
     * are read by later cases, so the cases must arrive in the order 20, then 22, then 21 or the
     * WeChat event.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 200: {//会员检查
                    Date today = new Date();
                    // Membership counts only when a type is stored and today is strictly after the
                    // start and strictly before the end. Otherwise the payment menu is shown with
                    // the number-test price.
                    if (Preferences.getVipType() != null && today.before(Preferences.getVipEnd()) && today.after(Preferences.getVipStart())) {
                        startDetailActivity();
                    }else{
                        PayUtil.setMenuDialog(mContext, mHandler, MyConfig.NUMBER_TEST_PRICE);
                    }
                    break;
                }
                case 20:{//用户选择支付
                    gWhichPay = msg.arg1;
                    // msg.obj must hold a boxed Double, or the cast throws.
                    price =(double)msg.obj;
                    PayUtil.getOrderId(mContext,mHandler);
                    break;
                }
                case 22: {//获取订单号结果
                    gOrderId =(String) msg.obj;
                    // choicePayType 0 selects WeChat, whose result comes back through
                    // subscribeEvents. Any other value selects Alipay, whose result comes back as
                    // message 21.
                    if(PayUtil.choicePayType==0)
                        PayUtil.getwxPaySign(mContext, gOrderId, price);
                    else
                        PayUtil.getAlipaySign(NumberTestActivity.this, mHandler, gOrderId, price);
                    break;
                }
                case 21: {//支付宝支付结果
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();//交易信息
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as success. Every other status shows a failure
                    // alert and grants nothing.
                    if (TextUtils.equals(resultStatus, "9000")) {//成功
                        userPaySuccess();
                    } else {//未完成交易
                        String msg0=null;
                        msg0="支付失败";
                        PayUtil.showAlert(NumberTestActivity.this, msg0 );
                    }
                    break;
                }
                case 23:{//进入详细页面
                    startDetailActivity();
                    break;
                }
            }
        }
    };

    int gWhichPay=0;
    /**
     * Default price, overwritten by message 20 before any order is requested.
     */
    double price=0.9;
    String gOrderId=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_test);
        mContext=this;
        ImageView img_back=findViewById(R.id.back);
        img_back.setOnClickListener(this);
        Button btn_check=findViewById(R.id.btn_check);
        btn_check.setOnClickListener(this);
        hidden0=findViewById(R.id.layout_hidden0) ;
        editText=findViewById(R.id.editText0);
        numTestView=findViewById(R.id.numTestView);
        btn_start=findViewById(R.id.btn_start);
        btn_start.setOnClickListener(this);
        editText.setInputType(InputType.TYPE_CLASS_PHONE);//数字输入状态

        tv_number81=findViewById(R.id.tv_number81);
        tv_analyse1=findViewById(R.id.tv_analyse1);
        tv_analyse2=findViewById(R.id.tv_analyse2);
        tv_analyse3=findViewById(R.id.tv_analyse3);

        // When launched with a number, the number is analysed at once, as if the user had pressed
        // check.
        String str=getIntent().getStringExtra("num");
        if(null!=str){
            editText.setText(str);
            gNumStr=str;
            processNum(str);
        }
        subscribeEvents();
    }


    //点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_check:{
                String valueStr = editText.getText().toString();
                // Empty input hides earlier results rather than leaving them beside a number that
                // is no longer shown.
                if (valueStr.isEmpty())
                {
                    hidden0.setVisibility(View.GONE);
                    Toast.makeText(mContext,"输入为空",Toast.LENGTH_LONG).show();
                    return;
                }
                gNumStr=valueStr;
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                processNum(valueStr);
                break;
            }
            case R.id.back:{
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                finish();
                break;
            }
            case R.id.btn_start:{
                // Taps are ignored for 1500 ms, so a quick double tap cannot start two membership
                // checks or payment menus.
                btn_start.setClickable(false);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btn_start.setClickable(true);
                    }
                }, 1500);
                if (!Preferences.getLoginedFlag()) {
                    setNotLoginDialog();
                } else {
                    mHandler.sendEmptyMessage(200);
                }
                break;
            }
        }
    }

    public void setNotLoginDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("未登录请先登录系统");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent=new Intent(mContext,LoginActivity.class);
                startActivityForResult(intent,0);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    void startDetailActivity(){
        //进入详细页面
        Intent intent = new Intent();
        intent.setClass(mContext, NumberTestDetailActivity.class);
        intent.putExtra("num",gNumStr);
        startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        // subscription is assigned in subscribeEvents, which onCreate calls, so it is set by the
        // time the activity is destroyed.
        subscription.unsubscribe();
        super.onDestroy();
    }
    void setNum81(long num){
        // Maps the number to a row 0..79 of numberPredict. Remainder r gives row r-1, and r = 0
        // wraps to row 79. Example: 85 gives r 5 and row 4, while 160 gives r 0 and row 79.
        long mod = num % 80;
        num = mod -1;
        if(num<0) num += 80;
        StringNumPredict numPrd=new StringNumPredict();
        tv_number81.setText("八十一数:"+numPrd.numberPredict[(int)num][0]+" ("+mod+" "+numPrd.numberPredict[(int)num][1]+")");
    }

    void processNum(String num){
        hidden0.setVisibility(View.VISIBLE);
        long alNum;
        try {
            // Parsing only validates the text. Values Long.parseLong rejects, such as ones with
            // spaces or too many digits, hide the results panel and stop here. The views and
            // NumberTest receive the string form.
            alNum=Long.parseLong(num);
        } catch (NumberFormatException e) {
            hidden0.setVisibility(View.GONE);
            Toast.makeText(mContext,"请输入号码",Toast.LENGTH_LONG).show();
            return;
        }
        setNum81(alNum);
        numTestView.setData(num);
        NumberTest numberTest=NumberTest.getInstance();
        // initSinArr loads the number into the shared singleton and must run before getSinList and
        // getTwoStarsAnalyse, which read that state.
        numberTest.initSinArr(num);
        List<String> sinList = numberTest.getSinList();
        String sinStr = "";
        int i;
        for(i=0;i<sinList.size();i++)
            sinStr +=sinList.get(i)+" ";
        tv_analyse1.setText(sinStr);
        String twoStarsAnalyse = numberTest.getTwoStarsAnalyse();
        tv_analyse2.setText(""+twoStarsAnalyse);
        // The total analysis is shown only for 11-digit numbers starting with 1. Other numbers
        // clear any earlier text.
        if(num.length()==11&&"1".equals(num.substring(0,1))){

               String result = numberTest.getTotalAnalyse();
               tv_analyse3.setText("总体分析:"+result);

            }else {
               tv_analyse3.setText("");
           }
    }

    void userPaySuccess(){
        // gWhichPay 0 is a one-off purchase that opens the detail screen at once. Values 1 and 2
        // register a month or year membership instead.
        if(gWhichPay==0){
            mHandler.sendEmptyMessage(23);
        }else if(gWhichPay==1){
            PayUtil.registerVip(mContext,mHandler,"month");
        }else if(gWhichPay==2){
            PayUtil.registerVip(mContext,mHandler,"year");
        }
        String payway=null;
        if(PayUtil.choicePayType==0)payway="WECHAT_PAY";
        else payway="ALIPAY";
        // The payment record is uploaded for every success, whichever plan was bought.
        Utils.uploadPayInfo(mContext,gOrderId,price,"numtest",payway);
    }


    void subscribeEvents() {
        // 监听微信支付结果
        subscription = RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object obj) {
                        if (obj instanceof AppComEvent) {
                            AppComEvent e = (AppComEvent) obj;
                            // An event counts only when errCode is 0 and its orderId equals the
                            // order this screen created. Events for failed payments or other
                            // orders are logged and otherwise ignored.
                            if ("wxpay".equals(e.com)) {
                                JSONObject jb = (JSONObject) e.object;
                                int code =jb.getInteger("errCode");
                                String orderId =jb.getString("orderId");
                                Log.i("AppRegister","wxpay: code"+code+"  orderId:"+ orderId);
                                if(code==0&&(gOrderId!=null)&&gOrderId.equals(orderId)){
                                    userPaySuccess();
                                }
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }
}
