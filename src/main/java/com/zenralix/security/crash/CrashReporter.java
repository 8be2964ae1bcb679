package com.zenralix.security.crash;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.UUID;

/**
 * Owns the crash log folder and the install's uuid, which crash logs and reports carry.
 */
public final class CrashReporter {
    static File crashDir;

    public static void init(Context context) {
        crashDir = new File(context.getFilesDir(), "crash");
        crashDir.mkdirs();
        getUuid(context);
    }

    public static synchronized String getUuid(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).commit();
        }
        return uuid;
    }
}
