/*
 * Hub screen whose buttons open the chakra, book-store (read or copy mode), hypnosis and
 * add-friend screens. On creation it shows today's copy count, the level and today's quiet
 * minutes, read from the bookCopy and chakra SharedPreferences files. Daily totals appear only
 * when their stored day number equals the current day counted in UTC+8. It also carries
 * storage-permission handling that records a grant as a flag in the userInfo preferences, so the
 * checks are skipped once that flag is set.
 */
package com.lorverex.silence.tsingsiu;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lorverex.silence.R;
import com.lorverex.silence.addfriend.AddFriendActivity;
import com.lorverex.silence.bookstore.BookStoreActivity;
import com.lorverex.silence.chakra.ChakraActivity;
import com.lorverex.silence.hypnosis.HypnosisActivity;

import java.util.Arrays;
import java.util.Date;

public class TsingsiuActivity extends AppCompatActivity {

    Context mContext;
    SharedPreferences spUserInfo;

    /**
     * These fields carry ButterKnife annotations, but onCreate assigns each of them itself with
     * findViewById.
     */
    @BindView(R.id.btn_music)
    RelativeLayout btnMusic;
    @BindView(R.id.btn_copy)
    RelativeLayout btnCopy;
    @BindView(R.id.btn_read)
    RelativeLayout btnRead;
    @BindView(R.id.btn_chakra)
    RelativeLayout btnChakra;
    @BindView(R.id.btn_hypnosis)
    RelativeLayout btnHypnosis;
    @BindView(R.id.btn_add)
    ImageView btn_add;

    @BindView(R.id.tv_copyking_sum)
    TextView tv_copyking_sum;

    @BindView(R.id.tv_lv)
    TextView tv_lv;
    @BindView(R.id.tv_jingsiu_sum)
    TextView tv_jingsiu_sum;

    ImageView back;


    /**
     * Holds 0, the same request code checkRequestPermissions passes to requestPermissions and
     * onRequestPermissionsResult matches as case 0.
     */
    final int REQUEST_CODE_STORAGE  = 0;

    SharedPreferences spInfo;
    /**
     * Set once all-files access is reported refused; checkRequestPermissions then skips the
     * settings page and falls back to the runtime permission request.
     */
    boolean isRefuse = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tsingsiu);
        mContext = this;
        // Views are looked up directly, so the layout must contain every id used here, or the
        // listener setup below throws a NullPointerException.
        back = findViewById(R.id.back);
        btnMusic = findViewById(R.id.btn_music);
        btnCopy = findViewById(R.id.btn_copy);
        btnRead = findViewById(R.id.btn_read);
        btnChakra = findViewById(R.id.btn_chakra);
        btnHypnosis = findViewById(R.id.btn_hypnosis);
        btn_add = findViewById(R.id.btn_add);
        tv_copyking_sum = findViewById(R.id.tv_copyking_sum);
        tv_lv = findViewById(R.id.tv_lv);
        tv_jingsiu_sum = findViewById(R.id.tv_jingsiu_sum);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        //获取sharedPreferences数据
         spUserInfo = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // The music and chakra buttons both open ChakraActivity; the read and copy buttons open
        // the same store and differ only in the mode extra.
        btnMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ChakraActivity.class);
                startActivity(intent);
            }
        });
        btnRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BookStoreActivity.class);
                intent.putExtra("mode", BookStoreActivity.MODE_READ);
                startActivity(intent);
            }
        });
        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BookStoreActivity.class);
                intent.putExtra("mode", BookStoreActivity.MODE_COPY);
                startActivity(intent);
            }
        });
        btnChakra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ChakraActivity.class);
                startActivity(intent);
            }
        });
        btnHypnosis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, HypnosisActivity.class);
                startActivity(intent);
            }
        });
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AddFriendActivity.class);
                startActivity(intent);
            }
        });

        // displayState runs only here, so the counters show the values stored at the time the
        // screen was created.
        displayState();
        // Logs every app-specific external files directory, one entry per storage volume.
        String rootPath = Arrays.toString(mContext.getExternalFilesDirs(""));
        Log.i("hypnosis","folderPath:" + rootPath);

    }

    //检测存储权限是否获取
    void checkRequestPermissions(){
        // Once a grant has been recorded, the storePermission flag skips every check; below API 23
        // storage permissions are granted at install, so nothing is asked.
        spInfo = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        boolean storePermission = spInfo.getBoolean("storePermission", false);
        if(!storePermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When both permissions are already held, only the flag is written; commit stores it
            // synchronously.
            if (ContextCompat.checkSelfPermission(TsingsiuActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(TsingsiuActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if(!storePermission){
                    SharedPreferences.Editor editor = spInfo.edit();
                    editor.putBoolean("storePermission", true);
                    editor.commit();
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !isRefuse) {//如果是android 11
                if (!Environment.isExternalStorageManager()) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 1024);
                }
            } else {
                // Older versions, or API 30+ after a recorded refusal, request both permissions at
                // runtime under code 0.
                ActivityCompat.requestPermissions(TsingsiuActivity.this, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        0);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {

        switch (requestCode) {

            case 0:

                // A cancelled request can deliver an empty grantResults, so the length is checked
                // before indexing; both read and write must be granted. spInfo was loaded by
                // checkRequestPermissions before the request went out.
                if (grantResults.length >= 2
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    SharedPreferences.Editor editor = spInfo.edit();
                    editor.putBoolean("storePermission", true);
                    editor.commit();
                } else {
                    Toast.makeText(getApplicationContext(), "存储权限被拒绝", Toast.LENGTH_LONG).show();
                }
                break;
            case 1024:
                // Records whether all-files access is now held; a refusal sets isRefuse, so the
                // next check uses the runtime request instead.
                if (Environment.isExternalStorageManager()) {
                    isRefuse = false;
                } else {
                    isRefuse = true;
                    Toast.makeText(getApplicationContext(), "存储权限被拒绝R", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    /**
     * Daily counts are stored together with a day number; they are shown only when that number
     * equals today's, otherwise the layout's default text stays. The level is shown whatever the
     * day.
     */
    void displayState(){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("bookCopy",Context.MODE_PRIVATE);
        int todayTotal = sharedPreferences.getInt("todayTotal", 0);
        long todayDays = sharedPreferences.getLong("todayDays", 0);

        //今天第几天
        long currentTime = new Date().getTime() + 8*3600*1000;
        // Adding 8 h (28,800,000 ms) before dividing by 86,400,000 ms gives whole days since the
        // epoch in UTC+8, so the day turns at local midnight there; 16:00 UTC on day 0 plus 8 h
        // reaches 86,400,000 and counts as day 1.
        long curDays = currentTime/(24*3600*1000);
        if(todayDays == curDays) {
            tv_copyking_sum.setText("今日抄书:" + todayTotal + "字");
        }

        int lv = sharedPreferences.getInt("siusin",0);
        tv_lv.setText("LV " +lv);


        SharedPreferences chakraPreferences = mContext.getSharedPreferences("chakra",Context.MODE_PRIVATE);
        int chakraSecondSum = chakraPreferences.getInt("chakraSecondSum", 0);
        long chakraDays = chakraPreferences.getLong("todayDays", 0);

        if(chakraDays == curDays) {
            // chakraSecondSum holds seconds; integer division floors to whole minutes, so 125 s
            // shows as 2.
            tv_jingsiu_sum.setText("今日静静:" + chakraSecondSum/60 + "分钟");
        }


    }
}
