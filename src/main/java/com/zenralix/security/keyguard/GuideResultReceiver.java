package com.zenralix.security.keyguard;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Closes the guide once the chosen lock has been saved.
 */
final class GuideResultReceiver extends ResultReceiver {
    final PrivateKeyguardGuideActivity activity;

    GuideResultReceiver(PrivateKeyguardGuideActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    protected final void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == Activity.RESULT_OK)
            activity.finish();
    }
}
