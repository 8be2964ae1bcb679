/*
 * View animation that moves a view by changing a margin in its layout params on each frame. The
 * margin goes linearly from a start value to an end value over the interpolated time, and a layout
 * is requested after each step.
 */
package com.zenralix.security.ui.widgets;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class MarginSlideAnimation extends Animation
{
	private View anchorView;
	private View view;
	/**
	 * Captured once in the constructor; the view's params must be MarginLayoutParams or the cast
	 * throws.
	 */
	private ViewGroup.MarginLayoutParams params;
	private int fromMargin;
	private int toMargin;
	private boolean bottomAnchored;

	public MarginSlideAnimation(View targetView, int fromMarginSize,
			int toMarginSize)
	{
		this.view = targetView;
		this.params = (ViewGroup.MarginLayoutParams) this.view.getLayoutParams();
		this.fromMargin = fromMarginSize;
		this.toMargin = toMarginSize;
		this.bottomAnchored = true;
	}

	@Override
	protected final void applyTransformation(float interpolatedTime,
			Transformation t)
	{
		super.applyTransformation(interpolatedTime, t);
		if (this.bottomAnchored)
		{
			// For example, going from -96 to 0 at interpolatedTime 0.5 gives -96 + (int)(96 * 0.5)
			// = -48; the int cast truncates toward zero.
			this.params.bottomMargin = this.fromMargin
					+ (int) ((this.toMargin - this.fromMargin) * interpolatedTime);
			if (this.anchorView != null)
			{
				this.anchorView
						.scrollBy(0, -this.params.bottomMargin);
				Rect rectView = new Rect();
				this.view.getGlobalVisibleRect(rectView);
				Rect rectAnchor = new Rect();
				anchorView.getGlobalVisibleRect(rectAnchor);
				int touchOffset = rectView.top - rectAnchor.bottom
						+ view.getMeasuredHeight()
						+ this.params.bottomMargin;
				if (touchOffset > 0)
				{
					anchorView.scrollBy(0, touchOffset);
				}
			}
		} else
		{
			this.params.topMargin = this.fromMargin
					+ (int) ((this.toMargin - this.fromMargin) * interpolatedTime);
		}
		// A margin change takes effect only on the next layout pass.
		this.view.requestLayout();
	}
}
