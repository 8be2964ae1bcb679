/*
 * Reports a tapped list item's index to onClickListener. Plain item lists then close the dialog,
 * while single-choice lists stay open so the choice can still change.
 */
package com.zenralix.security.ui.widgets;

import android.view.View;
import android.widget.AdapterView;

final class SingleChoiceClickListener implements AdapterView.OnItemClickListener
{
	final AlertParams owner;
	final AlertController controller;

	SingleChoiceClickListener(AlertParams builderParams,
			AlertController alertController)
	{
		this.owner = builderParams;
		this.controller = alertController;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int index,
			long id)
	{
		this.owner.onClickListener.onClick(this.controller.dialogInterface,
				index);
		if (!this.owner.isSingleChoice)
		{
			this.controller.dialogInterface.dismiss();
		}
	}
}
