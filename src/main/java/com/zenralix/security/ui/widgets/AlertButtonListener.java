/*
 * Handles clicks on the three alert buttons. If the clicked button has a stored message, a copy of
 * it is sent; then a dismiss request goes to the controller's handler.
 */
package com.zenralix.security.ui.widgets;

import android.os.Message;
import android.view.View;

final class AlertButtonListener implements View.OnClickListener
{
	final AlertController controller;

	AlertButtonListener(AlertController alertController)
	{
		this.controller = alertController;
	}

	@Override
	public final void onClick(View view)
	{
		Message msg = null;
		if (view == this.controller.positiveButton && this.controller.positiveMessage != null)
		{
			// Message.obtain(Message) sends a copy, so the stored message stays available for
			// later clicks.
			msg = Message.obtain(this.controller.positiveMessage);
		} else if (view == this.controller.negativeButton && this.controller.negativeMessage != null)
		{
			msg = Message.obtain(this.controller.negativeMessage);
		} else if (view == this.controller.neutralButton && this.controller.neutralMessage != null)
		{
			msg = Message.obtain(this.controller.neutralMessage);
		}
		if (msg != null)
		{
			msg.sendToTarget();
		}
		// Sent on every click, even for a button with no message, so any button press closes the
		// dialog; it carries what 1 and the dialog as obj.
		this.controller.handler.obtainMessage(1, this.controller.dialogInterface).sendToTarget();
	}
}
