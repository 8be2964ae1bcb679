/*
 * Handler that runs dialog button callbacks and dismissals posted to it as messages, and holds the
 * dialog only through a weak reference.
 */
package com.zenralix.security.ui.widgets;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class DialogMessageHandler extends Handler {
	private WeakReference dialogRef;

	public DialogMessageHandler(DialogInterface dialogInterface) {
		this.dialogRef = new WeakReference<>(dialogInterface);
	}

	@Override
	public final void handleMessage(Message message) {
		// The button codes are the negative DialogInterface constants -1, -2 and -3, so what 1
		// stays free for the dismiss request.
		switch (message.what) {
		case DialogInterface.BUTTON_POSITIVE:
		case DialogInterface.BUTTON_NEGATIVE:
		case DialogInterface.BUTTON_NEUTRAL:
			if (this.dialogRef != null
					&& message.obj != null) {
				((DialogInterface.OnClickListener) message.obj).onClick(
						(DialogInterface) this.dialogRef.get(),
						message.what);
			}
			break;
		case 1:
			((DialogInterface) message.obj).dismiss();
			break;
		}
	}
}
