/*
 * Forwards every click to the static PaymentConfirmView.confirm, passing the view given at
 * construction. It ignores which view was clicked.
 */
package com.unionpay.mpay.views;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	private final PaymentConfirmView confirmView;

	ConfirmClickListener(PaymentConfirmView confirmView) {
		this.confirmView = confirmView;
	}

	@Override
	public void onClick(View view) {
		PaymentConfirmView.confirm(confirmView);
	}
}
