package com.zenralix.privacy.ui.nfc;

import com.zenralix.security.ui.widgets.BottomBarItem;
import com.zenralix.security.ui.widgets.OnActionClickListener;

final class NFCCancelListener implements OnActionClickListener {
	final NFCTrainActivity activity;

	NFCCancelListener(final NFCTrainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onActionClick(BottomBarItem item) {
		this.activity.onBackPressed();
	}
}
