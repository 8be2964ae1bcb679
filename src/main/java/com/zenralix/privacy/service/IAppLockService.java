package com.zenralix.privacy.service;

import android.os.IInterface;

import java.util.List;

/**
 * What the app asks of AppLockService through its binder.
 */
public interface IAppLockService extends IInterface {
    int getLockedAppCount();

    void setLockType(int type);

    void setPackageLocked(String packageName, boolean locked);

    void setEnabled(boolean enabled);

    List getLaunchableLockedApps();

    void applyLockStyle(int style);

    void hideLockScreen();

    void goHome();

    void stopIfDisabled();

    void saveConfig();

    void resumeLockCheck();
}
