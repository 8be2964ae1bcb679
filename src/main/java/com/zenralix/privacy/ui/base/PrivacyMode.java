package com.zenralix.privacy.ui.base;

import android.app.Activity;

import com.zenralix.privacy.ui.PrivacyPrefs;

/**
 * The private space is open (mode above 0) while one of its screens is started; when the last one
 * stops it locks again (mode 0).
 */
public final class PrivacyMode {
    private static int startedCount;

    public static long getMode() {
        return PrivacyPrefs.getMode();
    }

    public static void onActivityStarted(Activity activity) {
        startedCount++;
    }

    public static void onActivityStopped(Activity activity) {
        if (--startedCount <= 0) {
            startedCount = 0;
            if (getMode() > 0)
                PrivacyPrefs.setMode(0L);
        }
    }
}
