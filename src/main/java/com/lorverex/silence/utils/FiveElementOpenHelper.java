package com.lorverex.silence.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.lorverex.silence.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Five element of the characters, table kxzd(character, element), filled on first open from
 * res/raw/kxzd.txt (lines "element TAB characters", made by scripts/make-hanzi-data.py).
 */
public class FiveElementOpenHelper extends SQLiteOpenHelper {
    private final Context mContext;

    public FiveElementOpenHelper(Context context) {
        super(context, "five_element.db", null, 1);
        mContext = context;
    }

    public SQLiteDatabase openDatabase() {
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table kxzd(character text, element text)");
        db.execSQL("create index kxzd_character on kxzd(character)");
        SQLiteStatement insert = db.compileStatement("insert into kxzd(character, element) values(?, ?)");
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                mContext.getResources().openRawResource(R.raw.kxzd), "UTF-8"))) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] parts = line.split("\t");
                for (int i = 0; i < parts[1].length(); i++) {
                    insert.bindString(1, parts[1].substring(i, i + 1));
                    insert.bindString(2, parts[0]);
                    insert.executeInsert();
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
