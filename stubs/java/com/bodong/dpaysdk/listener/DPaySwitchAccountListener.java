/* Stand-in for the DPay SDK's account switch listener. */
package com.bodong.dpaysdk.listener;

public abstract class DPaySwitchAccountListener {
	public abstract void onSwitchAccount();

	public void cancel() {
	}
}
