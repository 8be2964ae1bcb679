package com.zenralix.security.keyguard;

import android.content.Intent;
import android.view.View;

/**
 * Opens the lock screen to set up a new password lock; the guide hears of the result.
 */
final class PasswordClickListener implements View.OnClickListener {
    final PrivateKeyguardGuideActivity activity;

    PasswordClickListener(PrivateKeyguardGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, PrivateKeyguardUnlockActivity.class).putExtra("extra_setup_type", 2)
                .putExtra("extra_receiver", activity.resultReceiver));
    }
}
