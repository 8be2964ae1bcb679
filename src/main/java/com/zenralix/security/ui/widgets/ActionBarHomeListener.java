/*
 * Click listener for the action bar's home button that calls the owning activity's onBackPressed,
 * so the button acts as Back.
 */
package com.zenralix.security.ui.widgets;

import android.view.View;

final class ActionBarHomeListener implements View.OnClickListener {
	final ActionBarView actionBarView;

	ActionBarHomeListener(ActionBarView actionBarView) {
		this.actionBarView = actionBarView;
	}

	@Override
	public final void onClick(View v) {
		this.actionBarView.activity.onBackPressed();
	}
}
