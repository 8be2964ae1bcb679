package com.zenralix.privacy.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.keyguard.PrivateKeyguardUnlockActivity;

import android.os.SystemClock;

import java.util.List;

/**
 * Runs on the main looper. what 4 means foreground changed, 2 resume check, 3 stop check, 1 keep
 * the unlock screen in front, 0 show the unlock screen.
 */
final class LockHandler extends Handler {
	final AppLockService service;

	LockHandler(AppLockService service, Looper looper) {
		super(looper);
		this.service = service;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 4:
			if (service.lockSuspended)
				break;
			String currentPkg = (String) message.obj;
			if (!service.enabled)
				break;
			// While an unlock is pending, moving to another locked app re-asserts the unlock
			// screen. Moving to this app or to an unlocked one clears the flag.
			if (service.unlockShowing || service.unlockPackage != null) {
				if (currentPkg.equals(service.getPackageName()) || !service.lockedPackages.contains(currentPkg)) {
				    service.unlockShowing = false;
				} else {
                    service.unlockShowing = true;
                    service.handler.obtainMessage(1, currentPkg).sendToTarget();
                }
			}
			// Lock type 0 locks every time a locked app is entered. Type 1 locks until the package
			// is unlocked once per check period. Types 2-5 relock only after lockDelay has passed
			// since the last unlock.
			switch (service.lockType) {
			case 0:
				if (service.lockedPackages.contains(currentPkg) && !currentPkg.equals(service.currentPackage))
					service.handler.obtainMessage(0, currentPkg).sendToTarget();
				break;
			case 1:
				if (!service.unlockedPackages.contains(currentPkg) && service.lockedPackages.contains(currentPkg))
					service.handler.obtainMessage(0, currentPkg).sendToTarget();
				break;
			case 2:
			case 3:
			case 4:
			case 5:
				if (service.lockedPackages.contains(currentPkg)
						&& !currentPkg.equals(service.currentPackage))
					if (service.unlockTimes.containsKey(currentPkg)) {
						// Example: type 3 unlocked at 10 000 ms relocks when the app is entered
						// after 130 000 ms (more than 120 000 ms later).
						if (SystemClock.elapsedRealtime() - ((Long) service.unlockTimes.get(currentPkg)).longValue() > service.lockDelay)
							service.handler.obtainMessage(0, currentPkg).sendToTarget();
					} else {
						service.handler.obtainMessage(0, currentPkg).sendToTarget();
					}
				break;
			}
			// The service's own package is never recorded, so returning from the unlock screen
			// does not count as entering a new app.
			if (!service.getPackageName().equals(currentPkg))
				service.currentPackage = currentPkg;
			break;

		case 2:
			service.lockSuspended = false;
			service.unlockedPackages.clear();
			// On resume, the same top-task check as message 4 runs immediately instead of waiting
			// for the next change.
			ActivityManager activityManager = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
			String curPackageName = "";
			try {
				curPackageName = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
			} catch (Exception exception) {
			}
			// If this app itself is in front on resume, it locks itself and starts the
			// keep-in-front loop.
			if (service.getPackageName().equals(curPackageName)) {
				service.unlockingSelf = TextUtils.equals(curPackageName, service.getPackageName());
				LBEApplication.applyLockType(16);
				service.unlockPackage = curPackageName;
				service.startActivity((new Intent(service, PrivateKeyguardUnlockActivity.class)).putExtra("extra_from", 3).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				service.unlockShowing = true;
				service.handler.sendEmptyMessageDelayed(1, 500L);
			} else {
				// Only lock type 1 re-checks here. Its unlocked set was just cleared, so any
				// locked app in front locks again.
				if (service.lockType == 1 && service.enabled) {
					String currentPkg1 = curPackageName;
					if (!service.enabled)
						break;
					if (service.unlockShowing || service.unlockPackage != null)
						if (!currentPkg1.equals(service.getPackageName()) && service.lockedPackages.contains(currentPkg1)) {
							service.unlockShowing = true;
							service.handler.obtainMessage(1, currentPkg1).sendToTarget();
						} else {
							service.unlockShowing = false;
						}
					switch (service.lockType) {
					case 0:
						if (service.lockedPackages.contains(currentPkg1) && !currentPkg1.equals(service.currentPackage))
							service.handler.obtainMessage(0, currentPkg1).sendToTarget();
						break;
					case 1:
						if (!service.unlockedPackages.contains(currentPkg1) && service.lockedPackages.contains(currentPkg1))
							service.handler.obtainMessage(0, currentPkg1).sendToTarget();
						break;
					case 2:
					case 3:
					case 4:
					case 5:
						if (service.lockedPackages.contains(currentPkg1) && !currentPkg1.equals(service.currentPackage))
							if (service.unlockTimes.containsKey(currentPkg1)) {
								if (SystemClock.elapsedRealtime() - ((Long) service.unlockTimes.get(currentPkg1)).longValue() > service.lockDelay)
									service.handler.obtainMessage(0, currentPkg1).sendToTarget();
							} else {
								service.handler.obtainMessage(0, currentPkg1).sendToTarget();
							}
						break;
					}
					if (!service.getPackageName().equals(currentPkg1))
						service.currentPackage = currentPkg1;
				}
			}
			service.screenWatcher.start();
			break;

		case 3:
			service.lockSuspended = false;
			service.unlockedPackages.clear();
			// Stopping clears the unlocked set, so the next resume starts with every locked app
			// locked.
			service.screenWatcher.stop();
			break;

		case 1:
			// Keeps the unlock screen in front until it has been dismissed
			removeMessages(1);
			if (service.unlockShowing && service.unlockPackage != null) {
				ActivityManager manager = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
				ActivityManager.RunningAppProcessInfo appProcess = null;
				// Finds this app's process by name. If there is none, the unlock activity is
				// relaunched and checked again after 1 s.
				for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
					if (processInfo.processName.equals(service.getPackageName())) {
						appProcess = processInfo;
						break;
					}
				}

				if (appProcess == null) {
					service.startActivity((new Intent(service, PrivateKeyguardUnlockActivity.class)).putExtra("extra_from", 3).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					sendEmptyMessageDelayed(1, 1000L);
					return;
				}
				// The unlock screen is already in front, so polling stops.
				if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					service.unlockShowing = false;
					return;
				}
				List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(5);
				// Tries up to five recent tasks. If none of them can be brought forward, the
				// activity is relaunched.
				for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
					if (runningTaskInfo.topActivity.getPackageName().equals(service.getPackageName())) {
						try {
							manager.moveTaskToFront(runningTaskInfo.id, 0);
							return;
						} catch (Throwable throwable) {
						}
					}
				}
				service.startActivity((new Intent(service, PrivateKeyguardUnlockActivity.class)).putExtra("extra_from", 3).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				sendEmptyMessageDelayed(1, 1000L);
			}
			break;

		case 0:
			// Suspends further foreground checks until the unlock is hidden, the app goes home, or
			// a resume/stop check arrives.
			service.lockSuspended = true;
			service.unlockingSelf = TextUtils.equals((String) message.obj, service.getPackageName());
			LBEApplication.applyLockType(16);
			service.unlockPackage = (String) message.obj;
			service.startActivity((new Intent(service, PrivateKeyguardUnlockActivity.class)).putExtra("extra_from", 3).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			service.unlockShowing = true;
			// The first keep-in-front check comes after 500 ms so the activity has time to start.
			service.handler.sendEmptyMessageDelayed(1, 500L);
			break;
		}
	}
}
