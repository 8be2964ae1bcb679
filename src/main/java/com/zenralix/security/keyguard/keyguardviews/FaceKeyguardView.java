/*
 * Stand-in: face recognition needs a camera and a recogniser, which this build has not. The view
 * shows nothing to enter and reports every attempt as failed.
 */
package com.zenralix.security.keyguard.keyguardviews;

import android.content.Context;

import com.zenralix.security.keyguard.AbsKeyGuardActivity;

public class FaceKeyguardView extends AbsKeyguardView {
    public FaceKeyguardView(Context context, AbsKeyGuardActivity host) {
        super(context, host, false);
    }

    @Override
    public void startUnlock() {
        super.startUnlock();
        post(new Runnable() {
            @Override
            public void run() {
                host.onConfigLoaded(null);
            }
        });
    }

    @Override
    public void startSetup() {
        startUnlock();
    }
}
