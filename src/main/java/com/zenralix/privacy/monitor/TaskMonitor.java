package com.zenralix.privacy.monitor;

public interface TaskMonitor {
    void start();

    void stop();
}
