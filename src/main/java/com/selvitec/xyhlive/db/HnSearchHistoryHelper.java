/*
 * Keeps the local search history in one SQLite table, reached through a process-wide instance.
 * insert runs one transaction: it deletes any row with the same trimmed text, adds the text again,
 * then trims the table to the newest MAX_COUNT rows. Reads sort by id descending, so the highest
 * id is the latest search. All data methods are synchronized on the instance.
 */
package com.selvitec.xyhlive.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.selvitec.xyhlive.HnApplication;

import java.util.ArrayList;

/**
 * 本地搜索历史（SQLite）。同一关键词只保留一条，最近搜索的排在最前，最多保留 MAX_COUNT 条。
 */
public class HnSearchHistoryHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "search_history.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "search_history";
    private static final int MAX_COUNT = 10;

    private static HnSearchHistoryHelper sInstance;
    private final Context mContext;

    private HnSearchHistoryHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
    }

    /**
     * 绑定到当前 Application；Application 换了（如测试中）就重新创建。
     */
    public static synchronized HnSearchHistoryHelper getInstance() {
        Context context = HnApplication.getContext();
        // When the Application context changes, the old helper's database is closed before the new
        // helper is built, so the old connection is released.
        if (sInstance == null || sInstance.mContext != context) {
            if (sInstance != null) {
                sInstance.close();
            }
            sInstance = new HnSearchHistoryHelper(context);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT stops ids from being reused after deletes, so a re-added keyword always
        // gets a higher id than every existing row.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT NOT NULL UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the whole history instead of migrating it.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * 记录一次搜索：空白内容忽略；已存在的关键词移到最前。
     */
    public synchronized void insert(String content) {
        if (content == null || TextUtils.isEmpty(content.trim())) {
            return;
        }
        content = content.trim();
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Deleting first lets a repeated keyword move to the front: with "abc" at id 3,
            // inserting "abc" again removes id 3 and re-adds it under a new, largest id.
            db.delete(TABLE, "content = ?", new String[]{content});
            ContentValues values = new ContentValues();
            values.put("content", content);
            db.insert(TABLE, null, values);
            // Keeps only the MAX_COUNT highest ids: with ids 1 to 10 stored, a new search gets id
            // 11 and id 1 is removed.
            db.execSQL("DELETE FROM " + TABLE + " WHERE id NOT IN (SELECT id FROM " + TABLE + " ORDER BY id DESC LIMIT ?)",
                    new Object[]{MAX_COUNT});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 历史记录，最近的在前；没有记录时返回空列表。
     */
    public synchronized ArrayList<String> getHistoryLists() {
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"content"}, null, null, null, null, "id DESC");
        try {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * 清空搜索历史。
     */
    public synchronized void clearDataBase() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
