package com.zenralix.privacy;

public final class ResourceIds {
	/**
	 * Resource ids grouped by use. The values are compared or passed as they stand, so keep them
	 * in step with the generated resources.
	 */
	public static final int[] buttonStyleIds = { 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981,
		2130771982, 2130771983 };
	public static final int[] iconIds = { 2130771984 };
	public static final int[] colorIds = { 2130771968, 2130771969, 2130771970, 2130771971 };
	public static final int[] dialogIds = { 2130771985, 2130771986, 2130771987 };
	/**
	 * Unlike the other arrays, these ids are below the app's own resource range.
	 */
	public static final int[] viewAttrIds = { 16842927, 16843125, 16843126, 16843131, 16843362, 16843436, 16843437 };
	public static final int[] sliderIds = { 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997 };
	public static final int[] switchIds = { 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004 };
	public static final int[] listIds = { 2130771972, 2130771973 };
}
