/*
 * Blocks unlock input for a while after repeated failures. Subclasses call recordFailure on each
 * wrong attempt. Once errorCount reaches maxErrors (preference, default 3), the start time is
 * saved to preferences, input is disabled and a CrackCountdownTask is scheduled every 1000 ms.
 * onResume restores a lockout still inside forbidSeconds (default 15) or clears an expired one.
 * Subclasses supply the enable, disable and remaining-time display hooks.
 */
package com.zenralix.security.keyguard;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import java.util.Timer;

public abstract class AbsForceCrackActivity extends Activity {

    Handler handler;
    /**
     * Seconds already spent in the lockout, which onResume derives from the saved start time.
     */
    int elapsedSeconds;
    int errorCount;
    int forbidSeconds;
    private int maxErrors;
    SharedPreferences prefs;
    /**
     * -1 means no lockout is active.
     */
    private long crackTime;

    private Timer timer;
    private CrackCountdownTask countdownTask;

    private void scheduleCountdown() {
        // A countdown already running is replaced, so only one ticks.
        if (this.countdownTask != null) {
            this.countdownTask.cancel();
        }
        this.countdownTask = new CrackCountdownTask(this);
        this.timer.schedule(this.countdownTask, 0L, 1000L);
    }

    protected abstract void enableInput();

    protected abstract void disableInput();

    protected abstract void showRemainingTime(final int seconds);

    protected final boolean canRetry() {
        boolean b = true;
        if (this.crackTime != -1L) {
            // With forbidSeconds 15, 10,000 ms since the lockout gives false and 15,000 ms gives
            // true.
            if (System.currentTimeMillis() - this.crackTime < this.forbidSeconds * 1000) {
                b = false;
            }
            else {
                b = true;
            }
        }
        return b;
    }

    // Locks input for forbidSeconds once maxErrors failed attempts are reached
    protected final void recordFailure() {
        // errorCount is reset only in onCreate, so after maxErrors every further failure restarts
        // the lockout.
        ++this.errorCount;
        if (this.errorCount >= this.maxErrors) {
            this.crackTime = System.currentTimeMillis();
            this.disableInput();
            this.scheduleCountdown();
            // Persisting the time lets onCreate and onResume resume the lockout after the activity
            // is recreated.
            this.prefs.edit().putLong("keyguard_force_crack_time", this.crackTime).commit();
        }
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.handler = new ForceCrackHandler(this);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.maxErrors = this.prefs.getInt("keyguard_input_error_time", 3);
        this.forbidSeconds = this.prefs.getInt("keyguard_forbid_input_time", 15);
        this.crackTime = this.prefs.getLong("keyguard_force_crack_time", -1L);
        this.errorCount = 0;
        this.elapsedSeconds = 0;
        this.timer = new Timer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.crackTime != -1L) {
            final long currentTimeMillis = System.currentTimeMillis();
            // A lockout that started 20 s ago with forbidSeconds 15 is cleared. One that started
            // 6.5 s ago sets elapsedSeconds to 6, disables input and restarts the countdown.
            if (currentTimeMillis - this.crackTime >= this.forbidSeconds * 1000) {
                this.prefs.edit().putLong("keyguard_force_crack_time", -1L).commit();
                this.crackTime = -1L;
            }
            else {
                this.elapsedSeconds = (int)((currentTimeMillis - this.crackTime) / 1000L);
                this.disableInput();
                this.scheduleCountdown();
            }
        }
    }
}
