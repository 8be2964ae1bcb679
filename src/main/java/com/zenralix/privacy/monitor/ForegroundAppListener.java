package com.zenralix.privacy.monitor;

public interface ForegroundAppListener {
    void onForegroundAppChanged(String packageName);
}
