package com.zenralix.security.keyguard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenralix.privacy.ui.nfc.NfcTagValidator;

/**
 * Takes a discovered tag while the lock screen is in front: a trained tag, with NFC unlock on,
 * counts as the keyguard entered.
 */
final class NfcTagReceiver extends BroadcastReceiver {
    final AbsKeyGuardActivity activity;

    NfcTagReceiver(AbsKeyGuardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        NfcTagValidator validator = new NfcTagValidator(activity);
        if (activity.config == null || !validator.isEnabled() || !validator.matchesTag(intent.getStringExtra("extra_nfc_Tag_id")))
            return;
        if (activity.lockId == 1L)
            AbsKeyGuardActivity.handleNfcConfig(activity, activity.config);
        else
            activity.onConfigLoaded(activity.config);
    }
}
