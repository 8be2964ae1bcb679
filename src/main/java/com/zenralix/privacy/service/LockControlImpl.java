package com.zenralix.privacy.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.zenralix.security.core.process.ProcessLockSetter;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Binder implementation handed out by AppLockService.onBind. It changes service fields directly.
 */
final class LockControlImpl extends AppLockServiceStub {
    final AppLockService service;

    LockControlImpl(AppLockService service) {
        super();
        this.service = service;
    }

    @Override
    public final int getLockedAppCount() {
        // Counts only locked packages that are installed, launchable, and not this app.
        return getLaunchableLockedApps().size();
    }

    @Override
    public final void setLockType(int type) {
        service.lockType = type;
        // Changing the type resets the state the new type depends on. Type 1's unlocked set is
        // cleared only by type 0 or by check messages.
        switch (service.lockType) {
            case 0:
                service.unlockedPackages.clear();
                break;
            case 2:
                service.lockDelay = 60000;
                service.unlockTimes.clear();
                break;
            case 3:
                service.lockDelay = 120000;
                service.unlockTimes.clear();
                break;
            case 4:
                service.lockDelay = 300000;
                service.unlockTimes.clear();
                break;
            case 5:
                service.lockDelay = 600000;
                service.unlockTimes.clear();
                break;
            case 1:
            default:
                break;
        }
    }

    @Override
    public final void setPackageLocked(String packageName, boolean locked) {
        // Changes memory only. Nothing is written until setEnabled or saveConfig.
        if (locked) {
            service.lockedPackages.add(packageName);
        } else {
            service.lockedPackages.remove(packageName);
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // Saves the config before starting or stopping the watchers, so the file matches the new
        // enabled value.
        service.enabled = enabled;
        try {
            JSONObject jsonobject = new JSONObject();
            JSONArray jsonarray = new JSONArray();
            for (Object packageName : service.lockedPackages)
                jsonarray.put(packageName);
            jsonobject.put("packagename", jsonarray);
            jsonobject.put("locktype", service.lockType);
            jsonobject.put("enable", service.enabled);
            File file = new File(service.getFilesDir(), "config.json");
            // Deleted and rewritten without a temp file. A failure part way through can leave the
            // file empty, and it then loads as no locked packages.
            file.delete();
            FileWriter filewriter = new FileWriter(file);
            filewriter.write(jsonobject.toString());
            filewriter.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (!service.enabled) {
            service.unlockTimes.clear();
            service.screenWatcher.stop();
            service.screenReceiver.unregister();
        } else {
            // Re-applying the type recomputes lockDelay and clears the stale unlock times.
            setLockType(service.lockType);
            service.screenWatcher.start();
            service.screenReceiver.register(service);
        }

    }

    @Override
    public final List getLaunchableLockedApps() {
        List list = new ArrayList();
        PackageManager packagemanager = service.getPackageManager();
        try {
            List<PackageInfo> packages = packagemanager.getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES);
            if (packages != null) {
                for (PackageInfo packageinfo : packages) {
                    // This app and com.zenralix.security are always left out, even if they are in
                    // lockedPackages.
                    if (packagemanager.getLaunchIntentForPackage(packageinfo.packageName) != null && !packageinfo.packageName.equals(service.getPackageName()) && !packageinfo.packageName.equals("com.zenralix.security")
                            && service.lockedPackages.contains(packageinfo.packageName))
                        list.add(packageinfo.packageName);
                }
            }
        } catch (Exception exception) {
        }
        return list;
    }

    @Override
    public final void applyLockStyle(int style) {
        ProcessLockSetter.apply(service, style);
    }

    @Override
    public final void hideLockScreen() {
        service.lockSuspended = false;
        service.unlockShowing = false;
        service.unlockPackage = null;

        // Records the unlock against currentPackage, which is the last non-self package seen by
        // message 4.
        switch (service.lockType) {
            case 1:
                if (service.currentPackage != null)
                    service.unlockedPackages.add(service.currentPackage);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                if (service.currentPackage != null)
                    service.unlockTimes.put(service.currentPackage, Long.valueOf(SystemClock.elapsedRealtime()));
                break;
            case 0:
            default:
                break;
        }

        // When the unlock was for this app itself, "hide_lock" is broadcast instead of
        // "exit_lock".
        if (service.unlockingSelf) {
            service.unlockingSelf = false;
            service.sendBroadcast(new Intent("hide_lock"));
        } else {
            service.sendBroadcast(new Intent("exit_lock"));
        }
    }

    @Override
    public final void goHome() {
        service.unlockShowing = false;
        service.lockSuspended = false;
        ((ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE))
                .killBackgroundProcesses(service.unlockPackage);
        service.unlockPackage = null;
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        service.startActivity(intent);
        service.sendBroadcast(new Intent("exit_lock"));
    }

    @Override
    public final void stopIfDisabled() {
        // Stopping a disabled service leads to onDestroy, which exits the process.
        if (!service.enabled)
            service.stopSelf();
    }

    @Override
    public final void saveConfig() {
        try {
            JSONObject jsonobject = new JSONObject();
            JSONArray jsonarray = new JSONArray();
            for (Object packageName : service.lockedPackages)
                jsonarray.put(packageName);
            jsonobject.put("packagename", jsonarray);
            jsonobject.put("locktype", service.lockType);
            jsonobject.put("enable", service.enabled);
            File file = new File(service.getFilesDir(), "config.json");
            file.delete();
            FileWriter filewriter = new FileWriter(file);
            filewriter.write(jsonobject.toString());
            filewriter.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void resumeLockCheck() {
        // Restarts the keep-in-front loop only when an unlock is still pending.
        if (service.unlockShowing)
            service.handler.sendEmptyMessageDelayed(1, 500L);
    }
}
