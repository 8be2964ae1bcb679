/*
 * Drives a screen's action bar. It binds the title, subtitle, home button, action container and
 * tips strip from the activity's layout, and animates the tips strip in and out above the content.
 * showTips and hideTips move both the strip and the content by translationY. The expand or
 * collapse listener then swaps that translation for a fixed top margin, so the content keeps its
 * place after the animation ends. Bottom-bar handling comes from the parent class, which is given
 * the view with id action_bar as its root.
 */
package com.zenralix.security.ui.widgets;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.chaoneng.yinsi.dashi.R;
import com.zenralix.security.utils.DisplayUtils;

public final class ActionBarView extends BottomBarView {
	/**
	 * Shared by every animator built in createObjectAnimator, so tip and content movements ease
	 * the same way.
	 */
	private Interpolator interpolator = new AccelerateDecelerateInterpolator();
	Activity activity;

	/**
	 * Top margin the content had before hideActionBar set it to zero.
	 */
	private int savedTopMargin;
	/**
	 * Pixel height of the tips strip, read once in the constructor; showTips slides both the strip
	 * and the content by this amount.
	 */
	private int tipsHeight;

	private ViewGroup actionBar;
	private LinearLayout titleContainer;
	private LinearLayout actionContainer;
	ViewGroup tipsView;
	private TextView tipsLabel;
	private TextView titleView;
	private TextView subtitleView;

	LinearLayout contentView;

	private ImageButton homeButton;

	public ActionBarView(Activity activity) {
		super(activity, activity.findViewById(R.id.action_bar));
		this.activity = activity;

		actionBar = (ViewGroup) activity.findViewById(R.id.actionbar);
		tipsView = (ViewGroup) activity.findViewById(R.id.actionbar_tips);
		contentView = (LinearLayout) activity
				.findViewById(R.id.actionbar_content);
		titleContainer = (LinearLayout) actionBar
				.findViewById(R.id.actionbar_titlecontainer);
		actionContainer = (LinearLayout) actionBar
				.findViewById(R.id.actionbar_actioncontainer);
		tipsLabel = (TextView) tipsView.findViewById(R.id.actionbar_tips_label);
		titleView = (TextView) titleContainer
				.findViewById(R.id.actionbar_title);
		subtitleView = (TextView) titleContainer
				.findViewById(R.id.actionbar_subtitle);

		homeButton = (ImageButton) actionBar
				.findViewById(R.id.actionbar_homeasup);
		// The listener keeps this view and calls activity.onBackPressed, so the home button acts
		// as Back.
		homeButton.setOnClickListener(new ActionBarHomeListener(this));
		homeButton.setVisibility(View.VISIBLE);
		titleContainer.setVisibility(View.VISIBLE);

		tipsHeight = activity.getResources().getDimensionPixelSize(
				R.dimen.action_bar_tips_height);
	}

	/**
	 * Hides the subtitle row when its text is empty, so a blank subtitle takes no space; it runs
	 * after every title or subtitle change.
	 */
	private void updateSubtitleVisibility() {
		if (subtitleView.getText().length() == 0) {
			subtitleView.setVisibility(View.GONE);
		} else {
			subtitleView.setVisibility(View.VISIBLE);
		}
	}

	private ObjectAnimator createObjectAnimator(Object target,
			String propertyName, float... values) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(target, propertyName,
				values);
		// Records the target's current property value, so a one-value animator such as the content
		// one in showTips starts from where the view is now.
		animator.setupStartValues();
		animator.setInterpolator(interpolator);
		return animator;
	}

	public final void setSubtitleRes(int resId) {
		subtitleView.setText(resId);
		updateSubtitleVisibility();
	}

	public final void addCustomView(ActionBarItem holder) {
		// Each custom view gets a fixed 48dp-wide slot, as tall as the bar and centred in it.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) DisplayUtils.dpToPx(context,
				48.0F),
				ViewGroup.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;

		actionContainer.addView(holder.view, lp);
	}

	public final void setTipsText(CharSequence text) {
		tipsLabel.setText(text);
	}

	public final void hideActionBar() {
		// The cast requires the content's parent to be a RelativeLayout; any other layout type
		// throws ClassCastException here.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView
				.getLayoutParams();
		savedTopMargin = layoutParams.topMargin;
		layoutParams.topMargin = 0;
		this.contentView.setLayoutParams(layoutParams);
		actionBar.setVisibility(View.GONE);
	}

	public final void setTitleRes(int resId) {
		titleView.setText(resId);
		updateSubtitleVisibility();
	}

	public final void removeCustomView(ActionBarItem holder) {
		actionContainer.removeView(holder.view);
	}

	public final void setSubtitle(CharSequence text) {
		subtitleView.setText(text);
		updateSubtitleVisibility();
	}

	public final void showTips() {
		// Runs only while the strip is hidden; the strip becomes visible below, so calls made
		// during the slide or after it do nothing.
		if (tipsView.getVisibility() != View.VISIBLE) {
			// The strip is moved up by its own height before it is made visible, so it appears off
			// the top and slides down instead of flashing at its final spot.
			ViewHelper.setTranslationY(tipsView, -tipsHeight);
			tipsView.setVisibility(View.VISIBLE);
			ObjectAnimator tipsAnimator = createObjectAnimator(tipsView,
					"translationY", -tipsHeight, 0);
			// The content slides down by tipsHeight, for example from 0 to 40 px for a 40 px
			// strip, in step with the strip moving from -40 to 0.
			ObjectAnimator contentAnimator = createObjectAnimator(
					contentView, "translationY", tipsHeight);

			AnimatorSet set = new AnimatorSet();
			set.playTogether(tipsAnimator, contentAnimator);

			// At the end the listener turns this translation into the expanded top margin and
			// resets translationY to 0.
			set.addListener(new ContentExpandListener(this));
			set.start();
		}
	}

	public final void setTitle(CharSequence text) {
		titleView.setText(text);
		updateSubtitleVisibility();
	}

	public final void hideTips() {
		if (tipsView.getVisibility() == View.VISIBLE) {
			// Reads the same dimension as tipsHeight; the strip slides up by this amount while the
			// content moves up by tipsHeight.
			int height = context.getResources().getDimensionPixelSize(
					R.dimen.action_bar_tips_height);
			ObjectAnimator tipsAnimator = createObjectAnimator(tipsView,
					"translationY", -height);
			ObjectAnimator contentAnimator = createObjectAnimator(
					contentView, "translationY", -tipsHeight);

			AnimatorSet set = new AnimatorSet();
			set.playTogether(tipsAnimator, contentAnimator);

			// Once the slide finishes, the listener hides the strip, restores the normal content
			// top margin and clears the translation.
			set.addListener(new ContentCollapseListener(this));
			set.start();
		}
	}

	public final boolean isTipsVisible() {
		return tipsView.getVisibility() == View.VISIBLE;
	}

	public final ActionBarItem createCustomViewHolder() {
		return new ActionBarItem(this);
	}

	public final ActionBarMenuItem createActionItem() {
		return new ActionBarMenuItem(this);
	}

	public final void clearCustomViews() {
		actionContainer.removeAllViews();
	}
}
