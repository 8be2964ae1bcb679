package com.zenralix.privacy.service.observer;

import com.zenralix.privacy.monitor.ForegroundAppListener;
import com.zenralix.privacy.monitor.TaskMonitor;
import com.zenralix.privacy.monitor.TaskMonitorImpl;
import com.zenralix.privacy.service.AppLockService;

/**
 * Runs the foreground-app monitor for the service and hands each change to it. Starting a running
 * watcher does nothing, so only one polling thread is alive.
 */
public final class ScreenStateWatcher implements ForegroundAppListener {
    private final AppLockService service;
    private final TaskMonitor monitor;
    private boolean running;

    public ScreenStateWatcher(AppLockService service) {
        this.service = service;
        this.monitor = new TaskMonitorImpl(service, this);
    }

    public synchronized void start() {
        if (!running) {
            running = true;
            monitor.start();
        }
    }

    public synchronized void stop() {
        running = false;
        monitor.stop();
    }

    @Override
    public void onForegroundAppChanged(String packageName) {
        service.onAppChanged(packageName);
    }
}
