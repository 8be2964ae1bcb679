package com.zenralix.privacy.service.provider;

import android.net.Uri;

/**
 * Names of the lock provider: one row per keyguard, its lock id and its serialized config.
 */
public final class LockProviderContract {
    public static final String AUTHORITY = "com.chaoneng.yinsi.dashi.lock";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/keyguard");
    public static final String TABLE = "keyguard";
    public static final String ID = "_id";
    public static final String CONFIG = "config";
}
