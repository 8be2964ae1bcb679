/*
 * Animation listener that sets the bottom bar to GONE once its slide-out ends, so the hidden bar
 * stops taking layout space in its parent.
 */
package com.zenralix.security.ui.widgets;

import android.view.View;
import android.view.animation.Animation;

final class BottomBarHideListener implements Animation.AnimationListener
{
	final BottomBarView owner;

	BottomBarHideListener(BottomBarView bottomBarView)
	{
		this.owner = bottomBarView;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		this.owner.bottomView.setVisibility(View.GONE);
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
