/* Stand-in for the DPay SDK's listener for the closing of its screens. */
package com.bodong.dpaysdk.listener;

public interface DPaySDKExitListener {
	void onExit();
}
