/*
 * Array adapter for multi-choice dialog lists. While it builds each row, it marks that row checked
 * in the list view when the row's entry in checkedItems is true.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.chaoneng.yinsi.dashi.R;

final class MultiChoiceArrayAdapter extends ArrayAdapter {
	final AlertParams owner;
	final AlertController.RecycleListView listView;

	MultiChoiceArrayAdapter(AlertParams builderParams, Context context,
			CharSequence[] itemArray,
			AlertController.RecycleListView listView) {
		super(context, R.layout.widget_select_dialog_multichoice, R.id.text1,
				itemArray);
		this.owner = builderParams;
		this.listView = listView;
	}

	@Override
	public final android.view.View getView(int position, View view,
			ViewGroup parent) {
		view = super.getView(position, view, parent);
		// Checks are only ever set here, never cleared; checkedItems must be at least as long as
		// the item array, or the lookup throws.
		if (this.owner.checkedItems != null
				&& this.owner.checkedItems[position]) {
			this.listView.setItemChecked(position,
					true);
		}
		return view;
	}
}
