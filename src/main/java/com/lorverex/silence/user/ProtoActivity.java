/*
 * Shows one of two bundled text documents under a title, chosen by the int extra "activity". The
 * value 0, also the default when the extra is absent, shows the user service agreement from raw
 * resource proto. Any other value shows the privacy policy from priv. TxtReader reads the whole
 * resource as UTF-8 into one string.
 */
package com.lorverex.silence.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorverex.silence.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class ProtoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proto);
        Intent intent = getIntent();
        int act = intent.getIntExtra("activity", 0);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_content = findViewById(R.id.tv_content);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (act == 0) {
            tv_title.setText("用户服务协议");
            tv_content.setText(TxtReader.getString(getResources().openRawResource(R.raw.proto)));
        } else {
            tv_title.setText("隐私政策");
            tv_content.setText(TxtReader.getString(getResources().openRawResource(R.raw.priv)));
        }
    }

    public static class TxtReader {

        /**
         * Reads line by line and appends each line plus "\n", so CRLF endings become LF, and an
         * empty stream gives "". On a read error it prints the error and returns the text read so
         * far. Closing the reader also closes the stream.
         */
        public static String getString(InputStream inStream) {
            InputStreamReader inputStreamReader = null;
            try {
                // Every Java platform must support UTF-8, so this catch does not run in practice.
                inputStreamReader = new InputStreamReader(inStream, "utf-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuffer sb = new StringBuffer("");
            String line;
            try {
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                    sb.append("\n");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return sb.toString();
        }
    }
}
