package com.zenralix.security;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;

import com.zenralix.privacy.service.AppLockService;
import com.zenralix.privacy.service.IAppLockService;
import com.zenralix.privacy.service.lock.AppLockBootstrap;
import com.zenralix.privacy.service.provider.LockProviderContract;
import com.zenralix.privacy.service.provider.LockProviderInit;
import com.zenralix.privacy.service.provider.LockProviderObserver;
import com.zenralix.security.core.process.ProcessLockSetter;
import com.zenralix.security.core.process.RemoteProcessGuard;
import com.zenralix.security.crash.CrashHandler;
import com.zenralix.security.crash.CrashReporter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import org.json.JSONObject;

public class LBEApplication extends Application {

	private static LBEApplication instance;
	private static boolean firstRun;

	public static String versionName = "UNKNOWN";
	public static String buildType = "BETA";
	public static String channel = "A1";
	public static boolean freshInstall = false;
	public static boolean versionChanged = false;
	private boolean remoteProcess;

	static SharedPreferences prefs;
	IAppLockService lockService = null;
	private ServiceConnection serviceConnection = new LockServiceConnection(
			this);

	public static void applyLockType(int lockType) {
		try {
			// A remote process cannot reach lockService, so it goes through ProcessLockSetter. Any
			// failure is ignored, including a null lockService before the bind completes.
			if (instance.remoteProcess) {
				ProcessLockSetter.apply(instance, lockType);
			} else {
				instance.lockService.applyLockStyle(lockType);
			}
		} catch (Exception e) {
		}
	}

	public static boolean isFirstRun() {
		return firstRun;
	}

	public static void clearFirstRun() {
		firstRun = false;
		// Needs prefs, which is set only in the main process; calling this from a remote process
		// would fail on a null prefs.
		prefs.edit().putBoolean("privacy_first_run", firstRun).commit();
	}

	public static LBEApplication getInstance() {
		return instance;
	}

	public static void resetPatternRetry() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("pattern_retried", 0);
		editor.putLong("delay_from", 0);
		editor.commit();
	}

	public static void hideLock() {
		Intent intent = new Intent();
		intent.setAction("hide_lock");
		instance.sendBroadcast(intent);
	}

	private void detectMainProcess() {

		// instance is set here, so getInstance() returns null until onCreate reaches this point.
		instance = this;
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> procInfos = am
				.getRunningAppProcesses();
		if (procInfos != null) {
			ActivityManager.RunningAppProcessInfo myProcInfo = null;
			for (ActivityManager.RunningAppProcessInfo procInfo : procInfos) {
				if (procInfo.pid == Process.myPid()) {
					myProcInfo = procInfo;
					break;
				}
			}

			// If the process isn't found, remoteProcess keeps its default of false and the process
			// is treated as the main one.
			if (myProcInfo != null) {
				if (!myProcInfo.processName.equals(getPackageName())) {
					remoteProcess = true;
				} else {
					remoteProcess = false;
				}
			}

		}

	}

	public final void setAppLockEnabled(boolean enabled) {
		if (enabled) {
			startService(new Intent(this, AppLockService.class));
		} else {
			stopService(new Intent(this, AppLockService.class));
		}
	}

	public final IAppLockService getLockService() {
		return lockService;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		try {
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			if (pi != null && pi.versionName!=null) {
				versionName = pi.versionName;
			}
		} catch (Exception e) {
		}

		// channel.ini holds one JSON line with CHANNEL and BUILD keys; on any failure the defaults
		// remain, "A1" and "BETA".
		try {
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(getAssets().open("channel.ini"),
							"UTF-8"));
			JSONObject info = new JSONObject(reader.readLine());
			channel = info.getString("CHANNEL");
			buildType = info.getString("BUILD");
		} catch (Exception e) {
		}

		// The crash handler wraps the previous default handler; it is installed before process
		// detection, so it covers both processes.
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
				"send_error_report", true)) {
			CrashReporter.init(this);
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(
					Thread.getDefaultUncaughtExceptionHandler(), this));
		}

		detectMainProcess();

		if (!remoteProcess) {
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			if (prefs.getBoolean("privacy_lock_enable", false)) {
				setAppLockEnabled(true);
			}
			bindService(new Intent(this, AppLockService.class),
					serviceConnection, BIND_AUTO_CREATE);
			AppLockBootstrap.init(instance);

			// Only the time of day of the first launch is stored: millis modulo 86,400,000. A
			// launch exactly at midnight UTC stores 0, so this block runs again on the next start.
			if (prefs.getLong("firstruntime", 0) == 0) {
				SharedPreferences.Editor editor = prefs.edit();

				editor.putLong("firstruntime",
						System.currentTimeMillis() % (24 * 60 * 60 * 1000));

				String oldVer = prefs.getString("app_ver", null);
				if (oldVer == null) {
					freshInstall = true;
				}

				// Version checks happen only inside this first-run block, so freshInstall and
				// versionChanged stay false on later starts.
				if (!versionName.equals(oldVer)) {
					versionChanged = true;
					editor.putString("app_ver", versionName);
				}

				editor.commit();
			}

			firstRun = prefs.getBoolean("privacy_first_run", true);

		} else {
			// Remote process: it initialises the lock provider and watches its URI on the main
			// looper; a failed observer registration is ignored.
			RemoteProcessGuard.init();
			LockProviderInit.init(this);
			try {
				getContentResolver().registerContentObserver(
						LockProviderContract.CONTENT_URI,
						true,
						new LockProviderObserver(this, new Handler(Looper
								.getMainLooper())));
			} catch (Exception e) {
			}
		}

	}

}
