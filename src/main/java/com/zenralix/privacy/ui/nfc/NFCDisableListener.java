package com.zenralix.privacy.ui.nfc;

import com.zenralix.security.ui.widgets.BottomBarItem;
import com.zenralix.security.ui.widgets.OnActionClickListener;

final class NFCDisableListener implements OnActionClickListener {

	final NFCTrainActivity activity;
	NFCDisableListener(final NFCTrainActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onActionClick(BottomBarItem item) {
		NfcTrainController controller = this.activity.nfcController;
		controller.helper.setEnabled(false);
		controller.helper.save();
		this.activity.onBackPressed();
	}
}
