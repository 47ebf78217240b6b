/*
 * Centred TextView used as a title, with white text at size 20 on a fixed background colour. The
 * size is in scaled pixels, which setTextSize uses by default.
 */
package com.unionpay.mpay.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class TitleBar extends TextView {

	public TitleBar(Context context, String title) {
		super(context);
		setText(title);
		setTextSize(20);
		setTextColor(Color.WHITE);
		setBackgroundColor(0xff1e6fd9);
		setGravity(Gravity.CENTER);
	}
}
