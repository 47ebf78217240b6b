/*
 * On every click, shows the value given at construction as a long toast on the confirm view's
 * package-visible context. The clicked view itself is ignored.
 */
package com.unionpay.mpay.views;

import android.view.View;
import android.widget.Toast;

/**
 * 提示控件的点击事件：向用户显示提示的内容。
 */
final class WidgetClickListener implements View.OnClickListener {
	private final PaymentConfirmView confirmView;
	private final String value;

	WidgetClickListener(PaymentConfirmView confirmView, String value) {
		this.confirmView = confirmView;
		this.value = value;
	}

	@Override
	public void onClick(View view) {
		Toast.makeText(confirmView.context, value, Toast.LENGTH_LONG).show();
	}
}
