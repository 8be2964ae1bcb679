package com.zenralix.privacy.ui.nfc;

import android.content.Context;

/**
 * Shows each training step on the training screen.
 */
final class NfcTrainHelper extends NfcTrainController {
    private final NFCTrainActivity activity;

    NfcTrainHelper(Context context, NFCTrainActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    void onFirstTag() {
        NFCTrainActivity.showSecondStepDone(activity);
    }

    @Override
    void onTrainSucceeded() {
        NFCTrainActivity.showTrainSucceeded(activity);
    }

    @Override
    void onTrainFailed() {
        NFCTrainActivity.showTrainFailed(activity);
    }
}
