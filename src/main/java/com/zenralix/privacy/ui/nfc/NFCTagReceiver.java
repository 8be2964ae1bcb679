package com.zenralix.privacy.ui.nfc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards local tag broadcasts to the activity; it holds the activity only until onDestroy
 * unregisters it.
 */
final class NFCTagReceiver extends BroadcastReceiver {
	
	final NFCTrainActivity activity;
	NFCTagReceiver(final NFCTrainActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void onReceive(Context context, Intent intent) {
		NFCTrainActivity.handleTagIntent(this.activity, intent);
	}
}
