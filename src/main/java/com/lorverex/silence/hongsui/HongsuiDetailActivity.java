/*
 * Builds a per-position analysis screen from values handed over in the Intent: eight room
 * selections, two comma-separated lists of nine numbers, orientation text, and an image with scale
 * and rotation. onCreate names the rooms, then getKoKhiat rates each of the nine positions from
 * its pair of numbers and the current year, filling simAnalyseArr, detailAnalyseArr and
 * kitHiongArr. These arrays, roomArr, POS_ARR and the two number lists share one index per
 * position. The results feed the text views, the labels drawn on EightPointView, the yearly notes
 * from getLiuNi and getLiuNiSingle for last, this and next year, and the summary from setAnalyse.
 * A dialog saves the scroll view as an image, and storage permission is requested at the end of
 * onCreate.
 */
package com.lorverex.silence.hongsui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorverex.silence.R;
import com.lorverex.silence.utils.ShareTo;
import com.lorverex.silence.widget.EightPointView;

import java.io.IOException;
import java.util.Calendar;

public class HongsuiDetailActivity extends AppCompatActivity {
    String orienText;
    String kokhiatText;
    TextView tv_analyse0, tv_analyse01;
    TextView tv_analyse1, tv_year_pre;
    TextView tv_analyse2, tv_year_cur;
    TextView tv_analyse3, tv_year_next;
    TextView tv_analyse4, tv_save;

    Context mContext;
    SharedPreferences spInfo;

    /**
     * Room name per position; it stays null where no room was chosen. Index 8 is never filled
     * because only eight selections are read, so that position is always reported under its
     * POS_ARR label.
     */
    String[] roomArr = {null, null, null, null, null, null, null, null, null};
    final int REQUEST_CODE_STORAGE = 0;
    /**
     * Position labels in the same index order as roomArr and the two number lists.
     */
    final String[] POS_ARR = {"西北", "正北", "东北", "西方", "东方", "西南", "南方", "东南", "中间"};

    /**
     * Static, so all instances share these arrays and each onCreate overwrites them in place.
     */
    static private int[] tseTransList={6,1,8,7,3,2,9,4,5}; //坐山飞星，由intent传入的tseListStr覆盖
    static private int[] hiangTransList={6,1,8,7,3,2,9,4,5}; //面向飞星，由intent传入的hiangListStr覆盖

    /**
     * Short and long verdict texts per position, filled by getKoKhiat.
     */
    String[] simAnalyseArr=new String[]{null, null, null, null, null, null, null, null, null};
    String[] detailAnalyseArr=new String[]{null, null, null, null, null, null, null, null, null};
    /**
     * getKoKhiat sets each entry to -2, -1, 0, 1, 2 or 3, and setAnalyse reads them.
     */
    int[] kitHiongArr = new int[]{0,0,0,0,0,0,0,0,0}; //保存吉凶值

    //外部传入的变量信息
    int dir24;
    int kiam;

    //统计流年用的变量
    int dua_un;
    /**
     * Both are set in onCreate before any call to getKoKhiat or getLiuNiSingle, which read dua_un.
     */
    int gr_year;
    ShareTo shareTo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hongsui_detail);
        mContext = this;
        Intent intent = getIntent();
        String uriStr = intent.getStringExtra("uri");
        Uri imageUri = Uri.parse(uriStr);
        float scale = intent.getFloatExtra("scale", 0.0f);
        float rotation = intent.getFloatExtra("rotation", 0.0f);
        dir24 = intent.getIntExtra("dir24", 0);
        kiam = intent.getIntExtra("kiam", 0);
        String[] selectArr = new String[]{null, null, null, null, null, null, null, null};
        selectArr[0] = intent.getStringExtra("sel0");
        selectArr[1] = intent.getStringExtra("sel1");
        selectArr[2] = intent.getStringExtra("sel2");
        selectArr[3] = intent.getStringExtra("sel3");
        selectArr[4] = intent.getStringExtra("sel4");
        selectArr[5] = intent.getStringExtra("sel5");
        selectArr[6] = intent.getStringExtra("sel6");
        selectArr[7] = intent.getStringExtra("sel7");
        orienText = intent.getStringExtra("orienText");
        kokhiatText = intent.getStringExtra("kokhiatText");

        String tseListStr = intent.getStringExtra("tseListStr");
        String hiangListStr = intent.getStringExtra("hiangListStr");
        Log.i("AppRegister", "tseListStr: "+tseListStr+"  hiangListStr: "+hiangListStr);
        // Precondition: both extras are present and hold at least nine comma-separated integers;
        // otherwise split or parseInt throws and the activity fails to start.
        String[] tseStrArr=tseListStr.split(",");
        String[] hiangStrArr=hiangListStr.split(",");
        for(int i=0;i<9;i++){
            tseTransList[i]=Integer.parseInt(tseStrArr[i]);
            hiangTransList[i]=Integer.parseInt(hiangStrArr[i]);
        }

        //去掉选择，统计各房名数目
        int count;
        // Entries equal to "选择" leave their position null. A repeated name gets the count of
        // earlier equal entries appended, so 卧室, 卧室, 卧室 become 卧室, 卧室1, 卧室2. All eight sel extras
        // must be non-null for equals to work.
        for (int i = 0; i < 8; i++) {
            if ("选择".equals(selectArr[i])) {
                continue;
            }
            count = 0;
            for (int j = 0; j < i; j++) {
                if (selectArr[i].equals(selectArr[j])) {
                    count++;
                }
            }
            if (count == 0) {
                roomArr[i] = selectArr[i];
            } else {
                roomArr[i] = selectArr[i]+count;
            }
        }

        tv_analyse0 = findViewById(R.id.tv_analyse0);
        tv_analyse01 = findViewById(R.id.tv_analyse01);
        tv_analyse1 = findViewById(R.id.tv_analyse1);
        tv_analyse2 = findViewById(R.id.tv_analyse2);
        tv_analyse3 = findViewById(R.id.tv_analyse3);
        tv_analyse4 = findViewById(R.id.tv_analyse4);
        tv_year_pre = findViewById(R.id.tv_year_pre);
        tv_year_cur = findViewById(R.id.tv_year_cur);
        tv_year_next = findViewById(R.id.tv_year_next);
        tv_save = findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSaveDialog();
            }
        });
        View back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        EightPointView imageView = findViewById(R.id.eightPointView);
        Bitmap bitmap = null;
        Matrix matrix = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
            matrix = new Matrix();
            matrix.postScale(scale, scale); // 长和宽放大缩小的比例
            // Rotation is applied after scaling; createBitmap applies both with filtering and
            // sizes the result to the transformed image.
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            imageView.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "图片读取失败", Toast.LENGTH_LONG).show();
        }

        Calendar calendar = Calendar.getInstance();
        gr_year = calendar.get(Calendar.YEAR);
        // Integer division in steps of 20 years; for example 2024 gives (2024 - 1864) / 20 = 8.
        dua_un = (gr_year - 1864) / 20;
        // Only eight labels, one for each of the eight outer points passed to EightPointView.
        String[] roomDescripArr = new String[]{null, null, null, null, null, null, null, null};
        // Must run before the loops below, because they read simAnalyseArr, detailAnalyseArr and
        // kitHiongArr.
        getKoKhiat(0, roomArr[0], tseTransList[0], hiangTransList[0]);
        getKoKhiat(1, roomArr[1], tseTransList[1], hiangTransList[1]);
        getKoKhiat(2, roomArr[2], tseTransList[2], hiangTransList[2]);
        getKoKhiat(3, roomArr[3], tseTransList[3], hiangTransList[3]);
        getKoKhiat(4, roomArr[4], tseTransList[4], hiangTransList[4]);
        getKoKhiat(5, roomArr[5], tseTransList[5], hiangTransList[5]);
        getKoKhiat(6, roomArr[6], tseTransList[6], hiangTransList[6]);
        getKoKhiat(7, roomArr[7], tseTransList[7], hiangTransList[7]);
        getKoKhiat(8, roomArr[8], tseTransList[8], hiangTransList[8]);
        for (int i = 0; i < 8; i++) {
            if (roomArr[i] != null) {
                roomDescripArr[i] = roomArr[i] + " " + simAnalyseArr[i];
            }
        }
        imageView.setAnalyse(roomDescripArr[0], roomDescripArr[1], roomDescripArr[2],roomDescripArr[3],roomDescripArr[4],roomDescripArr[5],roomDescripArr[6],roomDescripArr[7]);

        //起始分析坐向
        String sitFacText = "坐向:" + orienText + " " + kokhiatText;
        // Named rooms are appended to the orientation text. Unnamed positions, the center
        // included, go to the second view under their POS_ARR label.
        String detailAnalyse = "";
        for (int i = 0; i < 9; i++) {
            if (roomArr[i] != null) {
                sitFacText = sitFacText + "\n\n" + roomArr[i] + ":" + detailAnalyseArr[i];
            } else {
                detailAnalyse = detailAnalyse + POS_ARR[i] + ":" + detailAnalyseArr[i] + "\n\n";
            }
        }
        tv_analyse0.setText(sitFacText);
        tv_analyse01.setText(detailAnalyse);

        // Each year gets its own number layout, but all three are rated against the same dua_un,
        // which is taken from the current year.
        int[] arr_pre = getLiuNi(gr_year - 1);
        tv_analyse1.setText(getLiuNiSingle(arr_pre));
        tv_year_pre.setText((gr_year - 1) + "年分析:");
        int[] arr_cur = getLiuNi(gr_year);
        tv_analyse2.setText(getLiuNiSingle(arr_cur));
        tv_year_cur.setText(gr_year + "年分析:");
        int[] arr_next = getLiuNi(gr_year + 1);
        tv_analyse3.setText(getLiuNiSingle(arr_next));
        tv_year_next.setText((gr_year + 1) + "年分析:");

        setAnalyse();
        // Called last in onCreate; the user's answer arrives later in onRequestPermissionsResult.
        checkRequestPermissions();
    }

    public void setSaveDialog(){
        AlertDialog.Builder savePicDialog = new AlertDialog.Builder(mContext);
        savePicDialog.setTitle("以图片形式保存到相册");
        savePicDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which){
                takeScreenShot();
            }
        });
        savePicDialog.create().show();
    }

    /**
     * Always returns true. The ShareTo helper is created on first use and reused, and it does the
     * capture, compression and saving.
     */
    private boolean takeScreenShot(){
        if(shareTo == null){
            shareTo = new ShareTo(mContext, "护益人生");
        }

        ScrollView sv_ver = findViewById(R.id.sv_ver);
        Bitmap bitmap = shareTo.getBitmapByView(sv_ver);
        bitmap = ShareTo.compressImage(bitmap);
        shareTo.savePic(this, bitmap, "/测试");
        return true;
    }

    void checkRequestPermissions() {
        // A stored flag skips the check once permission has been recorded. Below API 23 nothing is
        // requested or stored, so the check repeats on every visit.
        spInfo = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        boolean storePermission = spInfo.getBoolean("storePermission", false);
        if (!storePermission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Both permissions are asked for in one request, and the answer comes back
                    // under REQUEST_CODE_STORAGE.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE);
                } else {
                    SharedPreferences.Editor edit = spInfo.edit();
                    edit.putBoolean("storePermission", true);
                    edit.commit();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_STORAGE:
                // 请求被取消时结果数组为空
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // Needs both results granted; a partial grant still shows the denial toast.
                    // Storing the flag lets later checkRequestPermissions calls skip the system
                    // check.
                    SharedPreferences.Editor edit = spInfo.edit();
                    edit.putBoolean("storePermission", true);
                    edit.commit();
                } else {
                    Toast.makeText(getApplicationContext(), "存储权限被拒绝", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    void setAnalyse() {
        String analyseStr = "";
        // Loops over all nine positions, including the center, which is named from POS_ARR.
        for (int i = 0; i < kitHiongArr.length; i++) {
            String str = roomArr[i];
            // 卫生间不用分析吉凶
            if (str != null && str.contains("卫生间")) {
                continue;
            }
            if (str == null) {
                str = POS_ARR[i];
            }
            // Only ranks 3, 2 and -2 produce a line; 1, 0 and -1 are left out, so the text may be
            // empty.
            if (kitHiongArr[i] == 3) {
                analyseStr = analyseStr + str + "最旺,多在此位置活动;\n";
            } else if (kitHiongArr[i] == 2) {
                analyseStr = analyseStr + str + "次旺,放置摆件催旺之;\n";
            } else if (kitHiongArr[i] == -2) {
                analyseStr = analyseStr + str + "不利,减少在此位置活动,放置相应摆件转换磁场;\n";
            }
        }
        tv_analyse4.setText(analyseStr);
    }

    private static final int[] BASE_STAR_LIST = new int[]{6, 1, 8, 7, 3, 2, 9, 4, 5};

    int[] getLiuNi(int inYear) {
        // The initial values are all overwritten in the loop.
        int[] resArr = new int[]{6, 1, 8, 7, 3, 2, 9, 4, 5};
        // For years from 1901 on, the remainder is 0..8, so offset is -4..4 and a single wrap
        // below keeps each number in 1..9. Example: 2024 gives 123 % 9 = 6 and offset 9 - 6 - 5 =
        // -2, so base 6 becomes 4 and base 1 becomes -1 + 9 = 8.
        int offset = ((9 - (inYear - 1901) % 9) - 5);
        int star;
        for (int i = 0; i < 9; i++) {
            star = (BASE_STAR_LIST[i] + offset);
            if (star > 9) {
                star = star - 9;
            }
            if (star < 1) {
                star = star + 9;
            }
            resArr[i] = star;
        }
        return resArr;
    }

    String getLiuNiSingle(int resArr[]) {
        String resLi = "流年";
        // With dua_un 8 (year 2024): zhi is 9, second is 8, third is 10 - 9 = 1 and fourth is 11 -
        // 9 = 2. zhi itself is not wrapped, so it stays within 1..9 only while dua_un is at most
        // 8.
        int zhi = dua_un + 1;
        int second = dua_un;
        if (second == 0) {
            second = 9;
        }
        int third = zhi + 1;
        if (third > 9) {
            third = third - 9;
        }
        int fourth = zhi + 2;
        if (fourth > 9) {
            fourth = fourth - 9;
        }

        for (int i = 0; i < roomArr.length; i++) {
            if (roomArr[i] == null) {
                continue;
            }
            // Bathrooms are rated the other way round: a number among the four favoured ones gives
            // "一般", and any other number gives "吉利".
            if (roomArr[i].contains("卫生间")) {
                if (resArr[i] == zhi || resArr[i] == third || resArr[i] == second || resArr[i] == fourth) {
                    resLi = resLi + roomArr[i] + "一般;";
                } else {
                    resLi = resLi + roomArr[i] + "吉利;";
                }
                continue;
            }

            // Checked first, so 5 and 2 are flagged even when they equal zhi, third, second or
            // fourth. With zhi 9, fourth is 2, so for these rooms it never reaches its own branch.
            if(resArr[i]==5 || resArr[i]==2){
                resLi = resLi + roomArr[i] + "不利,可放置金属摆件化解;";
            }

            else if (resArr[i] == zhi) {
                resLi = resLi + roomArr[i] + "最旺;";
            } else if (resArr[i] == third) {
                resLi = resLi + roomArr[i] + "次旺;";
            } else if (resArr[i] == second || resArr[i] == fourth) {
                resLi = resLi + roomArr[i] + "吉利;";
            } else {
                resLi = resLi + roomArr[i] + "一般;";
            }
        }
        return resLi;
    }

    /**
     * Rates one position from its tse and hiang numbers and writes kitHiongArr, simAnalyseArr and
     * detailAnalyseArr at that index; room may be null.
     */
    private void getKoKhiat(int index, String room, int tse, int hiang) {
        String detail = "";
        int kiaHiongIndex = 0;
        int next, third, fourth;
        // These are the same four numbers as in getLiuNiSingle under other names: next here is
        // third there, third here is fourth there, and fourth here is dua_un with 0 turned into 9.
        // Example with dua_un 8: num_zhi 9, next 1, third 2, fourth 8.
        int num_zhi = dua_un + 1;
        int dua = dua_un;
        if (dua_un == 0) {
            dua = 9;
        }
        next = num_zhi + 1;
        if (next > 9) {
            next = next - 9;
        }
        third = num_zhi + 2;
        if (third > 9) {
            third = third - 9;
        }
        fourth = dua;
        // Rules are tried in order and the first match wins. The 2/5 pair is caught before the
        // general 5 rule, and any 5 blocks every favourable rank below.
        if ((tse == 1 && hiang == 6) || (tse == 6 && hiang == 1)) {
            detail = detail + "吉利方位，家里有学生居住可金榜题名,大人升职加薪";
            kiaHiongIndex = 2;
        } else if ((tse == 2 && hiang == 5) || (tse == 5 && hiang == 2)) {
            detail = detail + "不宜居住，可放置金属摆件化解;";
            kiaHiongIndex = -2;
        } else if ((tse == 3 && hiang == 7) || (tse == 7 && hiang == 3)) {
            detail = detail + "一般方位，居住的人需防盗防诈骗;";
            kiaHiongIndex = -1;
        } else if (tse == 5 || hiang == 5) {
            detail = detail + "一般方位;";
            kiaHiongIndex = -1;
        } else if (tse == num_zhi && hiang == num_zhi) {
            detail = detail + "最旺方位，财运亨通;";
            kiaHiongIndex = 3;
        } else if (((tse == num_zhi || tse == next || tse == third || tse == fourth)
                && (hiang == num_zhi || hiang == next || hiang == third || hiang == fourth))) {
            if (tse == fourth || hiang == fourth) {
                detail = detail + "较旺方位,适宜居住;";
                kiaHiongIndex = 1;
            } else {
                detail = detail + "次旺方位，适宜居住;";
                kiaHiongIndex = 2;
            }
        }
        // detail is still the initial empty literal only when no rule matched, and in that case
        // the rank also stays 0.
        if (detail == "") {
            detail = detail + "位置一般;";
        }
        kitHiongArr[index] = kiaHiongIndex;

        // Bathrooms get the short verdict the other way round: a rank of 0 or below reads "吉利",
        // and a positive rank reads "一般".
        if (room != null && room.contains("卫生间")) {
            if (kiaHiongIndex <= 0) {
                simAnalyseArr[index] = "吉利";
            } else {
                simAnalyseArr[index] = "一般";
            }
        } else {
            if (kiaHiongIndex == 0) {
                simAnalyseArr[index] = "一般";
            } else if (kiaHiongIndex == -2) {
                simAnalyseArr[index] = "不宜";
            } else if (kiaHiongIndex == -1) {
                simAnalyseArr[index] = "较差";
            } else if (kiaHiongIndex == 3) {
                simAnalyseArr[index] = "最旺";
            } else if (kiaHiongIndex == 2) {
                simAnalyseArr[index] = "次旺";
            } else if (kiaHiongIndex == 1) {
                simAnalyseArr[index] = "吉利";
            }
        }

        // Empty positions and rooms whose name contains "卧" keep the full rule text. Bathrooms and
        // other rooms get a short text chosen from the rank.
        if (room == null) {
            detailAnalyseArr[index] = detail;
            return;
        } else if (room.contains("卫生间")) {
            if (kiaHiongIndex <= 0) {
                detailAnalyseArr[index] = "位于衰气方，有利的布局";
                return;
            } else {
                detailAnalyseArr[index] = "位置一般";
                return;
            }
        } else if (room.contains("卧")) {
            detailAnalyseArr[index] = detail;
            return;
        } else {
            if (kiaHiongIndex == 0) {
                detailAnalyseArr[index] = "位置一般";
            } else if (kiaHiongIndex < 0) {
                detailAnalyseArr[index] = "位置欠佳";
            } else {
                detailAnalyseArr[index] = "吉利方位";
            }
        }
    }
}
