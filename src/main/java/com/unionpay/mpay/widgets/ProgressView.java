/*
 * Overlay text that starts GONE, so it takes no space until show sets its text and makes it
 * visible. hide sets it back to GONE.
 */
package com.unionpay.mpay.widgets;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public final class ProgressView extends TextView {

	public ProgressView(Context context) {
		super(context);
		setTextColor(Color.WHITE);
		setBackgroundColor(0xcc000000);
		hide();
	}

	public void show(String text) {
		setText(text);
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}
}
