/*
 * Builds the detailed report for the number passed in the "num" extra and lets the user save it as
 * an image. processNum runs the steps in a fixed order: the eighty-one-number grade, the star
 * grade from the shared NumberTest singleton, the five-element and yin-yang grade, and the
 * tail-digit grade. Each step stores its grade in a field, and the grades are then blended into
 * one weighted score with a text tier. The tail-digit grade uses isSioSing to test whether two
 * digits fall in neighbouring groups. Saving captures the scroll view through ShareTo, and a
 * helper requests storage permissions and remembers a grant in the "userInfo" preferences.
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
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorverex.silence.R;
import com.lorverex.silence.utils.NumberTest;
import com.lorverex.silence.utils.ShareTo;
import com.lorverex.silence.utils.StringNumPredict;
import com.lorverex.silence.utils.Utils;
import com.lorverex.silence.widget.NumTestView;
import com.lorverex.silence.widget.StatsView;


public class NumberTestDetailActivity extends AppCompatActivity {
    Context mContext;
    TextView tv_number81,tv_analyse2,tv_analyse3,tv_element,tv_grade,tv_analyse4,
            tv_analyse5,tv_analyse6,tv_analyse7;
    NumTestView numTestView;
    StatsView statsView;
    String gNum=null;
    NumberTest numberTest;
    /**
     * Component grades, each filled by one step of processNum and read when the final score is
     * computed.
     */
    int upnumGrade=0,starGrade,eightoneGrade=0,yinyangGrade=0;
    ShareTo shareTo =null;
    final int REQUEST_CODE_STORAGE=0;
    SharedPreferences spInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_test_detail);
        mContext=this;
        Intent intent = getIntent();
        gNum = intent.getStringExtra("num");
        findView();

        processNum(gNum);

    }

    private void findView(){

        tv_analyse2=findViewById(R.id.tv_analyse2);
        tv_analyse3=findViewById(R.id.tv_analyse3);

        tv_number81=findViewById(R.id.tv_number81);
        tv_analyse4=findViewById(R.id.tv_analyse4);
        tv_element=findViewById(R.id.tv_element);
        tv_grade=findViewById(R.id.tv_grade);
        statsView=findViewById(R.id.statsView);

        tv_analyse5=findViewById(R.id.tv_analyse5);
        tv_analyse6=findViewById(R.id.tv_analyse6);
        tv_analyse7=findViewById(R.id.tv_analyse7);

        numTestView=findViewById(R.id.numTestView);
        numTestView.setData(gNum);

        ImageView img_back=findViewById(R.id.back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView textView=findViewById(R.id.tv_save);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSaveDialog();
            }
        });
    }

    void setNum81(long num){
        long mod = num % 80;
        num = mod -1;
        if(num<0) num += 80;
        StringNumPredict numPrd=new StringNumPredict();
        String result = numPrd.numberPredict[(int)num][0];

        // Labels from the table's first column set the grade, from 100 down to 0. A label not
        // listed leaves eightoneGrade at its prior value, which is 0 on first use.
        if("大吉".equals(result)){
            eightoneGrade = 100;
        }else if("中吉".equals(result)){
            eightoneGrade =80;
        }else if("吉多于凶".equals(result)){
            eightoneGrade =70;
        }else if("凶多于吉".equals(result)){
            eightoneGrade =60;
        }else if("凶".equals(result)){
            eightoneGrade =50;
        }else if("大凶".equals(result)){
            eightoneGrade =0;
        }
        tv_number81.setText("吉凶评分:"+eightoneGrade+"分 "+result+" ("+mod+" "+numPrd.numberPredict[(int)num][1]+")");
    }
    void setElement(){
        float[] counts = numberTest.getElements(gNum);
        String[] strWuXing = {"木", "火", "土", "金", "水"};
        String ret = "";
        boolean firstPrint = true;
        String strongElements = "";
        for(int j=0;j<5;j++)
            if(counts[j]>30.) {
                if(firstPrint) {
                    strongElements += strWuXing[j]+" ";
                    firstPrint = false;
                }else{
                    strongElements += strWuXing[j]+" ";
                }
            }
        if(!firstPrint) ret="五行分析:"+strongElements+"较强";
        float yin=0f;
        float yang=0f;
        int i;
        // Even digits count as yin and odd digits as yang.
        for(i=0;i<gNum.length();i++)
        {
            if(Integer.parseInt(gNum.substring(i, i + 1)) % 2 == 0) yin = yin + 1f;
            else yang = yang + 1f;
        }
        float sum = yin + yang;
        float yinPer = yin * 100 / sum;
        float yangPer = yang * 100 / sum;

        // The grade drops 1.5 points per percentage point of imbalance, floored at 0. Example:
        // 13800138000 has 7 even and 4 odd digits, giving 63.64% against 36.36%. That is a gap of
        // 27.27, so 100 - 40.9 truncates to 59.
        yinyangGrade = (int)(100-Math.abs(yinPer-yangPer)*1.5);
        if(yinyangGrade<0) yinyangGrade=0;

        ret += "\n阴阳平衡:"+yinyangGrade+"分 阴"+ Utils.roundHalfUp(yinPer)+"%  阳:"+Utils.roundHalfUp(yangPer)+"%";
        tv_element.setText(ret);
        statsView.setData(counts);
    }
    //是否相生
    private boolean isSioSing(int a,int b){

        int start;
        int end;

        // Digits are placed in five groups: 3 and 8 in 0, 2 and 7 in 1, 0 and 5 in 2, 4 and 9 in
        // 3, and 1 and 6 in 4. Any other value falls into group 4.
        switch(a){
            case 3:
            case 8:
                start=0;
                break;
            case 2:
            case 7:
                start=1;
                break;
            case 0:
            case 5:
                start=2;
                break;
            case 4:
            case 9:
                start=3;
                break;
            case 6:
            case 1:
                start=4;
                break;
            default:
                start=4;
                break;
        }
        switch(b){
            case 3:
            case 8:
                end=0;
                break;
            case 2:
            case 7:
                end=1;
                break;
            case 0:
            case 5:
                end=2;
                break;
            case 4:
            case 9:
                end=3;
                break;
            case 6:
            case 1:
                end=4;
                break;
            default:
                end=4;
                break;
        }
        // Groups count as generating when they are neighbours on a ring of five, so a difference
        // of 4 links groups 0 and 4. Example: 3 and 2 (groups 0, 1) give true, 3 and 0 (groups 0,
        // 2) give false, and 8 and 6 (groups 0, 4) give true.
        int diff=Math.abs(start-end);
        if(diff==1||diff==4)
            return true;
        else
            return false;
    }


    void setUpNum(){
        String result="";
        // Starts above any digit, so the last digit always passes the first comparison.
        int curNum = 0x0a;//x>9的数
        int num;

        int lenth = gNum.length();
        // Walks backwards while each digit is strictly smaller than the one after it. Reaching the
        // fourth-last digit, or the first digit of a shorter number, means the tail is strictly
        // rising and earns 90. Example: an ending of 1234 reaches index length-4 and scores 90,
        // while 1224 stops at the repeated 2.
        for(int i=lenth-1;i>=0;i--){
            num = Integer.parseInt(gNum.substring(i, i+1));
            if(num >= curNum) break;
            curNum = num;
            if(i==0||i==lenth-4) {
                result += "尾号为上升数 ";
                upnumGrade = upnumGrade+90;
                break;
            }
        }
        // Runs only for numbers longer than three digits without a rising tail, grading the last
        // four digits as two pairs. Examples: ending 1324 has both pairs rising for 80. Ending
        // 3324 has a rising last pair and an equal first pair for 70. Ending 3355 earns 90 in the
        // last branch. Ending 1322 earns 60, while 1321 earns 30 with no text.
        if (lenth>3&&upnumGrade==0){
            int fourthLast,thirdLast,secondLast,last;
            //尾号不是上升数时，比较最后两组数
            fourthLast = Integer.parseInt(gNum.substring(lenth-4, lenth-3));
            thirdLast = Integer.parseInt(gNum.substring(lenth-3, lenth-2));
            secondLast = Integer.parseInt(gNum.substring(lenth-2, lenth-1));
            last = Integer.parseInt(gNum.substring(lenth-1, lenth));
            //考虑尾号的两组数都是上升
            if(thirdLast>fourthLast  && last>secondLast){
                result += "两组尾号均为上升数 ";
                upnumGrade=upnumGrade+80;
            }else if(last>secondLast){//最后两位为上升数
                //如果第三第四数相同，则为重复案例，加分
                if(thirdLast==fourthLast){
                    upnumGrade=upnumGrade+70;
                }else
                    upnumGrade=upnumGrade+60;

                result += "两位尾号为上升数 ";
            }else if(thirdLast>fourthLast){
                if(secondLast==last) {
                    upnumGrade=upnumGrade+60;
                    result += "尾号含上升数 ";
                }else
                    upnumGrade=upnumGrade+30;
            }else if(secondLast>fourthLast){
                if(fourthLast==thirdLast  && secondLast==last){
                    upnumGrade=upnumGrade+90;
                    result += "尾号为重叠上升数 ";
                }


            }

        }
        //检查前面的数是否适合后面的数
        if (lenth>1){
            int first,last;
            first = Integer.parseInt(gNum.substring(0, 1));
            last = Integer.parseInt(gNum.substring(lenth-1, lenth));
            // Each generating pair adds 20: first the last two digits, then the first and last
            // digits. These bonuses can push the total past 100, hence the cap below.
            if(isSioSing(Integer.parseInt(gNum.substring(lenth - 2, lenth - 1)),last)){
                result += "尾号相生 ";
                upnumGrade=upnumGrade+20;
            }
            if(isSioSing(first,last)){
                result += "尾数与首位数相生 ";
                upnumGrade=upnumGrade+20;
            }
        }

        if(upnumGrade>100) upnumGrade=100;
        tv_analyse4.setText("尾号评分:"+upnumGrade+"分 "+result);
    }

    void setAnalyse(){
        numberTest.setAnalyse(tv_analyse5,tv_analyse6,tv_analyse7);

    }

    void processNum(String num){
        // The extra must parse as a long, since no NumberFormatException is caught here.
        long alNum=Long.parseLong(num);
        setNum81(alNum);
        numTestView.setData(num);

        numberTest = NumberTest.getInstance();
        // initSinArr reloads the shared singleton with this number and must precede the star and
        // analysis calls, including setAnalyse.
        numberTest.initSinArr(num);

        starGrade = numberTest.getEightStarsGrade();
        String towStarStr = numberTest.getTwoStarsAnalyse();
        tv_analyse2.setText("八星能量:"+ starGrade+"分\n"+towStarStr);

        if(num.length()==11&&"1".equals(num.substring(0,1))){
            String result = numberTest.getTotalAnalyse();
            tv_analyse3.setText("总体分析:"+result);
        }else {
            tv_analyse3.setText("");
        }

        // These steps set yinyangGrade and upnumGrade, so they must finish before the weighted sum
        // below.
        setElement();
        setUpNum();
        setAnalyse();

        float grade = 0f;
        // The weights 0.6, 0.15, 0.1 and 0.15 add to 1, so the score stays within 0..100 when each
        // part does. Example: tail 90, 81-number 80, yin-yang 59 and star 70 give 54 + 12 + 5.9 +
        // 10.5 = 82.4, which falls in the 80-to-90 tier.
        grade+=upnumGrade*0.6;
        grade+=eightoneGrade*0.15;
        grade+=yinyangGrade*0.1;
        grade+=starGrade*0.15;

        String strRes;
        if(grade>=90) strRes="超级靓号";
        else if (grade>=80) strRes = "靓号";
        else if (grade>=60) strRes = "很好";
        else strRes = "一般";
        strRes = Utils.roundHalfUp(grade)+"分 "+strRes;

        tv_grade.setText(strRes);
    }


    /*
   * 保存截图到相册
   * */
    public void setSaveDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("以图片形式保存到相册");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                takeScreenShot();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private boolean takeScreenShot(){
        // ShareTo is created on the first save and reused afterwards.
        if(shareTo==null){
            shareTo = new ShareTo(mContext,"护益人生");
        }

        //获取ScrollView内容的截图并保存
        final ScrollView scrollView=findViewById(R.id.sv_ver);
        Bitmap mBmp = shareTo.getBitmapByView(scrollView);
        mBmp = ShareTo.compressImage(mBmp);
        shareTo.savePic(this, mBmp,"/测试");
        // Always returns true.
        return true;
    }


    void checkRequestPermissions(){
        spInfo = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // A stored true skips the check entirely. The request only applies from API 23, where
        // storage permissions are granted at run time.
        boolean storePermission = spInfo.getBoolean("storePermission",false);
        if(!storePermission&&Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                // Both permissions are already granted, so the flag is saved and later calls skip
                // the check.
                if (!storePermission) {
                    SharedPreferences.Editor editor = spInfo.edit();
                    editor.putBoolean("storePermission", true);
                    editor.commit();
                }
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_CODE_STORAGE);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_STORAGE:
                // grantResults follows the order of the request, so index 0 is read storage and
                // index 1 is write storage. spInfo is assigned by checkRequestPermissions, which
                // issued this request.
                if(grantResults[0]==PackageManager.PERMISSION_GRANTED&&
                        grantResults[1]==PackageManager.PERMISSION_GRANTED) {
                    SharedPreferences.Editor editor = spInfo.edit();
                    editor.putBoolean("storePermission", true);
                    editor.commit();
                }else{
                    Toast.makeText(getApplicationContext(),"权限被拒绝",Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode,
                permissions, grantResults);
    }
}
