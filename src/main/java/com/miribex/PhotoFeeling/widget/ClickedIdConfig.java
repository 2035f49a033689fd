/*
 * Int ids that bottom-bar clicks report; BottomBar compares a clicked id with BOTTOM_LIGHTLEAK.
 * The values are not contiguous (0 to 9, 16 to 19, then 52), so compare against the constants
 * rather than using them as indexes.
 */
package com.miribex.PhotoFeeling.widget;

/**
 * 点击下面布局的时候返回的一些标识id
 * 
 */
public class ClickedIdConfig {
	/**
	 * 下面bottomview的model
	 */
	public static final int BOTTOM_SPLASH = 0;
	public static final int BOTTOM_EDIT = 1;
	public static final int BOTTOM_ADJUST = 2;
	public static final int BOTTOM_FRAME = 3;
	public static final int BOTTOM_FILTER = 4;
	public static final int BOTTOM_CROP = 5;
	public static final int BOTTOM_STICKER = 6;
	public static final int BOTTOM_TEXT = 7;
	public static final int BOTTOM_OVERLAY = 8;
	public static final int BOTTOM_RESET = 9;
	public static final int BOTTOM_BLUR = 16;
	public static final int BOTTOM_SQUARE = 17;
	public static final int BOTTOM_MIRROR = 18;
	public static final int BOTTOM_COLORFILTER = 19;
	public static final int BOTTOM_LIGHTLEAK = 52;

}
