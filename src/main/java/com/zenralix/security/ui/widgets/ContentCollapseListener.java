package com.zenralix.security.ui.widgets;

import android.view.View;
import android.widget.RelativeLayout;

import com.b.c.a_2;
import com.chaoneng.yinsi.dashi.R;

/**
 * At the end of the hide-tips animation, the strip is removed from layout and the content's normal
 * top margin is restored.
 */
final class ContentCollapseListener extends com.b.a.c {
	final ActionBarView actionBarView;

	ContentCollapseListener(ActionBarView abv) {
		this.actionBarView = abv;
	}

	@Override
	public final void a(com.b.a.a animator) {
		this.actionBarView.tipsView.setVisibility(View.GONE);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.actionBarView.contentView
				.getLayoutParams();
		layoutParams.topMargin = (int) this.actionBarView.context.getResources()
				.getDimensionPixelSize(R.dimen.action_bar_content_margin_top);
		this.actionBarView.contentView.setLayoutParams(layoutParams);
		// Clearing the translation together with the margin change stops the content from being
		// offset twice.
		a_2.a(this.actionBarView.contentView, 0.0f);
	}
}
