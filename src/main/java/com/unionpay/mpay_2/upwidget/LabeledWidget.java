/*
 * Horizontal row showing an icon and the tip's label, keeping the tip's value for getValue. The
 * private constructor makes create the only way to build one. create returns null when there is no
 * tip data, so callers must check before adding it. setActionListener makes the whole row
 * clickable.
 */
package com.unionpay.mpay_2.upwidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * 带图标的提示控件，显示提示的label，值为其value。
 */
public final class LabeledWidget extends LinearLayout {
	private final String value;

	private LabeledWidget(Context context, JSONObject tipData, Drawable icon) {
		super(context);
		// optString falls back to empty text when the tip has no value or label.
		value = tipData.optString("value");
		setGravity(Gravity.CENTER_VERTICAL);
		ImageView iconView = new ImageView(context);
		iconView.setImageDrawable(icon);
		addView(iconView);
		TextView label = new TextView(context);
		label.setText(tipData.optString("label"));
		addView(label);
	}

	/**
	 * 无提示数据时返回null。
	 */
	public static LabeledWidget create(Context context, JSONObject tipData, Drawable icon) {
		return tipData == null ? null : new LabeledWidget(context, tipData, icon);
	}

	public String getValue() {
		return value;
	}

	public void setActionListener(View.OnClickListener listener) {
		setOnClickListener(listener);
	}
}
