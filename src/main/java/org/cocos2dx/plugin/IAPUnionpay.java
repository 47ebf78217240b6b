/*
 * Connects the Cocos2d-x payment plugin interface to the UnionPay SDK. payForProduct reads the
 * "tn" entry and starts the UnionPay pay activity on the main thread, and payResult passes the
 * outcome back through IAPWrapper. The activity and adapter live in static fields set by the
 * constructor, so an instance must exist before payments or results.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.Hashtable;

public class IAPUnionpay implements InterfaceIAP {
	private static final String LOG_TAG = "IAPUnionpay";

	private static Activity mContext = null;
	private static boolean bDebug = false;
	private static IAPUnionpay mAdapter = null;

	protected static void LogE(String msg, Exception e) {
		Log.e(LOG_TAG, msg, e);
		e.printStackTrace();
	}

	protected static void LogD(String msg) {
		if (bDebug) {
			Log.d(LOG_TAG, msg);
		}
	}

	public IAPUnionpay(Context context) {
		// The context must be an Activity, or this cast throws ClassCastException.
		mContext = (Activity) context;
		mAdapter = this;

		PluginWrapper.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				IAPUnionpay.initUIHandle();
			}
		});
	}

	private static void initUIHandle() {
	}

	@Override
	public void configDeveloperInfo(Hashtable<String, String> cpInfo) {
	}

	@Override
	public void payForProduct(Hashtable<String, String> cpInfo) {
		final String outTradeNo = cpInfo.get("tn");
		Log.d(LOG_TAG, "银联流水号 tn:" + outTradeNo);
		PluginWrapper.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				UPPayAssistEx.startPayByJAR(mContext, PayActivity.class, null,
						null, outTradeNo, "00");
			}
		});
	}

	@Override
	public void setDebugMode(boolean debug) {
		bDebug = debug;
	}

	@Override
	public String getSDKVersion() {
		return "";
	}

	@Override
	public String getPluginVersion() {
		return null;
	}

	public static void payResult(int ret, String msg) {
		// Reports against the most recently constructed instance; mAdapter stays null if none was
		// built.
		IAPWrapper.onPayResult(mAdapter, ret, msg);
		LogD("Unionpay result : " + ret + " msg : " + msg);
	}
}
