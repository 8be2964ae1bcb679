/*
 * Dialog that hands its layout, buttons and key handling to an AlertController created with it.
 * The controller builds the content in onCreate. Key events go to the controller first and fall
 * back to Dialog only when it does not consume them.
 */
package com.zenralix.security.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.chaoneng.yinsi.dashi.R;

public class BaseAlertDialog extends Dialog implements DialogInterface
{
	AlertController controller;

	protected BaseAlertDialog(Context context)
	{
		super(context, R.style.LBESEC_Theme_Dialog_Alert);
		// getWindow is already usable in the constructor, so the controller has the window before
		// onCreate calls installContent.
		this.controller = new AlertController(context, this, getWindow());
	}

	public final Button getButton()
	{
		return this.controller.getPositiveButton();
	}

	public final void setCustomView(View view)
	{
		this.controller.setCustomView(view);
	}

	public void setMessage(CharSequence text)
	{
		this.controller.setMessage(text);
	}

	@Override
	public void dismiss()
	{
		// Any exception from Dialog.dismiss is discarded here, so callers never see it.
		try
		{
			super.dismiss();
		} catch (Exception ex)
		{
		}
	}

	@Override
	protected void onCreate(Bundle b)
	{
		super.onCreate(b);
		this.controller.installContent();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (this.controller.dispatchKeyDown(event))
		{
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if (this.controller.dispatchKeyUp(event))
		{
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void setTitle(CharSequence title)
	{
		// Updates both the window title and the controller's title view.
		super.setTitle(title);
		this.controller.setTitle(title);
	}

	@Override
	public void show()
	{
		// If showing throws, the stack trace is printed and the dialog is cancelled, which also
		// runs any cancel listener.
		try
		{
			super.show();
		} catch (Exception ex)
		{
			ex.printStackTrace();
			cancel();
		}
	}
}
