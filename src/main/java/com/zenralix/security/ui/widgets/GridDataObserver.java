/*
 * Calls GridViewEx.updateVisibility whenever the observed adapter reports changed data;
 * invalidation is not handled.
 */
package com.zenralix.security.ui.widgets;

import android.database.DataSetObserver;

final class GridDataObserver extends DataSetObserver
{
	final GridViewEx owner;

	GridDataObserver(GridViewEx gridViewEx)
	{
		this.owner = gridViewEx;
	}

	@Override
	public final void onChanged()
	{
		this.owner.updateVisibility();
	}
}
