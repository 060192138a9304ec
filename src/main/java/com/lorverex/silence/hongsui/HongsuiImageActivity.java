/*
 * Shows an image from the launching intent, scaled and rotated, and lets the user assign a room
 * type to each of eight positions around it. On request it builds two nine-cell star charts from
 * the intent's 24-step direction, its kiam value and the current year. initHianKhong fills the
 * charts, and the summary methods and the per-cell getKoKhiat read them to fill three text views
 * and the EightPointView labels. The more button runs a paid flow as a chain of mHandler messages:
 * membership check, order id, prepay data, the WeChat SDK pay call, then an RxBus result event
 * that opens HongsuiDetailActivity, registering a membership first if one was bought. The charts,
 * sels, gOrderId, price and gWhich are shared fields that these steps fill in this order.
 */
package com.lorverex.silence.hongsui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorverex.silence.R;
import com.lorverex.silence.event.AppComEvent;
import com.lorverex.silence.mqtt.NetworkUtils;
import com.lorverex.silence.preferences.Preferences;
import com.lorverex.silence.user.ui.login.LoginActivity;
import com.lorverex.silence.utils.MyConfig;
import com.lorverex.silence.utils.Utils;
import com.lorverex.silence.widget.EightPointView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.othershe.dutil.DUtil;
import com.othershe.dutil.callback.UploadCallback;

import io.github.tortetor.music.RxBus;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HongsuiImageActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Labels shared by all eight spinners. Position 0 is the placeholder for no room chosen, and
     * sels values index straight into this array, so spinner positions and these entries must stay
     * in the same order.
     */
    private static String[] RoomArray = {"选择","主卧","次卧","厨房","书房","卫生间"};
    EightPointView eightPointView;
    String uriStr;
    float scale;
    float  rotation;
    /**
     * Direction step from the intent, expected in 0..23, because both it and dir24+12 index
     * 24-entry tables.
     */
    int dir24;
    /**
     * Passed to isReplace: 0 skips replacement, 1 compares with the previous step, and any other
     * value compares with the next step.
     */
    int kiam;
    String orienText;
    /**
     * Built by btn_next and forwarded to the detail screen; null until the first analysis.
     */
    String kokhiatText;
    LinearLayout ll_analyse;
    TextView tv_analyse0;
    TextView tv_analyse1;
    TextView tv_analyse2;
    Button btn_next;
    Button btn_more;
    Context mContext;

    /**
     * Base nine-cell order. getSunFly(5) reproduces it, and getUanPuaNIndex searches it to turn a
     * star value back into a cell position.
     */
    private static final int[] unBaseStarList = {1,8,3,4,9,2,7,6,5};
    /**
     * 24 entries, read at the index from getUanPuaNIndex when isReplace says the star is swapped.
     */
    private static final int[] replaceTshe = {2,1,1,7,7,9,1,2,2,6,6,6,7,9,9,2,2,1,9,7,7,6,6,6};
    /**
     * One flag per direction step: isReplace compares neighbouring flags, and isSunFly picks
     * forward flight for 1 and reverse flight for 0.
     */
    private static final int[] yinyang = {1,0,0,0,1,1,1,0,0,0,1,1,1,0,0,0,1,1,1,0,0,0,1,1};
   /**
    * Static, so the last computed charts are shared by every instance of this activity; setTsePuaN
    * and setHiangPuaN replace them whole.
    */
   private static int[] tseNowStarList = {1,8,3,4,9,2,7,6,5};
    private static int[] hiangNowStarList = {1,8,3,4,9,2,7,6,5};
    /**
     * Charts reordered into spinner order by coorTrans and sent by startDetailActivity; they keep
     * the base order until btn_next has run.
     */
    private static int[] tseTransList = {1,8,3,4,9,2,7,6,5};
    private static int[] hiangTransList = {1,8,3,4,9,2,7,6,5};
    /**
     * Flight direction of each chart, kept so getHokim can choose between its two texts.
     */
    boolean tse_sunFlag = true;
    boolean hiang_sunFlag = true;

    int gr_year;
    int dua_un;
    /**
     * Chart cells (0..7) of the seat and facing directions, set by initHianKhong as the direction
     * divided by 3 and read by both summary methods.
     */
    int tse_star_idx=0;
    int hiang_star_idx=0;
    int[] unNowStarList;
    private IWXAPI api;
    Subscription subscription;
    Spinner spinner0,spinner1,spinner2,spinner3,spinner4,spinner5,spinner6,spinner7;
    /**
     * Nine per-cell results indexed like POS_ARR (0..7 spinners, 8 centre), filled by the
     * four-argument getKoKhiat.
     */
    String[] simAnalyseArr = {null,null,null,null,null,null,null,null,null};
    String[] detailAnalyseArr = {null,null,null,null,null,null,null,null,null};

    /**
     * The raw uri extra is kept in uriStr so it can be forwarded unchanged to the detail screen
     * along with scale and rotation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hongsui_image);
        mContext = this;
        Intent intent = getIntent();
        Uri imageUri = Uri.parse(uriStr=intent.getStringExtra("uri"));

        scale= intent.getFloatExtra("scale",0);
        rotation= intent.getFloatExtra("rotation",0);
        dir24 = intent.getIntExtra("dir24",0);
        kiam = intent.getIntExtra("kiam",0);
        orienText =  intent.getStringExtra("orienText");
        findViewById(R.id.back).setOnClickListener(this);
        ll_analyse = findViewById(R.id.ll_analyse);
        eightPointView = findViewById(R.id.eightPointView);
        btn_next = findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);
        btn_more = findViewById(R.id.btn_more);
        btn_more.setOnClickListener(this);

        tv_analyse0 = findViewById(R.id.tv_analyse0);
        tv_analyse1 = findViewById(R.id.tv_analyse1);
        tv_analyse2 = findViewById(R.id.tv_analyse2);

        try {
            // Loads the full image, then makes a copy scaled by the same factor on both axes and
            // rotated by rotation degrees; the filter flag smooths the resampling. Only
            // IOException is caught, and it ends in a toast with no image set.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale); //长和宽放大缩小的比例
            matrix.postRotate(rotation);
            Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            eightPointView.setImageBitmap(resizeBmp);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "图片读取失败", Toast.LENGTH_LONG).show();
        }

        spinner0 = findViewById(R.id.spinner0);
        spinner1 = findViewById(R.id.spinner1);
        spinner2 = findViewById(R.id.spinner2);
        spinner3 = findViewById(R.id.spinner3);
        spinner4 = findViewById(R.id.spinner4);
        spinner5 = findViewById(R.id.spinner5);
        spinner6 = findViewById(R.id.spinner6);
        spinner7 = findViewById(R.id.spinner7);
        //静态adapter
        ArrayAdapter adapter = new ArrayAdapter<String>(this,R.layout.spinner_row_red,RoomArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //设置适配器：
        spinner0.setAdapter(adapter);
        spinner1.setAdapter(adapter);
        spinner2.setAdapter(adapter);
        spinner3.setAdapter(adapter);
        spinner4.setAdapter(adapter);
        spinner5.setAdapter(adapter);
        spinner6.setAdapter(adapter);
        spinner7.setAdapter(adapter);

        // dua_un counts whole 20-year blocks since 1864 by integer division: 2024 gives
        // (2024-1864)/20 = 8, and the methods below use dua_un+1 = 9 as the current period star.
        gr_year = Calendar.getInstance().get(Calendar.YEAR);
        dua_un = (gr_year-1864)/20;
        // Subscribes on every creation; onDestroy releases the subscription.
        subscribeEvents();

    }

    /**
     * Adds star5-5 to each value of the base order and wraps into 1..9, so index 8 always ends up
     * holding star5. For star5 = 7 the offset is 2 and the result is {3,1,5,6,2,4,9,8,7}.
     */
    private int[] getSunFly(int star5){
        int[] ret = {1,8,3,4,9,2,7,6,5};
        int offset = star5 - 5;
        for(int i = 0; i < ret.length; i++){
            ret[i] = ret[i] + offset;
            if(ret[i] > 9)ret[i] -= 9;
            if(ret[i] < 1)ret[i] += 9;
        }
        return ret;
    }
    /**
     * Reads the star in the direction's cell and returns its base-order position times 3 plus the
     * step within the cell. With chart {5,3,7,8,4,6,2,1,9} and step 4: cell 1 holds 3, 3 sits at
     * base position 2, and 4%3 = 1, so the result is 7. A star of 5 returns the step unchanged.
     */
    private int  getUanPuaNIndex(int[] flyRetArr, int idx0_23){
        int retIdx = 0;
        int starIdx = idx0_23%3;
        int star = flyRetArr[idx0_23/3];
        if(star == 5)return idx0_23;
        for(int i = 0; i < 9; i++){
            if(unBaseStarList[i] == star){
                retIdx = i*3+starIdx;
                break;
            }
        }
        return retIdx;
    }
    /**
     * The first step of a cell with kiam 1, or the last step with kiam 2, is always replaced.
     * Otherwise the neighbouring step, wrapping 0 and 23, is compared. Step 4 with kiam 1 checks
     * step 3: flags 1 and 0 differ, so it returns true. With kiam 2 it checks step 5: both flags
     * are 1, so it returns false.
     */
    private boolean isReplace(int idx0_23,int kiam){
        if(idx0_23%3 == 0 && kiam ==1
                || idx0_23%3 == 2 && kiam ==2)
            return true;
        int replaceIdx = (kiam==1)? (
                idx0_23==0?23:idx0_23-1):(idx0_23==23?0:idx0_23+1);
        if(yinyang[idx0_23] != yinyang[replaceIdx])
            return true;
        else
            return false;

    }
    /**
     * Places star5 and the next eight lower values in the cell order 8,7,6,1,4,0,5,2,3, adding 9
     * to anything below 1. getAntiFly(7) gives {2,4,9,8,3,1,5,6,7}; index 8 again equals star5.
     */
    private int[] getAntiFly(int star5){
        int[] ret = {1,8,3,4,9,2,7,6,5};
        ret[8]=star5;
        ret[7]=star5-1;
        ret[6]=star5-2;
        ret[1]=star5-3;
        ret[4]=star5-4;
        ret[0]=star5-5;
        ret[5]=star5-6;
        ret[2]=star5-7;
        ret[3]=star5-8;
        for(int i = 0; i < ret.length ; i++){
            if(ret[i]<1)
                ret[i] = ret[i] +9;
        }
        return ret;
    }

    private boolean isSunFly(int idx0_23){
        boolean ret = true;
        if(yinyang[idx0_23]== 1){
            ret = true;
        }
        else{
            ret = false;
        }
        return ret;
    }

    /**
     * Builds both charts from the current period chart. For 2024 with dir24 = 4 and kiam 0, the
     * period chart is {5,3,7,8,4,6,2,1,9}. Seat cell 1 holds 3, which maps to step 7 with flag 0,
     * so the seat chart is getAntiFly(3) = {7,9,5,4,8,6,1,2,3}. Facing step 16 is in cell 5, which
     * holds 6; that maps to step 22 with flag 1, so the facing chart is getSunFly(6) =
     * {2,9,4,5,1,3,8,7,6}.
     */
    void initHianKhong(){
        int replaceTsePuaN = -1;
        int replaceHiangPuaN = -1;
        int hiangdir24 ;
        int v_tse_star_idx;
        int v_hiang_star_idx;

        int idx0_23 = dir24;
        int tseZuo24 = idx0_23;
        int hiangZuo24 = idx0_23;
        int tsePuaN=5;
        int hiangPuaN=5;
        //算排向
        //0.获取当前元运飞星
        int replaceIdx = kiam;
        // Only cells 0..7 of this chart are read below, since a step divided by 3 is at most 7.
        unNowStarList = getSunFly(dua_un+1);
        //1.判断坐山: 1)先取坐山飞星; 2)若不是5 则判断是否替
        tse_star_idx = v_tse_star_idx = tseZuo24/3;
        // When the seat cell holds 5 there is no mapping or replacement: tsePuaN stays 5, and
        // idx0_23 stays the seat step, which isSunFly then reads.
        if(unNowStarList[v_tse_star_idx]!=5) {
            idx0_23 = getUanPuaNIndex(unNowStarList, tseZuo24);
            // isReplace tests the original step, while replaceTshe is read at the mapped index
            // from getUanPuaNIndex.
            if (replaceIdx!=0 && isReplace(tseZuo24, replaceIdx)) {
                replaceTsePuaN = replaceTshe[idx0_23];//查替星表找替星
            }
            if(replaceTsePuaN!=-1)
                tsePuaN = replaceTsePuaN;
            else
                tsePuaN = unNowStarList[tse_star_idx];
        }
        //判断方向是顺飞还是逆飞
        tse_sunFlag = isSunFly(idx0_23);
        setTsePuaN(tse_sunFlag,tsePuaN);
        //2算向首
        hiangdir24 = hiangZuo24+12;
        if(hiangdir24>=24)
            hiangdir24=hiangdir24-24;

        //1.判断向首 1)先取向首飞星; 2)若不是5 则判断是否替;
        hiang_star_idx = v_hiang_star_idx = hiangdir24/3;
        // Reset so that a 5 in the facing cell makes isSunFly read the facing step instead of the
        // seat's mapped index.
        idx0_23 = hiangdir24;
        if(unNowStarList[v_hiang_star_idx]!=5) {
            idx0_23 = getUanPuaNIndex(unNowStarList, hiangdir24);
            if (replaceIdx!=0 && isReplace(hiangdir24, replaceIdx)) {
                replaceHiangPuaN = replaceTshe[idx0_23];//查替星表找替星
            }
            if(replaceHiangPuaN!=-1)
                hiangPuaN= replaceHiangPuaN;
            else
                hiangPuaN = unNowStarList[v_hiang_star_idx];
        }
        //判断方向是顺飞还是逆飞
        hiang_sunFlag = isSunFly(idx0_23);
        setHiangPuaN(hiang_sunFlag,hiangPuaN);
    }

    /**
     * Forward or reverse flight from puaN; the resulting chart is stored in the shared static
     * field.
     */
    private void setTsePuaN(boolean isSunFly, int puaN){
        if(isSunFly)
            tseNowStarList = getSunFly(puaN);
        else
            tseNowStarList = getAntiFly(puaN);
    }

    private void setHiangPuaN(boolean isSunFly, int puaN){
        if(isSunFly)
            hiangNowStarList = getSunFly(puaN);
        else
            hiangNowStarList = getAntiFly(puaN);
    }

    /**
     * Both flight methods put their input at index 8, so these tests are true exactly when the
     * chart was flown from 5; the flight flag then decides which text is appended.
     */
    private String getHokim(){
        String ret="";
        if(tseNowStarList[8]==5){
            if(tse_sunFlag) ret+="坐山伏吟;";
            else ret += "坐山反吟;";
        }
        if(hiangNowStarList[8]==5){
            if(hiang_sunFlag) ret+="向首伏吟;";
            else ret += "向首反吟;";
        }
        return ret;
    }
    /**
     * Compares the period star with both charts at the seat cell and at the facing cell. The
     * else-if chain reports only the first match in this order and returns an empty string when
     * none match, so a seat match wins even if the facing cells also hold the period star.
     */
    private String getFourSituation(){
        String ret="";
        int dua_un_star = dua_un+1;
        int tseStar0_zuo = tseNowStarList[tse_star_idx];
        int hiangStar0_zuo = hiangNowStarList[tse_star_idx];
        int tseStar0_xiang = tseNowStarList[hiang_star_idx];
        int hiangStar0_xiang = hiangNowStarList[hiang_star_idx];

        if((dua_un_star == tseStar0_zuo)&&(dua_un_star == hiangStar0_zuo)){
            ret+="双星到坐(财难进);";
        }
        else if((dua_un_star == tseStar0_xiang)&&(dua_un_star == hiangStar0_xiang)){
            ret+="双星到向(最旺财,不利人丁);";
        }
        else if((dua_un_star == tseStar0_zuo)&&(dua_un_star == hiangStar0_xiang)){
            ret+="旺山旺向;";
        }
        else if((dua_un_star == hiangStar0_zuo)&&(dua_un_star == tseStar0_xiang)){
            ret+="上山下水(宜前高后低);";
        }
        return ret;
    }
    /**
     * Unlike getFourSituation, each test is independent, so several texts can be appended; each
     * pair matches in either chart order.
     */
    private String getKoKhiat(){
        String ret = "";
        int tseStar0_zuo =tseNowStarList[tse_star_idx];
        int hiangStar0_zuo = hiangNowStarList[tse_star_idx];
        int tseStar0_xiang =tseNowStarList[hiang_star_idx];
        int hiangStar0_xiang = hiangNowStarList[hiang_star_idx];

        if(((tseStar0_xiang ==1)&&(hiangStar0_xiang ==6))||((tseStar0_xiang ==6)&&(hiangStar0_xiang ==1)))
            ret+="向首一六同宫,定出官职;";
        if(((tseStar0_zuo ==1)&&(hiangStar0_zuo ==6))||((tseStar0_zuo ==6)&&(hiangStar0_zuo ==1)))
            ret+="坐山一六同宫;定出官职;";

        if(((tseStar0_xiang ==2)&&(hiangStar0_xiang ==5))||((tseStar0_xiang ==5)&&(hiangStar0_xiang ==2)))
            ret+="向首二五交加;伤亡疾病;";
        if(((tseStar0_zuo==2)&&(hiangStar0_zuo==5))||((tseStar0_zuo==5)&&(hiangStar0_zuo==2)))
            ret+="坐山二五交加;伤亡疾病;";

        if(((tseStar0_xiang ==3)&&(hiangStar0_xiang ==7))||((tseStar0_xiang ==7)&&(hiangStar0_xiang ==3)))
            ret+="向首三七叠临,遇盗受骗;";
        if(((tseStar0_zuo ==3)&&(hiangStar0_zuo ==7))||((tseStar0_zuo ==7)&&(hiangStar0_zuo ==3)))
            ret+="坐山三七叠临,遇盗受骗;";

        return ret;
    }

    /**
     * Rates one cell from its two star values. It writes a short label into simAnalyseArr[idx] and
     * a longer hint into detailAnalyseArr[idx]. The first matching branch sets typeIdx, which
     * ranges from -2 to 3.
     */
    private void getKoKhiat(int idx,int sels,int v_tse,int v_hiang){
        String ret="";
        int typeIdx = 0;
        // 当运星及其后两运星、上一运星
        int dua_un_star = dua_un+1;
        int dua_un_prev = dua_un;
        if(dua_un==0) dua_un_prev =9;
        int dua_una = dua_un_star+1;
        if(dua_una>9) dua_una=dua_una-9;
        int dua_unb = dua_un_star+2;
        if(dua_unb>9) dua_unb=dua_unb-9;


        if(((v_tse==1)&&(v_hiang==6))||((v_tse==6)&&(v_hiang==1))){
            ret = ret+"吉利方位，家里有学生居住可金榜题名,大人升职加薪";
            typeIdx = 2;
        }
        else if(((v_tse ==2)&&(v_hiang ==5))||((v_tse ==5)&&(v_hiang ==2))) {
            ret = ret + "不宜居住，可放置金属摆件化解;";
            typeIdx = -2;
        }
        else if(((v_tse ==3)&&(v_hiang == 7))||((v_tse ==7)&&(v_hiang ==3))) {
            ret=ret+"一般方位，居住的人需防盗防诈骗;";
            typeIdx = -1;
        }
        else if(((v_tse ==5)||(v_hiang ==5))){
            ret=ret+"一般方位;";
            typeIdx = -1;
        }
        else if(((dua_un_star==v_tse)&&(dua_un_star==v_hiang))){
            ret=ret+"最旺方位，财运亨通;";
            typeIdx = 3;
        }
        else if(((v_tse !=dua_un_star)&&(v_tse !=dua_una)&&(v_tse !=dua_unb)&&(v_tse !=dua_un_prev))||
                ((v_hiang !=dua_un_star)&&(v_hiang !=dua_una)&&(v_hiang !=dua_unb)&&(v_hiang !=dua_un_prev))){
            typeIdx = 0;
        }
        else if((v_tse !=dua_un_prev)&&(v_hiang !=dua_un_prev)){
            ret=ret+"次旺方位，适宜居住;";
            typeIdx = 2;
        }
        else {
            ret=ret+"较旺方位,适宜居住;";
            typeIdx = 1;
        }
        // Only the typeIdx 0 branch leaves ret unchanged, so that case gets the default text.
        if(ret=="")
            ret+="位置一般;";
        // sels must be a valid RoomArray position; the centre call passes 0, the placeholder.
        String rmStr = RoomArray[sels];
        if((rmStr!= null)&& rmStr.contains("卫生间")){
            // The bathroom entry inverts the rating: any typeIdx of 0 or below gives the
            // favourable label.
            if(typeIdx<=0)
                simAnalyseArr[idx]="吉利";
            else simAnalyseArr[idx]="一般";
        }
        else{
            if(typeIdx==0)
                simAnalyseArr[idx]="一般";
            else if(typeIdx==-2)
                simAnalyseArr[idx]="不宜";
            else if(typeIdx==-1)
                simAnalyseArr[idx]="较差";
            else if(typeIdx==3)
                simAnalyseArr[idx]="最旺";
            else if(typeIdx==2)
                simAnalyseArr[idx]="次旺";
            else if(typeIdx==1)
                simAnalyseArr[idx]="吉利";
        }

        String hint ="";
        if("卫生间".equals(rmStr)){
            if(typeIdx<=0){
                hint="位于衰气方,有利的布局";
            }
            else hint="位置一般";
        }
        else if("选择".equals(rmStr)){
            hint=ret;
        }
        else if(rmStr.contains("卧")) {
            hint=ret;
        }
        else {
            if (typeIdx == 0) hint = "位置一般";
            else if(typeIdx<0) hint="位置欠佳";
            else
                hint="吉利方位";
        }
        detailAnalyseArr[idx]= hint;//分析
    }

    /**
     * Requests an order id by form upload. On a SUCCESS result it stores the id in gOrderId, and
     * message 0 makes mHandler request prepay data with that id and the chosen price; any other
     * result stops here without a message.
     */
    public void getOrderId(){
        DUtil.initFormUpload()
                .url("http://" + MyConfig.httpHost("203.0.113.10") + "/hyrsServer/smart/getOrderId") // 上传地址
                .addParam("openid","1")
                .bytesUploadBuild()
                .upload(new UploadCallback() {
                    @Override
                    public void onStart() {
                        //开始
                    }

                    @Override
                    public void onProgress(long total, long fileTotal, float progress) {
                        //进度
                    }

                    @Override
                    public void onFinish(String s) {
                        JSONObject jo = JSON.parseObject(s);
                        if(jo == null){
                            Toast.makeText(mContext,"return:" + jo, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String str0 = jo.getString("result");
                        Long orderid;
                        if("SUCCESS".equals(str0)){
                            orderid = jo.getLong("orderid");

                            gOrderId = String.valueOf(orderid);

                            // Hands the next step to mHandler, so it runs on the looper the
                            // activity was created on.
                            mHandler.sendEmptyMessage(0);
                        }
                    }

                    @Override
                    public void onError(String s) {
                        //失败
                        if (s.contains("Failed to connect")) {
                            s = "连接网络错误";
                        }
                        Toast.makeText(mContext,s, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends the order id, price and user account to get the fields for a WeChat SDK pay request.
     * On code SUCCESS with a data object, that object goes to openWxPay. The upload is
     * asynchronous, so the return value carries no outcome and is always false.
     */
    public boolean getPrePayId(String orderId,double priceIn){
        DUtil.initFormUpload()
                .url("http://" + MyConfig.httpHost("203.0.113.10") + "/hyrsServer/smart/gowechatpay") // 上传地址
                .addParam("orderId",orderId)
                .addParam("price",""+priceIn)
                .addParam("userid",""+Preferences.getUserAccount())
                .addParam("tradetype", "APP")
                .addParam("paytype", "WECHAT_PAY")
                .addParam("goods", "nameTest")
                .bytesUploadBuild()
                .upload(new UploadCallback() {
                    @Override
                    public void onStart() {
                        //开始
                    }

                    @Override
                    public void onProgress(long total, long fileTotal, float progress) {
                        //进度
                    }

                    @Override
                    public void onFinish(String s) {
                        JSONObject jo = JSON.parseObject(s);
                        if(jo == null){
                            Toast.makeText(mContext,"return:" + jo, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String s0 = jo.getString("code");
                        JSONObject json;
                        if ("SUCCESS".equals(s0)) {
                            json = jo.getJSONObject("data");
                            if(json==null)
                                return;
                            openWxPay(json);
                        }
                    }

                    @Override
                    public void onError(String s) {
                        //失败
                        if (s.contains("Failed to connect")) {
                            s = "连接网络错误";
                        }
                        Toast.makeText(mContext,s, Toast.LENGTH_SHORT).show();
                    }
                });
        return false;
    }

    /**
     * Registers the app with the WeChat SDK, then copies the server's signed fields into a PayReq.
     * extData carries gOrderId so that the later wxpay event in subscribeEvents can be matched to
     * this order. If the client app is not installed, only a toast appears.
     */
    void openWxPay(JSONObject json){
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (api.isWXAppInstalled()) {
            PayReq request = new PayReq();
            request.appId = json.getString("appid");
            request.partnerId = json.getString("partnerid");
            request.prepayId = json.getString("prepayid");
            request.packageValue = json.getString("package");
            request.nonceStr = json.getString("noncestr");
            request.timeStamp = json.getString("timestamp");
            request.sign = json.getString("sign");
            request.extData = gOrderId;
            Log.i("AppRegister", "result: " + api.sendReq(request));
        }
        else{
            Toast.makeText(this,"未安装微信，请安装微信支付",Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Reorders a chart into spinner order: ret[i] is the cell that btn_next rates for spinner i,
     * so ret[0] is chart cell 7, ret[1] is cell 0, and the centre cell 8 stays last. The mapping
     * must agree with the getKoKhiat calls in onClick and with POS_ARR.
     */
    int[] coorTrans(int[] idxs){
        int[] ret = {0,0,0,0,0,0,0,0,0};
        ret[0] = idxs[7];
        ret[1] = idxs[0];
        ret[2] = idxs[1];
        ret[3] = idxs[6];
        ret[4] = idxs[2];
        ret[5] = idxs[5];
        ret[6] = idxs[4];
        ret[7] = idxs[3];
        ret[8] = idxs[8];
        return ret;
    }

    /**
     * Joins each reordered chart with commas, keeping a trailing comma; the base order becomes
     * "1,8,3,4,9,2,7,6,5,". It relies on btn_next having filled sels, kokhiatText and the trans
     * lists. Before that, every room label is the placeholder and kokhiatText is null.
     */
    void startDetailActivity(){
        String tse = "";
        String hiang = "";
        for(int i = 0; i < tseTransList.length ; i++){
            tse= tse+tseTransList[i]+",";
            hiang = hiang + hiangTransList[i]+",";
        }
        Intent intent = new Intent();
        intent.setClass(mContext,HongsuiDetailActivity.class);
        intent.putExtra("uri", uriStr);
        intent.putExtra("rotation", rotation);
        intent.putExtra("scale", scale);
        intent.putExtra("dir24", dir24);
        intent.putExtra("kiam", kiam);

        intent.putExtra("sel0", RoomArray[sels[0]]);
        intent.putExtra("sel1", RoomArray[sels[1]]);
        intent.putExtra("sel2", RoomArray[sels[2]]);
        intent.putExtra("sel3", RoomArray[sels[3]]);
        intent.putExtra("sel4", RoomArray[sels[4]]);
        intent.putExtra("sel5", RoomArray[sels[5]]);
        intent.putExtra("sel6", RoomArray[sels[6]]);
        intent.putExtra("sel7", RoomArray[sels[7]]);


        intent.putExtra("orienText", orienText);
        intent.putExtra("kokhiatText", kokhiatText);
        intent.putExtra("tseListStr", tse);
        intent.putExtra("hiangListStr", hiang);
        startActivity(intent);
    }
    /**
     * Target of message 0: uses the order id from getOrderId and the price picked in
     * setMenuDialog.
     */
    void getPrePayId(){
        getPrePayId(gOrderId,price);
    }

    /**
     * Runs the pay flow as numbered steps: 200 checks membership, 100 requests an order id, 0
     * requests prepay data, and 300 opens the detail screen. Built without a looper argument, it
     * posts to the looper of the thread that creates the activity.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    getPrePayId();
                    break;
                case 100:
                    getOrderId();
                    break ;
                case 200:{
                    Date today = new Date();
                    // Membership counts only when a VIP type is stored and today is strictly after
                    // the start and strictly before the end; otherwise the pay menu opens.
                    if(Preferences.getVipType() == null || (!today.before(Preferences.getVipEnd()) || !today.after(Preferences.getVipStart()))){
                        setMenuDialog();
                    }
                    else{
                        startDetailActivity();
                    }
                    break;
                }
                case 300:
                    startDetailActivity();
                    break;
            }
        }
    };

   /**
    * Direction names indexed like spinners 0..7, with the centre at 8; detail text for positions
    * without a room uses these names.
    */
   final String[] POS_ARR = {"西北","正北", "东北","西方","东方","西南", "南方","东南","中间"};

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.btn_more:
                // Blocks repeat taps for 1.5 seconds, so one press cannot start several flows.
                btn_more.setClickable(false);
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        btn_more.setClickable(true);
                    }
                }, 1500);
                if(Preferences.getLoginedFlag()==false){
                    setNotLoginDialog();
                }
                else{
                    mHandler.sendEmptyMessage(200);
                }
                break;
            case R.id.btn_next:
                String simAnalyseStr = "";
                String detailAnalyseStr0 = "";
                String detailAnalyseStr1 = "";
                sels[0] = spinner0.getSelectedItemPosition();
                sels[1] = spinner1.getSelectedItemPosition();
                sels[2] = spinner2.getSelectedItemPosition();
                sels[3] = spinner3.getSelectedItemPosition();
                sels[4] = spinner4.getSelectedItemPosition();
                sels[5] = spinner5.getSelectedItemPosition();
                sels[6] = spinner6.getSelectedItemPosition();
                sels[7] = spinner7.getSelectedItemPosition();
                // Refuses to analyse while every spinner still shows the placeholder.
                if((sels[0]==0)&&(sels[1]==0)&&(sels[2]==0)&&(sels[3]==0)&(sels[4]==0)&
                        (sels[5]==0)&(sels[6]==0)&(sels[7]==0)){
                    Toast.makeText(getApplicationContext(), "请先选择具体位置的房间", Toast.LENGTH_LONG).show();
                    break;
                }

                ll_analyse.setVisibility(View.VISIBLE);
                // Must run first: the summaries and cell ratings below read the charts and the
                // star indices it sets.
                initHianKhong();

                simAnalyseStr= getHokim()+" ";
                simAnalyseStr+= getFourSituation()+" ";

                kokhiatText = simAnalyseStr+getKoKhiat();

                String analyse = orienText+","+kokhiatText;
                tv_analyse0.setText(analyse);

                tseTransList = coorTrans(tseNowStarList);//重新排列坐山飞星
                hiangTransList = coorTrans(hiangNowStarList);//重新排列向首飞星

                // Each call pairs spinner i with the chart cell that coorTrans puts at position i;
                // the last call rates the centre cell with the placeholder room.
                getKoKhiat(0,sels[0], tseNowStarList[7],hiangNowStarList[7]);
                getKoKhiat(1,sels[1], tseNowStarList[0],hiangNowStarList[0]);
                getKoKhiat(2,sels[2], tseNowStarList[1],hiangNowStarList[1]);
                getKoKhiat(3,sels[3], tseNowStarList[6],hiangNowStarList[6]);
                getKoKhiat(4,sels[4], tseNowStarList[2],hiangNowStarList[2]);
                getKoKhiat(5,sels[5], tseNowStarList[5],hiangNowStarList[5]);
                getKoKhiat(6,sels[6], tseNowStarList[4],hiangNowStarList[4]);
                getKoKhiat(7,sels[7], tseNowStarList[3],hiangNowStarList[3]);
                getKoKhiat(8,0, tseNowStarList[8],hiangNowStarList[8]);

                // Positions without a room go to the lower text under their direction name, and
                // assigned ones go to the upper text under their room label; the centre always
                // goes to the lower text.
                for(int i = 0; i < 8;i++){
                        if(sels[i]==0)
                            detailAnalyseStr0+=POS_ARR[i]+":"+detailAnalyseArr[i]+"\n\n";
                        else
                            detailAnalyseStr1+="\n"+RoomArray[sels[i]]+":"+detailAnalyseArr[i]+"\n";
                }
                detailAnalyseStr0+=POS_ARR[8]+":"+detailAnalyseArr[8]+"\n\n";

                tv_analyse1.setText(detailAnalyseStr1);
                tv_analyse2.setText(detailAnalyseStr0);

                // Only positions with a room get a label on the image; the others pass null.
                String[] simShow = {null,null,null,null,null,null,null,null};
               for(int i = 0; i < 8;i++){
                   if(sels[i]!=0)
                       simShow[i] =simAnalyseArr[i];
                }
                eightPointView.setAnalyse(simShow[0],simShow[1],simShow[2],simShow[3],
                                            simShow[4],simShow[5],simShow[6],simShow[7]);

                break;
            default:
                break;
        }
    }

    /**
     * Spinner positions captured by btn_next and read again by startDetailActivity.
     */
    int[] sels={0,0,0,0,0,0,0,0};

    /**
     * Order matches priceArr in setMenuDialog and the gWhich values handled in subscribeEvents.
     */
    String[] MENU_STR = {"购买单次","月会员(会员免费)","年会员(会员免费)"};
    double price = 2.9;
    /**
     * Set by getOrderId and compared with the order id in the wxpay event; null until an order
     * request succeeds.
     */
    String gOrderId = null;
    int gWhich = 0;

    /**
     * Offers three purchases priced from MyConfig; the year price is cast to int for display,
     * dropping any fraction. Picking one stores its price and index, closes the dialog and sends
     * message 100 to request an order. Closing the dialog without a pick starts nothing.
     */
    public void setMenuDialog() {
        final double[] priceArr = {
                MyConfig.HONGSUI_TEST_PRICE,
                MyConfig.VIP_MONTH_PRICE,
                MyConfig.VIP_YEAR_PRICE};
        String[] infoStr = {
                priceArr[0]+"元 "+MENU_STR[0],
                priceArr[1] +"元 "+MENU_STR[1],
                (int)priceArr[2]+"元 "+MENU_STR[2]};
        AlertDialog.Builder builder6 = new AlertDialog.Builder(mContext);
        builder6.setSingleChoiceItems(infoStr, 0,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        price = priceArr[which];
                        gWhich = which;
                        dialog.dismiss();
                        mHandler.sendEmptyMessage(100);
                    }
                }
        );
        builder6.create().show();
    }

    /**
     * Its only button opens LoginActivity for a result with request code 0.
     */
    public void setNotLoginDialog() {
        AlertDialog.Builder builder6 = new AlertDialog.Builder(mContext);
        builder6.setTitle("未登录请先登录系统");
        builder6.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivityForResult(intent, 0);
            }
        });
        builder6.create().show();
    }

    /**
     * After a membership purchase, posts the account and "month" or "year". On SUCCESS it shows a
     * toast, asks NetworkUtils to log in again, then opens the detail screen through message 300.
     */
    public void registerVip(String vipType){
        DUtil.initFormUpload()
                .url("http://" + MyConfig.httpHost("203.0.113.10") + "/hyrsServer/smart/registerVip") // 上传地址
                .addParam("ID",Preferences.getUserAccount())
                .addParam("type", vipType)
                .bytesUploadBuild()
                .upload(new UploadCallback() {
                    @Override
                    public void onStart() {
                        //开始
                    }

                    @Override
                    public void onProgress(long total, long fileTotal, float progress) {
                        //进度
                    }

                    @Override
                    public void onFinish(String s) {
                        JSONObject jo = JSON.parseObject(s);
                        if(jo == null){
                            Toast.makeText(mContext,"return:" + jo, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String s0 = jo.getString("result");
                        if ("SUCCESS".equals(s0)) {
                            Toast.makeText(mContext,"注册会员成功!", Toast.LENGTH_SHORT).show();
                            NetworkUtils.getInstance(mContext).tryLogin();
                            mHandler.sendEmptyMessage(300);
                        }
                    }

                    @Override
                    public void onError(String s) {
                        //失败
                        if (s.contains("Failed to connect")) {
                            s = "连接网络错误";
                        }
                        Toast.makeText(mContext,s, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Releases the RxBus subscription made in onCreate, so pay events stop reaching a finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        subscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * Listens on RxBus, on the main thread, for AppComEvent with com "wxpay", whose object is a
     * JSONObject holding errCode and orderId. A payment counts only when errCode is 0 and orderId
     * equals gOrderId. Then gWhich 0 opens the detail screen at once, while 1 and 2 register a
     * monthly or yearly membership first. In each of these cases the payment is reported through
     * Utils.uploadPayInfo with the stored price.
     */
    void subscribeEvents(){
        subscription = RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>(){
                    @Override public void call(Object event){
                        if(event instanceof AppComEvent){
                            AppComEvent appEvent = (AppComEvent)event;
                            if("wxpay".equals(appEvent.com)){

                                JSONObject paramJO = (JSONObject)appEvent.object;
                                int errCode = paramJO.getInteger("errCode");
                                String orderId = paramJO.getString("orderId");
                                Log.i("AppRegister", "wxpay: code" + errCode+"  orderId:"+orderId);
                                if(errCode == 0&&(gOrderId!=null)&&gOrderId.equals(orderId)){
                                    if(gWhich==0)//购买单次
                                        mHandler.sendEmptyMessage(300);
                                    else if(gWhich==1)//月会员
                                        registerVip("month");
                                    else if(gWhich==2)//年会员
                                        registerVip("year");

                                    Utils.uploadPayInfo(mContext,orderId,price,"honghuiTest","WECHAT_PAY");
                                }
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }
}
