/*
 * Runs a character-copying exercise over a text file: the file named by the book extra is read
 * into totalText, split into 104-character pages and shown in the BookWrite view. At each step one
 * of four radio buttons, chosen at random, shows the next character. Checking that button advances
 * curIndex, the session and daily counters and the highlighted position, and loads the next page
 * at a page's end. Finishing the last page raises a completion count kept in the bookCopy
 * preferences and shows a dialog. The daily total lives in the same preferences, is reset when the
 * UTC+8 day changes and is saved on back press.
 */
package com.lorverex.silence.bookcopy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lorverex.silence.R;
import com.lorverex.silence.model.Book;
import com.lorverex.silence.utils.ShopUtils;
import com.lorverex.silence.widget.BookWrite;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BookCopyActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {
    BookWrite bookwrite;
    TextView title;
    TextView tv_page_state;
    TextView tv_this_time;
    TextView tv_today;
    RadioGroup rg;
    Context context;
    /**
     * Index of the last copied character on the current page; -1 means none, so the character to
     * copy next is at curIndex + 1.
     */
    int curIndex = -1;
    /**
     * Characters counted this session, including punctuation stepped over automatically.
     */
    int curNumOfTotal = 0;
    /**
     * Which of the four buttons, 0 to 3, currently shows the next character.
     */
    int rgCurSel = 0;
    /**
     * Characters per page.
     */
    int COUNT_OF_PAGE = 104;
    int totalPage = 1;
    int curPage = 1;

    /**
     * Stays the text when the file cannot be read or is empty.
     */
    String totalText = "我是12，三四";
    String originalText = "";
    SharedPreferences sp;
    int todayTotalNum = 0;
    List<RadioButton> charSels = new ArrayList<>();

    /**
     * Completion count, read from and saved to preferences when the last page is finished, then
     * shown in the dialog.
     */
    int siusin = 0;
    /**
     * Product page opened from the completion dialog's icon.
     */
    String productUrl = "https://item.taobao.com/item.htm?spm=a219t.11817059.0.d4f75841e.97986a1563FZ95&id=594826611572&scm=null&pvid=100_11.139.179.86_119203_6271610022867264928&app_pvid=59590_11.186.101.138_630_1610022867251&ptl=floorId:27796;originalFloorId:27796;pvid:100_11.139.179.86_119203_6271610022867264928;app_pvid:59590_11.186.101.138_630_1610022867251&union_lens=lensId%3AOPT%401610022867%400bba658a_57a7_176dcd7520b_b0b6%4001";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_copy);
        context = this;
        // The book extra supplies both the title and the path of the text file read below.
        Book book = getIntent().getParcelableExtra("book");

        title = findViewById(R.id.title);
        title.setText(book.getDisplayName());
        RadioButton rb0 = findViewById(R.id.radio_button_0);
        RadioButton rb1 = findViewById(R.id.radio_button_1);
        RadioButton rb2 = findViewById(R.id.radio_button_2);
        RadioButton rb3 = findViewById(R.id.radio_button_3);

        charSels.add(rb0);
        charSels.add(rb1);
        charSels.add(rb2);
        charSels.add(rb3);

        tv_page_state = findViewById(R.id.tv_page_state);
        tv_this_time = findViewById(R.id.tv_this_time);
        tv_today = findViewById(R.id.tv_today);

        rg = findViewById(R.id.radioGroup1);

        rg.setOnCheckedChangeListener(this);
        FileInputStream is = null;
        try {
            StringBuffer sb = new StringBuffer();
            is = new FileInputStream(book.getPath());
            byte[] buf = new byte[1024];
            // For an empty file read returns -1, so the loop never runs and the default text
            // stays; files under three bytes fail the mark check because the rest of buf is zero.
            int len = is.read(buf);
            boolean isUTF8 = false;
            // UTF-8 byte order mark
            if ((buf[0] & 0xFF) == 0xEF && (buf[1] & 0xFF) == 0xBB && (buf[2] & 0xFF) == 0xBF) {
                isUTF8 = true;
            }
            // Decoded once at the end: a chunk boundary may fall inside a multi-byte character.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            while (len > 0) {
                bytes.write(buf, 0, len);
                len = is.read(buf);
            }
            // ByteArrayOutputStream.toString() decodes with the platform default charset.
            sb.append(bytes.toString());
            is.close();
            if (sb.length() > 0) {
                if (isUTF8) {
                    // Drops the one character that the byte order mark decodes to.
                    totalText = sb.toString().substring(1);
                } else {
                    totalText = sb.toString();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (totalText.length() > COUNT_OF_PAGE) {
            originalText = totalText.substring(0, COUNT_OF_PAGE);
            // Ceiling division: 250 characters give (250 + 103) / 104 = 3 pages; at exactly 104
            // characters the else branch keeps one page.
            totalPage = (totalText.length() + COUNT_OF_PAGE - 1) / COUNT_OF_PAGE;
        } else {
            originalText = totalText;
        }
        tv_page_state.setText("1/" + totalPage);
        bookwrite = findViewById(R.id.bookwrite);
        bookwrite.setText(originalText);
        rgCurSel = getRandom();
        // With curIndex at -1, the chosen button shows the page's first character.
        freshRadioGroup(curIndex, rgCurSel);
        sp = context.getSharedPreferences("bookCopy", MODE_PRIVATE);
        todayTotalNum = sp.getInt("todayTotal", 0);
        long days = sp.getLong("todayDays", 0);
        // days since epoch in UTC+8
        long nowDays = (new Date().getTime() / (1000L * 3600) + 8) / 24;
        // On a new day the stored total is reset to 0 and the day recorded, so the today counter
        // starts over.
        if (days != nowDays) {
            todayTotalNum = 0;
            SharedPreferences.Editor edit = sp.edit();
            edit.putLong("todayDays", nowDays);
            edit.putInt("todayTotal", 0);
            edit.commit();
        }
        tv_today.setText("今日抄经：" + todayTotalNum + "字");
    }

    /**
     * Rounding random * 3 gives 0 to 3, with 0 and 3 each half as likely as 1 or 2; for example 0
     * comes only from values below 0.5.
     */
    int getRandom() {
        return (int)Math.round(Math.random()*3);
    }

    void freshRadioGroup(int curIndex, int rgCurSel) {
        for (int i = 0; i < 4; i++) {
            if (rgCurSel == i) {
                // Shows the character at curIndex + 1 on the chosen button, with a space shown as
                // * so it can be seen; the other three buttons are blanked.
                String curValue = originalText.substring(curIndex + 1, curIndex + 2);
                if (curValue.equals(" ")) {
                    curValue = "*";
                }
                charSels.get(i).setText(curValue);
            } else {
                charSels.get(i).setText("");
            }
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Taps on any button other than the one showing the next character are ignored.
        if (getClickIndexById(checkedId) != rgCurSel) {
            return;
        }
        curNumOfTotal++;
        // The counter is raised before this check, so once it passes the text length further taps
        // change nothing else.
        if (curNumOfTotal > totalText.length()) {
            return;
        }
        curIndex++;
        tv_this_time.setText("本次抄经：" + curNumOfTotal + "字");
        tv_today.setText("今日抄经：" + (todayTotalNum+curNumOfTotal) +"字");
        // The page is finished once curIndex reaches its last index.
        if (curIndex >= originalText.length()-1) {
            //读满了一页，进行下一页
            bookwrite.setCurIndex(curIndex);
            if (curPage < totalPage) {
                curIndex = -1;
                // The last page ends at the end of the text, and every other page takes a full 104
                // characters; with 250 characters, page 2 is 104 to 208 and page 3 is 208 to 250.
                int endIndex = (curPage + 1 == totalPage) ? totalText.length() : (curPage * COUNT_OF_PAGE + COUNT_OF_PAGE);
                originalText = totalText.substring(curPage * COUNT_OF_PAGE, endIndex);
                bookwrite.setText(originalText);
                bookwrite.setCurIndex(curIndex);
                int pageRandom = getRandom();
                // Keeps the same button from holding the next character twice in a row; for
                // example 2 becomes 0 and 3 becomes 1.
                if (pageRandom == rgCurSel)
                    pageRandom = (rgCurSel + 1) % 3;
                rgCurSel = pageRandom;
                freshRadioGroup(curIndex, rgCurSel);
                curPage++;
                tv_page_state.setText(curPage + "/" + totalPage);
            } else {
                Log.i("tag", "read ready");
                Toast.makeText(this,"阅读完成",Toast.LENGTH_LONG).show();
                // After the last page the stored completion count is read, raised by one and saved
                // before the dialog shows it.
                siusin = sp.getInt("siusin", 0);
                siusin += 1;
                SharedPreferences.Editor edit = sp.edit();
                edit.putInt("siusin", siusin);
                edit.commit();
                showCompleteDialog();
            }
            return;
        }
        bookwrite.setCurIndex(curIndex);
        int tmpRandom = getRandom();
        if (tmpRandom == rgCurSel) {
            tmpRandom = (rgCurSel + 1) % 3;
        }
        rgCurSel = tmpRandom;
        String curValue = originalText.substring(curIndex + 1, curIndex + 2);
        // A full-width comma, a full stop or a space is counted and stepped over without a tap,
        // unless it is the page's last character, so the buttons show the character after it.
        if ("，".equals(curValue) || "。".equals(curValue)
                || " ".equals(curValue)) {
            //跳过标点，自动单击
            if (curIndex + 1 < originalText.length() - 1) {
                curIndex++;
                curNumOfTotal++;
            }
        }

        freshRadioGroup(curIndex, rgCurSel);
    }

    /**
     * Saves the day's total; onBackPressed passes the loaded total plus this session's count.
     */
    void setTotalNum(int total) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("todayTotal", total);
        editor.commit();
    }

    /**
     * The dialog shows the completion count. OK closes it, and the icon opens productUrl through
     * ShopUtils when the package named in the check is installed, otherwise it opens ADActivity
     * with the url as an extra.
     */
    void showCompleteDialog() {
        final Dialog MyDialog = new Dialog(BookCopyActivity.this, R.style.copykingDialogTheme);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View textEntryView = inflater.inflate(R.layout.dialog_copyking, null);
        TextView tv_cur_siusin = textEntryView.findViewById(R.id.tv_cur_siusin);
        tv_cur_siusin.setText("当前修行值:"+siusin);
        MyDialog.setContentView(textEntryView);
        MyDialog.setCanceledOnTouchOutside(true);
        MyDialog.show();

        Button ok = textEntryView.findViewById(R.id.ok);
        ImageView ivIcon = textEntryView.findViewById(R.id.iv_icon);
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyDialog.cancel();
                return;
            }
        });
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ShopUtils.isPkgInstalled(context,"com.taobao.taobao")){
                    ShopUtils.gotoProduct(BookCopyActivity.this,productUrl);
                }else{
                    System.out.println("您还没有安装淘宝客户端！");
                    Intent intent = new Intent();
                    intent.setClass(BookCopyActivity.this, ADActivity.class);
                    intent.putExtra("url", productUrl);
                    startActivity(intent);
                }
            }
        });
    }



    @Override
    public void onBackPressed() {
        // The session count is saved only when at least one character was counted.
        if(curNumOfTotal!=0){
            setTotalNum(todayTotalNum + curNumOfTotal);
        }
        finish();
    }

    /**
     * Maps the four button ids to 0 to 3; any other id maps to 0.
     */
    int getClickIndexById(int id) {
        switch (id) {
            case R.id.radio_button_0:
                return 0;
            case R.id.radio_button_1:
                return 1;
            case R.id.radio_button_2:
                return 2;
            case R.id.radio_button_3:
                return 3;
        }

        return 0;
    }
}
