/*
 * Manages a content area and a bottom bar of equal-width items, both found in a root view that is
 * inflated from widget_bottom_bar when none is given. Showing slides the bar in by animating its
 * bottom margin from minus its height to 0, and only then gives the content a bottom margin.
 * Hiding removes the content margin first, then slides the bar out and marks it GONE at the end.
 * Bar visibility is read from the bottom view, so show and hide do nothing when the bar is already
 * in that state.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.chaoneng.yinsi.dashi.R;
import com.zenralix.security.utils.DisplayUtils;

public class BottomBarView extends BaseBar
{
	private LinearLayout bottomBar;
	private ToggleButton checkToggle;
	View bottomView;
	int bottomMargin;
	LinearLayout contentLayout;

	protected BottomBarView(Context context, View rootView)
	{
		super(context);
		this.rootView = rootView;
		// Bottom margin the content gets while the bar is shown; it is a fixed 48dp, not the bar's
		// measured height.
		this.bottomMargin = (int) DisplayUtils.dpToPx(getContext(),
				48.0F);
		if (this.rootView == null)
		{
			this.rootView = LayoutInflater.from(getContext())
					.inflate(R.layout.widget_bottom_bar, null);
		}
		View view = this.rootView;
		this.contentLayout = (LinearLayout) view
				.findViewById(R.id.actionbar_content);
		this.bottomView = view.findViewById(R.id.actionbar_bottom);
		this.checkToggle = (ToggleButton) view
				.findViewById(R.id.actionbar_bottom_check_left);
		this.bottomBar = (LinearLayout) view
				.findViewById(R.id.actionbar_bottom_bar);
		// All four views must exist in the root, so a layout that lacks any of these ids fails
		// here with IllegalStateException and not later.
		if (this.contentLayout == null || this.bottomView == null
				|| this.checkToggle == null || this.bottomBar == null)
		{
			throw new IllegalStateException("Can not init BottomBarView");
		}
	}

	private boolean isBottomBarVisible()
	{
		return this.bottomView.getVisibility() == View.VISIBLE;
	}

	public final void setContentView(View view)
	{
		this.contentLayout.removeAllViews();
		this.contentLayout.addView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public final void setContentView(View view, ViewGroup.LayoutParams lp)
	{
		this.contentLayout.removeAllViews();
		this.contentLayout.addView(view, lp);
	}

	public final void addBottomItem(BottomBarItem item)
	{
		item.applyState(item.getState());
		// Zero width with weight 1 splits the bar evenly: with four items each takes a quarter of
		// the width, less its 2dp side margins.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
		lp.leftMargin = (int) DisplayUtils.dpToPx(this.getContext(),
				2.0F);
		lp.rightMargin = (int) DisplayUtils.dpToPx(this.getContext(),
				2.0F);

		bottomBar.addView(item.view, lp);
	}

	public final void hideBottomBar(boolean animated)
	{
		if (isBottomBarVisible())
		{
			{
				// The content margin is dropped before the slide starts, so the content fills the
				// freed space while the bar moves away.
				ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentLayout
						.getLayoutParams();
				lp.bottomMargin = 0;
				contentLayout.requestLayout();
			}

			if (animated)
			{
				// Animates the bar's bottom margin from 0 to minus its height over 200 ms; for a
				// 120 px bar the margin is -30 a quarter of the way through.
				MarginSlideAnimation anim = new MarginSlideAnimation(
						bottomView, 0, -bottomView.getHeight());
				anim.setDuration(200L);
				anim.setAnimationListener(new BottomBarHideListener(this));
				bottomView.startAnimation(anim);
			} else
			{
				bottomView.setVisibility(View.GONE);
			}
		}
	}

	public final void removeBottomItem(BottomBarItem item)
	{
		bottomBar.removeView(item.view);
		// Removing the last item hides the bar with animation; clearBottomItems does not do this.
		if (bottomBar.getChildCount() == 0)
		{
			hideBottomBar(true);
		}
	}

	public final void setContentLayoutRes(int resId)
	{
		contentLayout.removeAllViews();
		LayoutInflater.from(getContext()).inflate(resId, contentLayout, true);
	}

	public final void showBottomBarAnimated()
	{
		if (!isBottomBarVisible())
		{
			bottomView.setVisibility(View.VISIBLE);
			// A spec of 0 means unspecified size, so the bar is measured at the size it asks for.
			bottomView.measure(0, 0);

			// start fully hidden below the content, then slide the margin back to 0
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) bottomView
					.getLayoutParams();
			lp.bottomMargin = -lp.height;
			bottomView.requestLayout();

			MarginSlideAnimation anim = new MarginSlideAnimation(bottomView,
					-lp.height, 0);
			// The listener restores the content's bottom margin only after the bar has fully slid
			// in.
			anim.setAnimationListener(new BottomBarShowListener(this));

			anim.setDuration(200L);
			bottomView.startAnimation(anim);
		}
	}

	public final void showBottomBar()
	{
		showBottomBarAnimated();
	}

	public final void hideBottomBarAnimated()
	{
		hideBottomBar(true);
	}

	public final BottomBarItem createBottomItem()
	{
		return new BottomBarItem(this);
	}

	public final void clearBottomItems()
	{
		bottomBar.removeAllViews();
	}
}
