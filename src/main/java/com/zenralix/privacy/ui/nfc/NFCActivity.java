package com.zenralix.privacy.ui.nfc;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.zenralix.privacy.ui.PrivacyPrefs;
import com.zenralix.privacy.ui.base.PrivacyMode;
import com.zenralix.privacy.ui.main.MainActivity;

public class NFCActivity extends Activity {
	
	private void handleNfcIntent(Intent arguments) {
		String action = arguments.getAction();
		// Only tag-discovery intents are handled; any other action leaves the activity doing
		// nothing before it finishes.
		if (TextUtils.equals(NfcAdapter.ACTION_TECH_DISCOVERED, action) || TextUtils.equals(NfcAdapter.ACTION_TAG_DISCOVERED, action)) {
			NfcTagValidator nfcValidator = new NfcTagValidator(this);
			String tagId = null;
			byte[] byteId = arguments.getByteArrayExtra(NfcAdapter.EXTRA_ID);
			StringBuilder builder = new StringBuilder();
			if (byteId != null && byteId.length > 0) {
				// Each byte becomes two lowercase hex digits, high nibble first; for example 0x1F
				// becomes "1f". An absent or empty ID leaves tagId null.
				char[] buffer = new char[2];
				for (int i = 0; i < byteId.length; i++) {
					buffer[0] = Character.forDigit((byteId[i] >>> 4) & 0x0F, 16);
					buffer[1] = Character.forDigit((byteId[i] & 0x0F), 16);
					builder.append(buffer);
				}
				tagId = builder.toString();
			}
			// While training is active every tag goes to the broadcast path, so the training
			// screen can record the tag without unlocking anything.
			if (nfcValidator.isEnabled() && nfcValidator.matchesTag(tagId) && !NFCTrainActivity.trainingActive) {
				// Mode 0 switches to mode 1 and opens the main screen; a negative mode does
				// nothing at all.
				if (PrivacyMode.getMode() == 0) {
					PrivacyPrefs.setMode(1L);
					startActivity(new Intent(this,MainActivity.class));
				} else if (PrivacyMode.getMode() > 0) {
					LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.zenralix.privacy.action_nfc_tag_discovered").putExtra("extra_nfc_Tag_id", tagId));
				}
			} else {
				LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.zenralix.privacy.action_nfc_tag_discovered").putExtra("extra_nfc_Tag_id", tagId));
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Before KitKat the intent is handled at creation; from KitKat on it is handled only in
		// onDestroy, after finish() has run.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			handleNfcIntent(getIntent());
		}
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			handleNfcIntent(getIntent());
		}
	}
}
