/*
 * Runs when the bottom bar's slide-in finishes and gives the content layout its bottom margin
 * back, so the content stops short of the bar. hideBottomBar had set that margin to 0.
 */
package com.zenralix.security.ui.widgets;

import android.view.ViewGroup;
import android.view.animation.Animation;

final class BottomBarShowListener implements Animation.AnimationListener
{
	final BottomBarView owner;

	BottomBarShowListener(BottomBarView bottomBarView)
	{
		this.owner = bottomBarView;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.owner.contentLayout
				.getLayoutParams();
		layoutParams.bottomMargin = this.owner.bottomMargin;
		// A layout pass is requested because the params object was changed in place.
		this.owner.contentLayout.requestLayout();
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
	}
}
