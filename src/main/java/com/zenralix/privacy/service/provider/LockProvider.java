package com.zenralix.privacy.service.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Keeps the keyguard configs in SQLite and notifies CONTENT_URI on every change, so each process
 * can reload them.
 */
public class LockProvider extends ContentProvider {
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "lock.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + LockProviderContract.TABLE + " (" + LockProviderContract.ID + " INTEGER PRIMARY KEY, "
                        + LockProviderContract.CONFIG + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(LockProviderContract.TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insertWithOnConflict(LockProviderContract.TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        getContext().getContentResolver().notifyChange(LockProviderContract.CONTENT_URI, null);
        return Uri.withAppendedPath(LockProviderContract.CONTENT_URI, String.valueOf(id));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(LockProviderContract.TABLE, values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(LockProviderContract.CONTENT_URI, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(LockProviderContract.TABLE, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(LockProviderContract.CONTENT_URI, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd.chaoneng.keyguard";
    }
}
