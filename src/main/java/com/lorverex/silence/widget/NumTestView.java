/*
 * Draws a digit string across the middle of the view and labels each pair of neighbouring digits
 * with a name from an 8 by 8 lookup table. setData stores the string and posts a redraw. onDraw
 * places each digit in one of twelve equal slots, then walks the digits, skipping 0 and 5. It
 * brackets every pair of consecutive kept digits, alternating below and above the row, and writes
 * the row name that getEightSinText finds for the pair.
 */
package com.lorverex.silence.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 *数字学测
 */


public class NumTestView extends View {


    /**
     * 标题和脚注内容
     */
    private static final String content = "*";
    private static final String title = "";


    private Paint paint;
    public NumTestView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    String numStr = null;
    public void setData(String number){
        numStr = number;
        postInvalidate();
    }

    /**
     * Each row holds the two-character strings that map to the entry of SIN_NAME at the same
     * index.
     */
    String[][] SIN_ARR = {
            {"14", "41", "67", "76", "39", "93", "28", "82"},
            {"13", "31", "68", "86", "49", "94", "27", "72"},
            {"19", "91", "78", "87", "34", "43", "26", "62"},
            {"11", "22", "88", "99", "66", "77", "33", "44"},
            {"16", "61", "47", "74", "38", "83", "29", "92"},
            {"17", "71", "89", "98", "46", "64", "23", "32"},
            {"18", "81", "79", "97", "36", "63", "24", "42"},
            {"12", "21", "69", "96", "48", "84", "37", "73"}
    };

    String[] SIN_NAME = {"生气","天医","延年","伏位","六煞","祸害","五鬼","绝命"};


    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);


        float width=getWidth();
        float height=getHeight();
        float startX;
        float startY1;
        float startY2;
        float startY3;
        float startY0;
        float startX0;

        // Before setData, or after setData(null), nothing is drawn.
        if (numStr == null)  return;

        startY0 = height/2;
        paint = new Paint();
        paint.setTextSize(80);
        paint.setColor(Color.BLACK);

        float itemWidth = width/12;
        // Centers the digits in a twelve-slot row: with width 1200 and four digits, itemWidth is
        // 100 and the digits start at x 400, 500, 600 and 700.
        startX0 = (12-numStr.length())*itemWidth /2;
        for (int i=0; i< numStr.length(); i++) {
            canvas.drawText(numStr.substring(i, i+1), startX0+i*itemWidth, startY0, paint);
        }

        // Measured while the text size is still 80, so this is the average width of the large
        // digits; it shifts the bracket positions to the digit centers.
        float numW = paint.measureText(numStr) / numStr.length();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textH = fm.bottom - fm.top;
        // startY1 is one text height above the digit baseline (the top of the upper brackets) and
        // startY3 is half a height above it (where their legs end). startY2 is half a height below
        // (the bottom of the lower brackets).
        startY1 = startY0 - textH;
        startY2 = startY0 + textH/2;
        startY3 = startY0 - textH/2;

        paint.setTextSize(40);

        // Once the first kept digit is found, startX sits at the center of slot i-1 when iteration
        // i begins; this one-slot lag comes from case 0 not advancing startX.
        startX = startX0 + numW/2;
        String rightDigit,leftDigit;int stat=0;int duan=0;
        // duan counts the 0s and 5s skipped since the last kept digit, so a pair joins across
        // them. For "1052", at i = 3 duan is 2, tmpX falls on slot 0, leftDigit is
        // numStr.substring(0, 1), and the pair looked up is "12".
        for (int i=0; i<numStr.length(); i++) {
            rightDigit = numStr.substring(i,i+1);
            // 0 和 5 跳过, 记录跳过的个数
            if ("0".equals(rightDigit) || "5".equals(rightDigit)) {
                startX+=itemWidth;
                duan++;
                continue;
            }
            // 相邻两个数字的组合交替画在数字的上方和下方
            switch (stat) {
                case 0:// 第一个数字, 无组合
                    stat = 2;
                    duan = 0;
                    break;
                case 1: // 画在数字上方
                    // The bracket spans from the left kept digit's center (duan slots back) to the
                    // current digit's center at startX + itemWidth.
                    float tmpX = startX-itemWidth*duan;

                    canvas.drawLine(tmpX, startY1, tmpX, startY3, paint);
                    canvas.drawLine(startX+itemWidth, startY1, startX+itemWidth, startY3, paint);
                    canvas.drawLine(tmpX, startY1, startX+itemWidth, startY1, paint);

                    leftDigit = numStr.substring(i-duan-1,i-duan);
                    canvas.drawText(getEightSinText(leftDigit+rightDigit), startX, startY1-textH/4, paint);

                    stat = 2;
                    startX+=itemWidth;
                    duan=0;
                    break;
                case 2: // 画在数字下方
                    tmpX = startX-itemWidth*duan;
                    canvas.drawLine(tmpX, startY0, tmpX, startY2, paint);
                    canvas.drawLine(startX+itemWidth, startY0, startX+itemWidth, startY2, paint);
                    canvas.drawLine(tmpX, startY2, startX+itemWidth, startY2, paint);
                    leftDigit = numStr.substring(i-duan-1,i-duan );
                    canvas.drawText(getEightSinText(leftDigit+rightDigit), startX, startY2+textH/2, paint);

                    // Flips so the next pair goes on the opposite side.
                    stat = 1;
                    startX+=itemWidth;
                    duan=0;
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * Scans all 64 entries and returns the name of the first row that contains numNew, or an empty
     * string when nothing matches.
     */
    String getEightSinText(String numNew) {
        for (int m=0; m<8; m++) {
            for (int n = 0; n < 8; n++) {
                if (SIN_ARR[m][n].equals(numNew)) {
                    return SIN_NAME[m];
                }
            }
        }
        return "";
    }
}
