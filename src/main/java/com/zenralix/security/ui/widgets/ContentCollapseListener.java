/*
 * Finishes the hideTips slide. When the animation ends it hides the tips strip, sets the content
 * top margin to action_bar_content_margin_top and zeroes translationY, so the content holds its
 * position through the margin instead of the translation.
 */
package com.zenralix.security.ui.widgets;

import android.view.View;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;
import com.chaoneng.yinsi.dashi.R;

final class ContentCollapseListener extends AnimatorListenerAdapter {
	final ActionBarView actionBarView;

	ContentCollapseListener(ActionBarView actionBarView) {
		this.actionBarView = actionBarView;
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		this.actionBarView.tipsView.setVisibility(View.GONE);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.actionBarView.contentView
				.getLayoutParams();
		layoutParams.topMargin = this.actionBarView.context.getResources()
				.getDimensionPixelSize(R.dimen.action_bar_content_margin_top);
		this.actionBarView.contentView.setLayoutParams(layoutParams);
		// Clearing the translation in the same step as the margin change keeps the content from
		// jumping by the animated distance.
		ViewHelper.setTranslationY(this.actionBarView.contentView, 0.0f);
	}
}
