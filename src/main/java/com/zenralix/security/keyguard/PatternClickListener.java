package com.zenralix.security.keyguard;

import android.content.Intent;
import android.view.View;

/**
 * Opens the lock screen to set up a new pattern lock; the guide hears of the result.
 */
final class PatternClickListener implements View.OnClickListener {
    final PrivateKeyguardGuideActivity activity;

    PatternClickListener(PrivateKeyguardGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, PrivateKeyguardUnlockActivity.class).putExtra("extra_setup_type", 1)
                .putExtra("extra_receiver", activity.resultReceiver));
    }
}
