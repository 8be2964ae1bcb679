package com.zenralix.privacy.ui.nfc;

import android.content.Context;

/**
 * Trains a tag in two readings: the first is kept, the second must give the same id, and then the
 * tag is saved and NFC unlock turned on.
 */
abstract class NfcTrainController {
    final NfcTagValidator helper;
    private String firstTag;
    private boolean training = true;

    NfcTrainController(Context context) {
        helper = new NfcTagValidator(context);
    }

    abstract void onFirstTag();

    abstract void onTrainSucceeded();

    abstract void onTrainFailed();

    final void onTagDiscovered(String tagId) {
        if (!training || tagId == null)
            return;
        if (firstTag == null) {
            firstTag = tagId;
            onFirstTag();
            return;
        }
        training = false;
        if (firstTag.equals(tagId)) {
            helper.setTagId(tagId);
            helper.setEnabled(true);
            helper.save();
            onTrainSucceeded();
        } else {
            onTrainFailed();
        }
    }

    final void stopTraining() {
        training = false;
    }
}
