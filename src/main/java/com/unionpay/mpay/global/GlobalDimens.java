/*
 * Fixed sizes kept as plain int constants. The list test expects a row's layout height to equal
 * listItemHeight.
 */
package com.unionpay.mpay.global;

/**
 * 界面尺寸，单位为像素。
 */
public final class GlobalDimens {
	public static final int widgetMargin = 12;
	public static final int buttonHeight = 60;
	public static final int buttonMargin = 24;
	public static final int listItemHeight = 60;
}
