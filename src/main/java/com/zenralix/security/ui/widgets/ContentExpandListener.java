/*
 * Finishes the showTips slide. When the animation ends it gives the content the expanded top
 * margin and zeroes translationY, so the layout keeps the space made for the tips strip after the
 * animation is gone.
 */
package com.zenralix.security.ui.widgets;

import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;
import com.chaoneng.yinsi.dashi.R;

final class ContentExpandListener extends AnimatorListenerAdapter {
	final ActionBarView actionBarView;

	ContentExpandListener(ActionBarView actionBarView) {
		this.actionBarView = actionBarView;
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.actionBarView.contentView
				.getLayoutParams();
		layoutParams.topMargin = this.actionBarView.getContext()
				.getResources()
				.getDimensionPixelSize(
						R.dimen.action_bar_content_expand_margin_top);
		this.actionBarView.contentView.setLayoutParams(layoutParams);
		// The translation is reset here, so the new margin alone sets the content's position.
		ViewHelper.setTranslationY(this.actionBarView.contentView, 0.0f);
	}
}
