package com.zenralix.privacy.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.zenralix.privacy.service.observer.ScreenChangeReceiver;
import com.zenralix.privacy.service.observer.ScreenStateWatcher;
import com.zenralix.security.core.process.RemoteProcessGuard;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Background service that decides when to show the unlock screen for locked packages. Most state
 * changes go through LockHandler on the main looper.
 */
public class AppLockService extends Service {
	/**
	 * Set in onCreate and cleared in onDestroy; null while no service is alive.
	 */
	private static AppLockService instance;
	HashSet lockedPackages;
	int lockType;
	int lockDelay;
	String unlockPackage;
	boolean unlockingSelf;
	Handler handler;
	public int lockState;
	boolean enabled;
	String currentPackage;
	boolean unlockShowing;
	/**
	 * Used by lock type 1: packages unlocked since the last resume or stop check, cleared by
	 * messages 2 and 3.
	 */
	HashSet unlockedPackages;
	/**
	 * Used by lock types 2-5: package to elapsedRealtime of its last unlock.
	 */
	HashMap unlockTimes;
	boolean lockSuspended;
	ScreenStateWatcher screenWatcher;
	ScreenChangeReceiver screenReceiver;
	private AppLockServiceStub lockControl;
	private HashSet excludedPackages;

	public AppLockService() {
		excludedPackages = new HashSet();
		// Foreground changes to this package never trigger a lock.
		excludedPackages.add("com.android.nfc");
		unlockedPackages = new HashSet();
		unlockTimes = new HashMap();
		lockState = 0;
		enabled = false;
		currentPackage = "";
		unlockShowing = false;
		lockSuspended = false;
		lockControl = new LockControlImpl(this);
	}

	public static AppLockService getInstance() {
		return instance;
	}

	/**
	 * Reads config.json and also sets lockType and enabled. If the file is missing, empty or
	 * malformed, the result is an empty set. Fields parsed before the failure keep their values.
	 */
	private HashSet loadConfig() {
		HashSet packages = new HashSet();
		try {
			File file = new File(getFilesDir(), "config.json");
			if (file.exists() && file.length() > 0L) {
				// Assumes the file fits in an int-sized array and that one read() fills it.
				byte[] data = new byte[(int) file.length()];
				new FileInputStream(file).read(data);
				JSONObject jsonobject = new JSONObject(new String(data));
				lockType = jsonobject.getInt("locktype");
				enabled = jsonobject.getBoolean("enable");
				JSONArray jsonarray = jsonobject.getJSONArray("packagename");
				for (int i = 0; i < jsonarray.length(); i++)
					packages.add(jsonarray.getString(i));

			}
		} catch (Exception exception) {
		}
		return packages;
	}

	public final void onAppChanged(String pkg) {
		if (!excludedPackages.contains(pkg))
			handler.obtainMessage(4, pkg).sendToTarget();
	}

	public final void startResumeCheck() {
		handler.sendEmptyMessage(2);
	}

	public final void sendLockStyle(String style) {
		handler.obtainMessage(5, style).sendToTarget();
	}

	public final void stopResumeCheck() {
		handler.sendEmptyMessage(3);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return lockControl;
	}

	@Override
	public void onCreate() {
		instance = this;
		// Must run before the delay switch below, because loadConfig sets lockType and enabled.
		lockedPackages = loadConfig();
		screenWatcher = new ScreenStateWatcher(this);
		screenReceiver = new ScreenChangeReceiver();
		handler = new LockHandler(this, getMainLooper());
		if (enabled) {
			switch (lockType) {
			// Delays in ms: type 2 is 60 s, 3 is 120 s, 4 is 300 s, 5 is 600 s. Types 0 and 1 keep
			// lockDelay at 0.
			case 2:
				lockDelay = 60000;
				break;
			case 3:
				lockDelay = 120000;
				break;
			case 4:
				lockDelay = 300000;
				break;
			case 5:
				lockDelay = 600000;
				break;
			default:
				break;
			}
			screenReceiver.register(this);
			screenWatcher.start();
		}
	}

	@Override
	public void onDestroy() {
		instance = null;
		screenReceiver.unregister();
		screenWatcher.stop();
		// When locking is disabled, the whole process exits after the guard shuts down.
		if (!enabled) {
			RemoteProcessGuard.getInstance().shutdown();
			System.exit(0);
		}
	}
}
