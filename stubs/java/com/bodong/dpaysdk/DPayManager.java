/* Stand-in for the DPay sign-in and recharge SDK: it signs in generated test accounts only, and every
 * recharge answers unpaid unless a test's own call of setRechargesPaid says otherwise. */
package com.bodong.dpaysdk;

import android.app.Activity;

import com.bodong.dpaysdk.entity.DPayRechargeOrder;
import com.bodong.dpaysdk.listener.DPayLoginListener;
import com.bodong.dpaysdk.listener.DPayRechargeListener;
import com.bodong.dpaysdk.listener.DPaySDKExitListener;
import com.bodong.dpaysdk.listener.DPaySwitchAccountListener;

import java.util.UUID;

public class DPayManager {
	private static boolean testAccountEnable, rechargesPaid;
	private static int lastUserId = 10000, userId;
	private static String sessionId, userName;
	private static DPaySDKExitListener exitListener;
	private static DPayRechargeListener rechargeListener;
	private static DPayLoginListener loginListener;
	private static DPaySwitchAccountListener switchAccountListener;

	public static void init(Activity activity) {
		sessionId = null;
		rechargesPaid = false;
	}

	public static void setTestAccountEnable(boolean enable) {
		testAccountEnable = enable;
	}

	public static void setSDKExitListener(DPaySDKExitListener listener) {
		exitListener = listener;
	}

	public static void setRechargeListener(DPayRechargeListener listener) {
		rechargeListener = listener;
	}

	public static void setLoginListener(DPayLoginListener listener) {
		loginListener = listener;
	}

	public static void setSwitchAccountListener(DPaySwitchAccountListener listener) {
		switchAccountListener = listener;
	}

	/** For tests only. */
	public static void setRechargesPaid(boolean paid) {
		rechargesPaid = paid;
	}

	public static boolean isUserLoggedIn() {
		return sessionId != null;
	}

	public static int getUserId() {
		return userId;
	}

	public static String getSessionId() {
		return sessionId;
	}

	public static String getUserName() {
		return userName;
	}

	public static void login(Activity activity) {
		if (testAccountEnable) {
			signInTestAccount();
			if (loginListener != null) {
				loginListener.onLogin();
			}
		}
	}

	public static void startUserCenterActivity(Activity activity) {
		signInTestAccount();
		if (switchAccountListener != null) {
			switchAccountListener.onSwitchAccount();
		}
		if (exitListener != null) {
			exitListener.onExit();
		}
	}

	public static void startRechargeActivity(Activity activity, String uRechargeId, String extra, int amount) {
		DPayRechargeOrder order = new DPayRechargeOrder();
		order.rechargeId = UUID.randomUUID().toString();
		order.uRechargeId = uRechargeId;
		order.extra = extra;
		order.amount = amount;
		order.money = amount;
		if (rechargeListener != null) {
			rechargeListener.onRechargeSubmitted(order);
			order.status = rechargesPaid ? 1 : 2;
			rechargeListener.onRechargeFinished(order);
		}
	}

	private static void signInTestAccount() {
		userId = ++lastUserId;
		userName = "test" + userId;
		sessionId = UUID.randomUUID().toString();
	}
}
