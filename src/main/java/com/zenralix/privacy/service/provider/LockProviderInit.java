package com.zenralix.privacy.service.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenralix.security.keyguard.KeyguardStore;
import com.zenralix.security.keyguard.model.KeyguardConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the lock provider into KeyguardStore and writes the app's keyguard (lock id 1) to it.
 */
public final class LockProviderInit {
    public static void init(Context context) {
        Map<Long, KeyguardConfig> configs = new LinkedHashMap<Long, KeyguardConfig>();
        Cursor cursor = context.getContentResolver().query(LockProviderContract.CONTENT_URI, null, null, null, LockProviderContract.ID);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                KeyguardConfig config = KeyguardConfig.parse(cursor.getString(cursor.getColumnIndex(LockProviderContract.CONFIG)));
                if (config != null)
                    configs.put(cursor.getLong(cursor.getColumnIndex(LockProviderContract.ID)), config);
            }
            cursor.close();
        }
        KeyguardStore.setConfigs(configs);
    }

    public static void saveKeyguard(Context context, String serialized) {
        ContentValues values = new ContentValues();
        values.put(LockProviderContract.ID, 1L);
        values.put(LockProviderContract.CONFIG, serialized);
        context.getContentResolver().insert(LockProviderContract.CONTENT_URI, values);
        init(context);
    }

    public static boolean hasKeyguard(Context context) {
        init(context);
        return !KeyguardStore.getConfigs().isEmpty();
    }
}
