/*
 * Holds several screens as one activity with three nested activity classes, each of which finishes
 * when its back icon is tapped. The outer activity accepts up to 15 characters and masks
 * everything outside the U+4E00–U+9FA5 range. It then looks each character up in the kxzd table
 * opened through FiveElementOpenHelper and shows the characters and their elements on two lines.
 * PhoneChangeNumActivity and PersonalChangeName collect input and forward it to other activities
 * as intent extras. PersonalChangeName keeps the picked sex, date and time in fields until its
 * start button validates them.
 */
package com.lorverex.silence.hongsui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.lorverex.silence.R;
import com.lorverex.silence.utils.FiveElementOpenHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CharacterTestActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate and used for toasts and for the database helper, both of which need
     * a Context.
     */
    Context mContext;
    TextView tv_character, tv_character_five_element;
    EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_character_test);
        mContext = this;
        tv_character = findViewById(R.id.tv_character);
        tv_character_five_element = findViewById(R.id.tv_character_five_element);
        editText = findViewById(R.id.editText);
        ImageView iv_back = findViewById(R.id.back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button btn_check = findViewById(R.id.btn_check);
        btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string = editText.getText().toString();
                // Empty input takes the else branch and shows a prompt. The 15-character limit is
                // checked on the raw text before masking, so any 16 characters are refused,
                // whether Chinese or not.
                if (string != null && string != "" && string.length() != 0) {
                    if (string.length() > 15) {
                        Toast.makeText(mContext, "限制最多15个汉字", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Every character outside U+4E00–U+9FA5 becomes '#'. For example, 'a木' becomes
                    // '#木', and each character is still looked up one at a time.
                    string = string.replaceAll("[^\u4E00-\u9FA5]", "#");
                    handlerEvent(string);
                } else {
                    Toast.makeText(mContext, "请输入中文汉字", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // Looks up the five-element attribute of each character in the kxzd table
    void handlerEvent(String string) {
        FiveElementOpenHelper oh = new FiveElementOpenHelper(mContext);
        SQLiteDatabase db = oh.openDatabase();
        String temp_character = "";
        String temp_element = "";
        // Walks the string one char at a time with substring(i, i + 1). After masking, the string
        // holds only ideographs in that range and '#'.
        for (int i = 0; i < string.length(); i++) {
            String subString = string.substring(i, i + 1);
            Cursor cursor = db.rawQuery("select * from kxzd where character=?", new String[]{subString});
            boolean subEvent = false;
            // Each matching row appends its element plus a space. A character with two rows
            // therefore adds two entries to the element line but only one to the character line.
            while (cursor.moveToNext()) {
                temp_element += cursor.getString(cursor.getColumnIndex("element")) + " ";
                subEvent = true;
            }
            cursor.close();
            // When no row matches, a blank slot is appended instead, so the character still has an
            // entry on the element line.
            if (!subEvent) {
                temp_element += "　 ";
            }
            // Example: for '木#', with one row for 木 and none for '#', the character line is '木 #
            // '. The element line is that row's element, a space, then the blank slot.
            temp_character += subString + " ";
        }
        tv_character.setText(temp_character);
        tv_character_five_element.setText(temp_element);
    }
    /**
     * Shows activity_mian_siang with only a back control attached.
     */
    public static class MianSiangActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_mian_siang);
            ImageView iv_back = findViewById(R.id.back);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }


    /**
     * Phone-number screen. The check button passes the typed text as the "num" extra to
     * NumberPredictActivity, and the test button opens NumberTestActivity with no extra.
     */
    public static class PhoneChangeNumActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_phone_change_num);
            ImageView iv_back = findViewById(R.id.back);
            Button btn_num_test = findViewById(R.id.btn_num_test);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            final EditText editText = findViewById(R.id.editText0);
            // Requests a phone-style keyboard. The only check before forwarding is the empty test
            // below.
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
            final Button btn_check =  findViewById(R.id.btn_check);
            btn_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String string = editText.getText().toString();
                    // isEmpty passes a single space, so whitespace-only text is sent as the num
                    // extra unchanged.
                    if (string.isEmpty()) {
                        Toast.makeText(PhoneChangeNumActivity.this, "输入为空", Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent = new Intent(PhoneChangeNumActivity.this, NumberPredictActivity.class);
                        intent.putExtra("num", string);
                        startActivity(intent);
                    }
                }
            });
            btn_num_test.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PhoneChangeNumActivity.this, NumberTestActivity.class);
                    startActivity(intent);
                }
            });
        }
    }


    /**
     * Collects a name, sex, birth date and hour, then hands them to NameTestDetailActivity as intent
     * extras.
     */
    public static class PersonalChangeName extends AppCompatActivity implements View.OnClickListener{

        TextView tv_date, tv_time;
        Button btn_start;
        EditText et_name;
        RadioGroup radioGroup_sex;

        /**
         * Stays 0 until a radio button is chosen. It becomes 1 for the male button and 2 for any
         * other checked id, and the start button refuses 0.
         */
        int g_sex = 0;
        Context mContext;
        /**
         * lunarMode is only read in the shown code. While it stays false, the date dialog reads
         * and writes the g_ fields and keeps the leap box hidden.
         */
        boolean lunarMode = false;
        boolean lunarLeap = false;
        int lunarYear = 0; //chinese lunar year
        int g_year = 1985;
        int g_month = 9;   //Calendar.Month (start from 0)
        int g_day = 1;
        int lunarMonth;    //chinese lunar month
        int lunarDay;      //chinese lunar day
        int g_hour = 10;
        int g_min = 39;
        /**
         * Both flags start false and are set only by the dialogs' OK buttons. Dismissing a dialog
         * by touching outside it leaves that choice unmade.
         */
        boolean dateSelected = false;
        boolean timeSelected = false;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_personal_change_name);
            mContext = this;
            ImageView iv_back = findViewById(R.id.back);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            findView();
        }

        private void findView() {
            tv_date = findViewById(R.id.tv_date);
            tv_time = findViewById(R.id.tv_time);
            btn_start = findViewById(R.id.btn_start);
            et_name = findViewById(R.id.et_name);
            radioGroup_sex = findViewById(R.id.radioGroup_sex);
            tv_date.setOnClickListener(this);
            tv_time.setOnClickListener(this);
            btn_start.setOnClickListener(this);

            radioGroup_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // A RadioGroup reports -1 when it is cleared, and that value also falls into
                    // the else branch and sets 2.
                    if (checkedId == R.id.radioButton_male) {
                        g_sex = 1;
                    } else {
                        g_sex = 2;
                    }
                }
            });
        }

        /**
         * Returns true when the path already exists or when mkdirs creates it along with any
         * missing parents. Returns false only when creation fails.
         */
        private boolean isFolderExists(String strFolder) {
            File file = new File(strFolder);

            if (!file.exists()) {
                if (file.mkdirs()) {
                    return true;
                } else
                    return false;
            }
            return true;
        }

        /**
         * Saves the ImageView's bitmap as a PNG at external storage + /appsilence + appDir +
         * /dhsy.png. appDir therefore needs its own leading slash: '/qr' yields
         * .../appsilence/qr/dhsy.png. Returns null when storage is not mounted, the folder cannot
         * be made, or the file already exists. After an attempted write, it returns the path even
         * if an exception was caught and printed.
         */
        public String takeShot(Activity activity, String appDir, ImageView iv_fortune) {
            String path = null;
            File bitmapFile;
            String state = Environment.getExternalStorageState();
            // 判断是否有SD卡:
            if(state.equals(Environment.MEDIA_MOUNTED)){
                File sdcardDir = Environment.getExternalStorageDirectory();
                //得到一个路径，内容是sdcard的文件夹路径和名字
                if(sdcardDir != null && isFolderExists(sdcardDir+"/appsilence"+appDir)) {
                    path = sdcardDir.toString()+"/appsilence"+appDir+"/dhsy.png";

                    bitmapFile = new File(path);
                    if (bitmapFile.exists())
                    {
                        Toast.makeText(mContext, "二维码已经下载,请用微信扫码", Toast.LENGTH_LONG).show();
                        return  null;
                    }

                    // The cast requires the ImageView to hold a BitmapDrawable; any other drawable
                    // type throws ClassCastException here.
                    BitmapDrawable bd = (BitmapDrawable) iv_fortune.getDrawable();

                    Bitmap bmp = bd.getBitmap();

                    if (bmp != null) {
                        try {
                            FileOutputStream out = new FileOutputStream(path);
                            Toast.makeText(mContext, "out", Toast.LENGTH_SHORT).show();
                            // PNG is lossless, so the quality argument 100 does not change the
                            // output.
                            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.flush();
                            out.close();
                            Toast.makeText(mContext, "二维码下载成功,请用微信扫码", Toast.LENGTH_LONG).show();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Toast.makeText(mContext, "prePath", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(mContext, "没有找到SDCard!", Toast.LENGTH_LONG).show();
            }
            return path;
        }

        /**
         * Prefills the picker from the lunar or the Gregorian fields. With the defaults it opens
         * on 1 October 1985, because g_month 9 is zero-based.
         */
        private void setDateDialog() {
            LayoutInflater factory = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = factory.inflate(R.layout.datedialog, null);
            final Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            final DatePicker datePicker = view.findViewById(R.id.datepicker);
            Button btn_ok = view.findViewById(R.id.ok);
            final CheckBox leap = view.findViewById(R.id.leap);
            if (lunarMode) {
                datePicker.updateDate(lunarYear, lunarMonth, lunarDay);
                leap.setVisibility(View.VISIBLE);
            } else {
                datePicker.updateDate(g_year, g_month, g_day);
            }
            dialog.show();
            if(leap.isChecked()) {
                lunarLeap = true;
            }

            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picked values go into only one field set, the one matching the mode used
                    // for prefilling. The dialog then closes, the label shows the date, and
                    // dateSelected is set.
                    int year, month, day;
                    year = datePicker.getYear();
                    month = datePicker.getMonth();       //[0-11]
                    day = datePicker.getDayOfMonth();

                    if (lunarMode) {
                        lunarYear = year;
                        lunarMonth = month;
                        lunarDay = day;
                    } else {
                        g_year = year;
                        g_month = month;
                        g_day = day;
                    }

                    dialog.cancel();

                    displayDate(year, month, day);
                    dateSelected = true;
                }
            });

        }

        /**
         * Adds 1 to the zero-based month and pads month and day to two digits. For example, (1985,
         * 8, 1) shows 1985年09月01日.
         */
        private void displayDate(int year, int month, int day) {
            tv_date.setText(""+year+"年"+String.format("%02d", month+1)+"月"+String.format("%02d", day)+"日");
        }

        /**
         * Pads both parts to two digits. For example, (10, 5) shows 10时05分.
         */
        private void displayTime(int hour, int min) {
            tv_time.setText(String.format("%02d", hour) + "时"+String.format("%02d", min)+"分");
        }

        private void setTimeDialog() {
            LayoutInflater factory = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = factory.inflate(R.layout.timedialog, null);

            final Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            final TimePicker timePicker = view.findViewById(R.id.timepicker);
            Button btn_ok = view.findViewById(R.id.ok);
            // The 24-hour view lets g_hour hold 0–23 directly. The picker starts at the stored
            // time, which is 10:39 until the user confirms another.
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(g_hour);
            timePicker.setCurrentMinute(g_min);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    g_hour = timePicker.getCurrentHour();
                    g_min = timePicker.getCurrentMinute();
                    dialog.cancel();
                    displayTime(g_hour, g_min);
                    timeSelected = true;
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Handles the three views registered in findView. Any other id matches no case and
            // does nothing.
            switch (v.getId()) {
                case R.id.tv_date:
                    setDateDialog();
                    break;
                case R.id.tv_time:
                    setTimeDialog();
                    break;
                case R.id.btn_start:
                    String s = et_name.getText().toString();
                    // The name must be 2 to 5 characters long. Checks run in the order name, sex,
                    // date, time, and only the first failure is shown.
                    if (s == "" || s == null || s.length() < 2 || s.length() > 5) {
                        Toast.makeText(mContext, "请输入正确的名字", Toast.LENGTH_SHORT).show();
                    } else if (g_sex == 0) {
                        Toast.makeText(mContext, "请选择性别", Toast.LENGTH_SHORT).show();
                    } else if (!dateSelected) {
                        Toast.makeText(mContext, "请选择日期", Toast.LENGTH_SHORT).show();
                    } else if(!timeSelected) {
                        Toast.makeText(mContext, "请选择时辰", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent();

                        // Only the g_ date fields are sent, with the month still zero-based. The
                        // lunar fields and lunarLeap are not included.
                        intent.setClass(mContext, NameTestDetailActivity.class);
                        intent.putExtra("name", s);
                        // NameTestDetailActivity reads 0 = male, 1 = female
                        intent.putExtra("sex", g_sex - 1);
                        intent.putExtra("year", g_year);
                        intent.putExtra("month", g_month);
                        intent.putExtra("day", g_day);
                        intent.putExtra("hour", g_hour);
                        intent.putExtra("min", g_min);

                        startActivity(intent);
                    }
                break;
            }
        }
    }
}
