/*
 * Builds the backgrounds for the pay views. roundedBackground turns a four-bit corner mask into a
 * GradientDrawable's radii, singleItemBackground uses it with every corner rounded, and
 * stateBackground pairs a normal drawable with a pressed one.
 */
package com.unionpay.mpay.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public final class DrawableUtils {
	private static final int NORMAL_COLOR = 0xfff3f9fd;
	private static final int SELECTED_COLOR = 0xff3f9fdf;
	private static final float RADIUS = 10;

	/**
	 * 纯色背景，corners的各位依次为左上、右上、右下、左下角是否为圆角。
	 */
	public static Drawable roundedBackground(int color, int corners) {
		float[] radii = new float[8];
		for (int i = 0; i < 4; i++) {
			// Bit i rounds corner i. setCornerRadii takes an x,y pair for each corner, hence
			// indices 2i and 2i+1. For example, corners 3 gives {10,10,10,10,0,0,0,0}, which
			// rounds only the two top corners.
			if ((corners & (1 << i)) != 0) {
				radii[2 * i] = radii[2 * i + 1] = RADIUS;
			}
		}
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadii(radii);
		return drawable;
	}

	public static Drawable singleItemBackground(boolean normal) {
		// 15 sets all four bits, so every corner is rounded.
		return roundedBackground(normal ? NORMAL_COLOR : SELECTED_COLOR, 15);
	}

	/**
	 * 按下时显示selected。
	 */
	public static Drawable stateBackground(Drawable normal, Drawable selected) {
		StateListDrawable drawable = new StateListDrawable();
		// StateListDrawable uses the first entry whose states match, and the empty set matches
		// every state. The pressed entry therefore has to be added first, or it would never show.
		drawable.addState(new int[] { android.R.attr.state_pressed }, selected);
		drawable.addState(new int[0], normal);
		return drawable;
	}
}
