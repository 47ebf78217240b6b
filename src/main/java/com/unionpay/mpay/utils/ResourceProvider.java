/*
 * Looks drawables up by name at run time, so id 3 resolves drawable/up_3 in the app's own package.
 * getIdentifier yields 0 for a name that does not exist, and getDrawable then throws
 * Resources.NotFoundException.
 */
package com.unionpay.mpay.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 按编号提供界面图片，编号n对应资源drawable/up_n。
 */
public final class ResourceProvider {
	private final Context context;

	public ResourceProvider(Context context) {
		this.context = context;
	}

	public Drawable getDrawable(int id) {
		return context.getResources().getDrawable(
				context.getResources().getIdentifier("up_" + id, "drawable", context.getPackageName()));
	}
}
