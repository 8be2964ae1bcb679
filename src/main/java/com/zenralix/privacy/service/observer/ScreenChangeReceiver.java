package com.zenralix.privacy.service.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zenralix.privacy.service.AppLockService;

/**
 * Screen off stops the foreground check, screen on resumes it.
 */
public final class ScreenChangeReceiver extends BroadcastReceiver {
    private AppLockService service;

    public void register(AppLockService service) {
        if (this.service == null) {
            this.service = service;
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            service.registerReceiver(this, filter);
        }
    }

    public void unregister() {
        if (service != null) {
            service.unregisterReceiver(this);
            service = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
            service.stopResumeCheck();
        else
            service.startResumeCheck();
    }
}
