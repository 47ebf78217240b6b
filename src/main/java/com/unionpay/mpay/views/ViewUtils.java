/*
 * Gives an item's text through String.valueOf, so a null item reads "null" and a bad index throws.
 */
package com.unionpay.mpay.views;

import java.util.List;

public final class ViewUtils {

	/**
	 * 列表中第index项的文字。
	 */
	public static String getItemText(List items, int index) {
		return String.valueOf(items.get(index));
	}
}
