package com.zenralix.privacy;

import com.chaoneng.yinsi.dashi.R;

public final class ResourceIds {
	/**
	 * Resource ids grouped by use. The values are compared or passed as they stand, so keep them
	 * in step with the generated resources.
	 */
	public static final int[] buttonStyleIds = { R.attr.fullDark, R.attr.topDark, R.attr.centerDark, R.attr.bottomDark, R.attr.fullBright,
		R.attr.topBright, R.attr.centerBright, R.attr.bottomBright, R.attr.bottomMedium, R.attr.centerMedium };
	public static final int[] iconIds = { 2130771984 };
	public static final int[] colorIds = { 2130771968, 2130771969, 2130771970, 2130771971 };
	public static final int[] dialogIds = { 2130771985, 2130771986, 2130771987 };
	/**
	 * Unlike the other arrays, these ids are below the app's own resource range.
	 */
	public static final int[] viewAttrIds = { android.R.attr.gravity, android.R.attr.dropDownSelector, android.R.attr.popupBackground,
		android.R.attr.prompt, android.R.attr.dropDownWidth, android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset };
	public static final int[] sliderIds = { 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997 };
	public static final int[] switchIds = { 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004 };
	public static final int[] listIds = { 2130771972, 2130771973 };
}
