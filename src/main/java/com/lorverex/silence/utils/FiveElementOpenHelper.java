/*
 * Builds a character-to-element lookup database and fills it once from a raw resource when the
 * database file is first created; later opens reuse the stored table.
 */
package com.lorverex.silence.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.lorverex.silence.R;

/**
 * Five element of the characters, table kxzd(character, element), filled on first open from
 * res/raw/kxzd.txt (lines "element TAB characters", made by scripts/make-hanzi-data.py).
 */
public class FiveElementOpenHelper extends SQLiteOpenHelper {
    /**
     * Kept because onCreate runs later, at the first openDatabase, and needs a context to read the
     * raw resource.
     */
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
        // The index lets a lookup by character avoid scanning the whole table.
        db.execSQL("create index kxzd_character on kxzd(character)");
        // Compiled once and rebound for each pair. SQLiteOpenHelper runs onCreate inside one
        // transaction, so all rows are committed together.
        final SQLiteStatement insert = db.compileStatement("insert into kxzd(character, element) values(?, ?)");
        ChineseDBOpenHelper.eachCharacter(mContext, R.raw.kxzd, (element, character) -> {
            insert.bindString(1, character);
            insert.bindString(2, element);
            insert.executeInsert();
        });
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
