package com.zenralix.privacy.service;

import android.os.Binder;
import android.os.IBinder;

/**
 * The service's binder. AppLockService runs in the app's main process, so a client gets the
 * binder itself back as its IAppLockService.
 */
public abstract class AppLockServiceStub extends Binder implements IAppLockService {
    private static final String DESCRIPTOR = "com.zenralix.privacy.service.IAppLockService";

    public AppLockServiceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IAppLockService asInterface(IBinder binder) {
        return binder == null ? null : (IAppLockService) binder.queryLocalInterface(DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
