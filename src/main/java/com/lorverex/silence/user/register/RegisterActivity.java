/*
 * Registers a new account over the shared TCP service in two requests: a reqSms command asking for
 * a verification code for the entered phone, and a register command carrying phone, name, the MD5
 * of the password and that code. Both are sent from ThreadPoolManager threads. The server's
 * replies come back as reqSmsAck and registerAck events on the RxBus, which onComEvent turns into
 * Handler codes 0 to 3 for toasts, the progress bar and closing the screen. A 60-second TimeCount
 * locks the code button after each request. The login view model's observers also set field errors
 * and can close the screen.
 */
package com.lorverex.silence.user.register;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorverex.silence.R;
import com.lorverex.silence.event.AppComEvent;
import com.lorverex.silence.mqtt.NetworkUtils;
import com.lorverex.silence.tcp.TcpService;
import com.lorverex.silence.user.ui.login.LoggedInUserView;
import com.lorverex.silence.user.ui.login.LoginFormState;
import com.lorverex.silence.user.ui.login.LoginResult;
import com.lorverex.silence.user.ui.login.LoginViewModel;
import com.lorverex.silence.user.ui.login.LoginViewModelFactory;
import com.lorverex.silence.utils.MD5Util;
import com.lorverex.silence.utils.ThreadPoolManager;
import com.lorverex.silence.utils.Utils;

import io.github.tortetor.music.RxBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RegisterActivity extends AppCompatActivity{
    /**
     * Supplies form validation state and a result stream; this screen only feeds it the name and
     * password.
     */
    private LoginViewModel loginViewModel;
    EditText accountEditText;
    EditText usernameEditText;
    EditText passwordEditText;
    EditText verificationEditText;
    Button btn_register,btn_get_verification;

    ProgressBar loadingProgressBar;
    /**
     * Cooldown for the verification button, created once in onCreate and reused on each click.
     */
    private TimeCount timeCount;
    /**
     * Assigned near the end of onCreate; the click handlers only read it later, after onCreate has
     * returned.
     */
    TcpService mTcpService;
    /**
     * Connection state sampled once in onCreate and used only for the warning toast.
     */
    boolean connFlag = false;
    Subscription subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);
        loginViewModel = ViewModelProviders.of(this, new LoginViewModelFactory())
                .get(LoginViewModel.class);
        accountEditText = findViewById(R.id.phone);
        usernameEditText = findViewById(R.id.username);
        passwordEditText = findViewById(R.id.password);
        verificationEditText = findViewById(R.id.verification);
        btn_register = findViewById(R.id.btn_register);
        btn_get_verification = findViewById(R.id.btn_get_verification);


        loadingProgressBar = findViewById(R.id.loading);

        loginViewModel.getLoginFormState().observe(this, new Observer<LoginFormState>() {
            @Override
            public void onChanged(@Nullable LoginFormState loginFormState) {
                if (loginFormState == null) {
                    return;
                }
                // Each error is an Android string resource id, resolved with getString.
                if (loginFormState.getUsernameError() != null) {
                    usernameEditText.setError(getString(loginFormState.getUsernameError()));
                }
                if (loginFormState.getPasswordError() != null) {
                    passwordEditText.setError(getString(loginFormState.getPasswordError()));
                }
            }
        });

        loginViewModel.getLoginResult().observe(this, new Observer<LoginResult>() {
            @Override
            public void onChanged(@Nullable LoginResult loginResult) {
                if (loginResult == null) {
                    return;
                }
                // Any non-null result closes the screen with RESULT_OK, whether it carries
                // success, an error, or neither.
                loadingProgressBar.setVisibility(View.GONE);
                if (loginResult.getError() != null) {
                    showLoginFailed(loginResult.getError());
                }
                if (loginResult.getSuccess() != null) {
                    updateUiWithUser(loginResult.getSuccess());
                }
                setResult(Activity.RESULT_OK);

                finish();
            }
        });

        TextWatcher afterTextChangedListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // ignore
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ignore
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit to either field, so validation always sees both current
                // values; the phone and code fields are not watched.
                loginViewModel.loginDataChanged(usernameEditText.getText().toString(),
                        passwordEditText.getText().toString());
            }
        };
        usernameEditText.addTextChangedListener(afterTextChangedListener);
        passwordEditText.addTextChangedListener(afterTextChangedListener);
        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the password keyboard acts like the register button; returning false
                // lets the keyboard's default handling continue.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btn_register.performClick();
                }
                return false;
            }
        });

        // 60,000 ms in total with a tick every 1,000 ms, giving about sixty one-second countdown
        // steps.
        timeCount = new TimeCount(60000, 1000);
        btn_get_verification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = accountEditText.getText().toString();
                // Utils.isPhoneNumber decides what counts as a valid number; on failure nothing is
                // sent and the cooldown does not start.
                if(account == null || !Utils.isPhoneNumber(account)){
                    Toast.makeText(getApplicationContext(), "请输入合法的电话号码", Toast.LENGTH_LONG).show();
                    return;
                }
                // The send runs off the main thread with the account as it was at click time.
                ThreadPoolManager.getInstance().execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                JSONObject request = new JSONObject();
                                request.put("cmd", "reqSms");
                                request.put("phone", account);
                                mTcpService.tcpSend(JSON.toJSONString(request));
                            }
                        }
                );

                // The cooldown starts right after queuing the request, without waiting for
                // reqSmsAck, so it runs even if the server refuses.
                timeCount.start();
            }
        });

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String account = accountEditText.getText().toString();
                final String password = passwordEditText.getText().toString();
                final String name = usernameEditText.getText().toString();
                final String verification = verificationEditText.getText().toString();
                // Checks run in the order phone, password, name, code; the first failure shows its
                // toast and stops, so each click reports only one problem.
                if(account == null || !Utils.isPhoneNumber(account)){
                    Toast.makeText(getApplicationContext(), "请输入合法的电话号码", Toast.LENGTH_LONG).show();
                    return;
                }
                if(password == null || password.isEmpty()){
                    Toast.makeText(getApplicationContext(), "请输入密码", Toast.LENGTH_LONG).show();
                    return;
                }
                if(name == null || name.isEmpty()){
                    Toast.makeText(getApplicationContext(), "请输入用户名", Toast.LENGTH_LONG).show();
                    return;
                }
                if(verification == null || verification.isEmpty()){
                    Toast.makeText(getApplicationContext(), "请输入收到的验证码", Toast.LENGTH_LONG).show();
                    return;
                }
                // Only password and code are trimmed; the account has passed the phone check and
                // the name is sent exactly as typed.
                final String regPassword = password.trim();
                final String regVerify = verification.trim();

                // The progress bar stays visible until message 2 or 3 hides it or a login result
                // arrives.
                loadingProgressBar.setVisibility(View.VISIBLE);
                ThreadPoolManager.getInstance().execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                JSONObject reg_obj = new JSONObject();
                                reg_obj.put("cmd", "register");
                                reg_obj.put("phone", account);
                                // The server receives the MD5 digest of the trimmed password,
                                // never the typed text.
                                reg_obj.put("password", MD5Util.MD5(regPassword));
                                reg_obj.put("smscode", regVerify);
                                reg_obj.put("name",name);
                                mTcpService.tcpSend(JSON.toJSONString(reg_obj));
                            }
                        }
                );
            }
        });

        mTcpService = NetworkUtils.getInstance().getTcpService();
        connFlag = mTcpService.isConnect();
        if(!connFlag){
            Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
        }
        // Subscribed last, after mTcpService is set.
        subscribeEvents();

    }

    void subscribeEvents(){
        // Bus objects are moved to the main thread; objects other than AppComEvent are dropped.
        subscription = RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> {
                    if (o instanceof AppComEvent) {
                        onComEvent((AppComEvent) o);
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    void onComEvent(AppComEvent event){
        // The screen's own reqSmsAck, posted once registered, carries no server answer.
        if("reqSmsAck".equals(event.com) && event.object != null){
            JSONObject ack = (JSONObject)event.object;
            // Any result other than "ok", including a missing one, is reported as failure code 1.
            if("ok".equals(ack.getString("result"))){
                mHandler.sendEmptyMessage(0);
            }else{
                mHandler.sendEmptyMessage(1);
            }

        }else if("registerAck".equals(event.com)){
            // The registerAck payload is cast to a JSONObject; its error text is kept only for the
            // failure path.
            JSONObject ack = (JSONObject)event.object;
            String result = ack.getString("result");
            String errStr = ack.getString("error");
            if("ok".equals(result)){
                mHandler.sendEmptyMessage(2);
            }else{
                // Stored before the message is queued, so the handler reads this error when it
                // shows message 3.
                registerError = errStr;
                mHandler.sendEmptyMessage(3);
            }
        }
    }


    /**
     * The toast joins the welcome string resource with the user's display name.
     */
    private void updateUiWithUser(LoggedInUserView model) {
        String welcome = getString(R.string.welcome) + model.getDisplayName();
        Toast.makeText(getApplicationContext(), welcome, Toast.LENGTH_LONG).show();
    }

    /**
     * errorString is a string resource id, passed straight to Toast.
     */
    private void showLoginFailed(@StringRes Integer errorString) {
        Toast.makeText(getApplicationContext(), errorString, Toast.LENGTH_SHORT).show();
    }

    String registerError = "";
    /**
     * Runs on the thread that created the activity; codes 0 and 1 report the code request, 2 and 3
     * the registration.
     */
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage (Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(getApplicationContext(), "已发送验证码成功!" , Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    Toast.makeText(getApplicationContext(), "失败，操作太频繁!" , Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    loadingProgressBar.setVisibility(View.INVISIBLE);
                    Toast.makeText(getApplicationContext(),"注册成功!",Toast.LENGTH_LONG).show();
                    // Posted on the shared bus before finish, so every subscriber receives a
                    // reqSmsAck whose object is null.
                    RxBus.getInstance().post(new AppComEvent("reqSmsAck", null));
                    finish();
                    break;
                case 3:
                    loadingProgressBar.setVisibility(View.INVISIBLE);
                    Toast.makeText(getApplicationContext(), "注册失败:" + registerError , Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Countdown for the code button: each tick disables it and shows the seconds left, and the end
     * re-enables it with its retry label and normal background.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            btn_get_verification.setText("重新获取验证码");
            btn_get_verification.setClickable(true);
            btn_get_verification.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_verify));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            btn_get_verification.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_verify_w));
            // Clickability is turned off on each tick rather than at start, so the button is
            // disabled from the first tick on.
            btn_get_verification.setClickable(false);
            // Integer division truncates; for example, 45,300 ms left shows "(45) ".
            btn_get_verification.setText("(" + millisUntilFinished / 1000 + ") ");
        }
    }

    @Override
    protected void onDestroy() {
        // Ends bus delivery so later events no longer reach onComEvent.
        subscription.unsubscribe();
        // Cancelling stops further onTick or onFinish calls from touching views of the destroyed
        // activity.
        timeCount.cancel();
        super.onDestroy();
    }

}
