package com.rsung.dhbplugin.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The plugin's own local database, one open instance at a time. Tables: ods_history (order
 * search history: s_content the searched text, s_time when).
 */
public class RSungDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "rsung.db";
    private static final int DB_VERSION = 1;

    private static RSungDBHelper instance;

    private RSungDBHelper(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    public static synchronized RSungDBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RSungDBHelper(context);
        }
        return instance;
    }

    public static synchronized void closeInstance() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists ods_history (_id integer primary key autoincrement, s_content text, s_time text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
