/*
 * Receives form events. PayFormLayout calls onFocusStateChanged each time one of its inputs gains
 * or loses focus.
 */
package com.unionpay.mpay_2.upview;

public interface UpViewCallback {
	void onFocusStateChanged(boolean focused);

	void onResult(UpViewResult result);
}
