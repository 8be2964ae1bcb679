/*
 * Item click listener for multi-choice dialog lists. It copies the row's new checked state from
 * the list view into checkedItems, then reports the index and that state to
 * onCheckboxClickListener.
 */
package com.zenralix.security.ui.widgets;

import android.view.View;
import android.widget.AdapterView;

final class MultiChoiceClickListener implements AdapterView.OnItemClickListener
{
	final AlertParams owner;
	final AlertController.RecycleListView listView;
	final AlertController controller;

	MultiChoiceClickListener(AlertParams builderParams,
			AlertController.RecycleListView listView,
			AlertController alertController)
	{
		this.owner = builderParams;
		this.listView = listView;
		this.controller = alertController;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int index,
			long id)
	{
		if (this.owner.checkedItems != null)
		{
			this.owner.checkedItems[index] = this.listView.isItemChecked(index);
		}
		// create installs this listener only when onCheckboxClickListener is non-null and
		// onClickListener is null.
		this.owner.onCheckboxClickListener.onClick(this.controller.dialogInterface, index,
				this.listView.isItemChecked(index));
	}
}
