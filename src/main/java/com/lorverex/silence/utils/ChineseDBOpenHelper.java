/*
 * Keeps character stroke counts in an SQLite table keyed by code point. On the first open the
 * framework calls onCreate, which creates the table and streams the raw file through
 * eachCharacter. It inserts one row per character, rebinding a single prepared statement for each
 * row.
 */
package com.lorverex.silence.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.lorverex.silence.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.function.BiConsumer;

/**
 * Stroke counts of the characters, table BI_HUA_BEAN(codePointAt, SUM), filled on first open from
 * res/raw/bi_hua.txt (lines "strokes TAB characters", made by scripts/make-hanzi-data.py).
 */
public class ChineseDBOpenHelper extends SQLiteOpenHelper {
    private final Context mContext;

    public ChineseDBOpenHelper(Context context) {
        super(context, "chinese.db", null, 1);
        mContext = context;
    }

    public SQLiteDatabase openDatabase() {
        // The first call creates the file and runs onCreate, so it can take as long as the whole
        // import.
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table BI_HUA_BEAN(codePointAt integer primary key, SUM integer)");
        final SQLiteStatement insert = db.compileStatement("insert into BI_HUA_BEAN(codePointAt, SUM) values(?, ?)");
        eachCharacter(mContext, R.raw.bi_hua, (sum, character) -> {
            insert.bindLong(1, character.codePointAt(0));
            insert.bindLong(2, Long.parseLong(sum));
            insert.executeInsert();
        });
    }

    /** Hands on each character of a raw file of lines "value TAB characters" with its value. */
    static void eachCharacter(Context context, int rawId, BiConsumer<String, String> each) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(rawId), "UTF-8"))) {
            String line;
            while ((line = in.readLine()) != null) {
                // Example: the line "12 TAB ab" splits into "12" and "ab" and gives two calls,
                // ("12", "a") and ("12", "b"); the value is passed on as text, and onCreate parses
                // it.
                String[] parts = line.split("\t");
                for (int i = 0; i < parts[1].length(); i++) {
                    each.accept(parts[0], parts[1].substring(i, i + 1));
                }
            }
        } catch (IOException e) {
            // Wrapped in an unchecked exception so onCreate, which cannot declare IOException, can
            // call this.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
