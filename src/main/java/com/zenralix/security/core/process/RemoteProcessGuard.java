package com.zenralix.security.core.process;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.zenralix.security.LBEApplication;

import java.util.List;

/**
 * Keeps track of the app's remote process; shutdown ends every process of the app but the caller's.
 */
public final class RemoteProcessGuard {
    private static RemoteProcessGuard instance;

    public static synchronized void init() {
        getInstance();
    }

    public static synchronized RemoteProcessGuard getInstance() {
        if (instance == null)
            instance = new RemoteProcessGuard();
        return instance;
    }

    public void shutdown() {
        LBEApplication app = LBEApplication.getInstance();
        List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (processes == null)
            return;
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.uid == Process.myUid() && info.pid != Process.myPid() && info.processName.startsWith(app.getPackageName()))
                Process.killProcess(info.pid);
        }
    }
}
