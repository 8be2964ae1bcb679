package com.zenralix.security.keyguard;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the countdown's seconds left, and gives input back when it reaches 0.
 */
final class ForceCrackHandler extends Handler {
    final AbsForceCrackActivity activity;

    ForceCrackHandler(AbsForceCrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.arg1 > 0) {
            activity.showRemainingTime(message.arg1);
        } else {
            activity.elapsedSeconds = 0;
            activity.enableInput();
        }
    }
}
