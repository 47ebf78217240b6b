/*
 * Starts the given activity class for a result under request code 10, passing only tn and mode as
 * the extras "tn" and "mode". The caller's onActivityResult then receives the outcome.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public final class UPPayAssistEx {
	/**
	 * 以交易流水号tn和模式mode启动支付Activity，支付结果经onActivityResult返回。
	 */
	public static void startPayByJAR(Activity activity, Class payActivity, String spId,
			String sysProvider, String tn, String mode) {
		Intent intent = new Intent(activity, payActivity);
		intent.putExtra("tn", tn);
		intent.putExtra("mode", mode);
		activity.startActivityForResult(intent, 10);
	}
}
