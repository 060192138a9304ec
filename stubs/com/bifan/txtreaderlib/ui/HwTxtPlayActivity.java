/*
 * Stand-in for HwTxtPlayActivity of the txtreaderlib text reader library (not served): opens with
 * the String extras "FilePath" and "FileName" and shows that text file (UTF-8) in a scrolling
 * view, titled with the name.
 */
package com.bifan.txtreaderlib.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class HwTxtPlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("FilePath");
        setTitle(getIntent().getStringExtra("FileName"));
        TextView text = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setTextSize(18);
        try {
            String body = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            text.setText(body.startsWith("\uFEFF") ? body.substring(1) : body);
        } catch (IOException | RuntimeException e) {
            text.setText("无法打开文件：" + path);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
