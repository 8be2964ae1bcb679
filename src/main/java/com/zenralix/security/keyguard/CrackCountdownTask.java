package com.zenralix.security.keyguard;

import android.os.Message;

import java.util.TimerTask;

/**
 * Ticks once a second during a lockout and posts the seconds left to the activity's handler; the
 * tick that reaches 0 is the last one.
 */
final class CrackCountdownTask extends TimerTask {
    final AbsForceCrackActivity activity;

    CrackCountdownTask(AbsForceCrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Message message = activity.handler.obtainMessage(0, activity.forbidSeconds - activity.elapsedSeconds, 0);
        activity.elapsedSeconds++;
        if (message.arg1 <= 0)
            cancel();
        activity.handler.sendMessage(message);
    }
}
