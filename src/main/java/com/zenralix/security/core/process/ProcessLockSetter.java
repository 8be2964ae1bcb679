package com.zenralix.security.core.process;

import android.content.Context;

/**
 * Applies a lock style for whichever process asks: the style goes to a preference file that every
 * process of the app reads.
 */
public final class ProcessLockSetter {
    public static void apply(Context context, int style) {
        context.getSharedPreferences("lock_style", Context.MODE_MULTI_PROCESS).edit().putInt("style", style).commit();
    }
}
