package com.zenralix.privacy.ui.nfc;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The trained NFC tag and whether NFC unlock is on, kept in the default preferences.
 */
public final class NfcTagValidator {
    private final SharedPreferences prefs;
    private boolean enabled;
    private String tagId;

    public NfcTagValidator(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        enabled = prefs.getBoolean("nfc_unlock_enabled", false);
        tagId = prefs.getString("nfc_tag_id", null);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean matchesTag(String id) {
        return id != null && id.equals(tagId);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    void setTagId(String id) {
        tagId = id;
    }

    public void save() {
        prefs.edit().putBoolean("nfc_unlock_enabled", enabled).putString("nfc_tag_id", tagId).commit();
    }
}
