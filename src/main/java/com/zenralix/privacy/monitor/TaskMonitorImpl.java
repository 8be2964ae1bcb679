package com.zenralix.privacy.monitor;

import android.content.Context;

/**
 * Reports foreground package changes to the listener from a polling thread.
 */
public final class TaskMonitorImpl implements TaskMonitor {
	MonitorThread monitorThread;
	boolean stopped;
	/**
	 * Set to "" on start, so the first package seen always counts as a change and is reported.
	 */
	String currentPackage;
	ForegroundAppListener listener;
	Context context;

	public TaskMonitorImpl(Context context, ForegroundAppListener listener) {
		// Each start() creates a new thread. stop() only raises the flag, so the old thread can
		// run one more poll before it exits.
		stopped = false;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public final void start() {
		stopped = false;
		// Reset on every start so the package in front when monitoring resumes is reported again.
		currentPackage = "";
		monitorThread = new MonitorThread(this);
		monitorThread.start();
	}

	@Override
	public final void stop() {
		// The thread checks this flag only at the top of each 500 ms loop, so it ends within about
		// half a second.
		stopped = true;
	}
}
