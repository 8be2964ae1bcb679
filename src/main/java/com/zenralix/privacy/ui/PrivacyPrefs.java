package com.zenralix.privacy.ui;

/**
 * The private space's mode for this process: 0 locked, 1 open. It is not stored, so a new process
 * starts locked.
 */
public final class PrivacyPrefs {
    private static long mode;

    public static long getMode() {
        return mode;
    }

    public static void setMode(long newMode) {
        mode = newMode;
    }
}
