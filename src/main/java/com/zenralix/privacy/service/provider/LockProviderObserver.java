package com.zenralix.privacy.service.provider;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

/**
 * Reloads the keyguards of this process when the lock provider changes.
 */
public final class LockProviderObserver extends ContentObserver {
    private final Context context;

    public LockProviderObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        LockProviderInit.init(context);
    }
}
