package com.zenralix.privacy.monitor;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

/**
 * Runs one polling loop for its TaskMonitorImpl and clears the monitor's thread reference when it
 * exits.
 */
final class MonitorThread extends Thread {
	final TaskMonitorImpl monitor;

	MonitorThread(TaskMonitorImpl impl) {
		super();
		monitor = impl;
	}

	// Polls the top task every 500 ms and reports changes of the foreground package
	public final void run() {
		// Looked up once; the same manager is reused for every poll.
		ActivityManager activityManager = (ActivityManager) monitor.context.getSystemService(Context.ACTIVITY_SERVICE);
		while (!monitor.stopped) {
			try {
				// getRunningTasks(1) gives only the top task. An empty list or a missing top
				// activity throws, and that poll is skipped.
				String currentPackage = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
				// TextUtils.equals treats two nulls as equal, so only a real change reaches the
				// listener.
				if (!TextUtils.equals(currentPackage, monitor.currentPackage)) {
					monitor.currentPackage = currentPackage;
					monitor.listener.onForegroundAppChanged(monitor.currentPackage);
				}
			} catch (Throwable throwable) {
			}
			// Sleeps even after an exception, so a failing query cannot make the loop spin.
			SystemClock.sleep(500L);
		}
		monitor.monitorThread = null;
	}
}
