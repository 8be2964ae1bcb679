/*
 * Cursor adapter for multi-choice dialog lists. Each row shows the label column and is checked in
 * the list view when the check column holds 1.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;

import com.chaoneng.yinsi.dashi.R;

final class MultiChoiceCursorAdapter extends CursorAdapter {
	final AlertParams owner;
	final AlertController.RecycleListView listView;
	private final int labelColumnIndex;
	private final int checkColumnIndex;

	MultiChoiceCursorAdapter(AlertParams builderParams, Context context, Cursor c,
			AlertController.RecycleListView listView) {
		// Passing false turns off auto-requery, so the adapter does not re-run the cursor's query
		// when its content changes.
		super(context, c, false);
		this.owner = builderParams;
		this.listView = listView;
		Cursor cursor = this.getCursor();
		// Column indexes are looked up once; a missing labelColumn or isCheckedColumn throws
		// IllegalArgumentException here.
		this.labelColumnIndex = cursor
				.getColumnIndexOrThrow(builderParams.labelColumn);
		this.checkColumnIndex = cursor
				.getColumnIndexOrThrow(builderParams.isCheckedColumn);
	}

	@Override
	public final void bindView(View view, Context context, Cursor cursor) {
		((CheckedTextView) view.findViewById(R.id.text1))
				.setText(cursor.getString(this.labelColumnIndex));
		// Any value other than 1, such as 0 or 2, leaves the row unchecked; the cursor's position
		// serves as the list position.
		this.listView.setItemChecked(cursor.getPosition(),
				cursor.getInt(this.checkColumnIndex) == 1);
	}

	@Override
	public final View newView(Context context, Cursor cursor,
			ViewGroup parent) {
		// parent is passed only for its layout params, and false keeps the row unattached as the
		// adapter contract requires.
		return this.owner.inflater.inflate(
				R.layout.widget_select_dialog_multichoice, parent,
				false);
	}
}
