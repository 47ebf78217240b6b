/* Stand-in for cocos2d-x plugin-x's IAPWrapper: hands a pay result to the engine, here its log. */
package org.cocos2dx.plugin;

import android.util.Log;

public class IAPWrapper {

	public static void onPayResult(InterfaceIAP plugin, int code, String msg) {
		// Only logs here, whereas plugin-x passes the result to native engine code.
		Log.i("IAPWrapper", plugin.getClass().getSimpleName() + " " + code + " " + msg);
	}
}
