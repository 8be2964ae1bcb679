package com.zenralix.privacy.service.lock;

import com.zenralix.privacy.service.provider.LockProviderInit;
import com.zenralix.security.LBEApplication;

/**
 * Prepares the main process for locking: the saved keyguards are read before any unlock screen
 * asks for them.
 */
public final class AppLockBootstrap {
    public static void init(LBEApplication application) {
        LockProviderInit.init(application);
    }
}
