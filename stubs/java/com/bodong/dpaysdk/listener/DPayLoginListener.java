/* Stand-in for the DPay SDK's sign-in listener. */
package com.bodong.dpaysdk.listener;

public abstract class DPayLoginListener {
	public abstract void onLogin();

	public void cancel() {
	}
}
