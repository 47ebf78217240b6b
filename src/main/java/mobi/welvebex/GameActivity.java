/*
 * Hosts the Cocos2d-x game and connects it to DPayManager login and recharge, a launcher shortcut,
 * a WebView overlay and payment results. onCreate stores the instance in the static actInstance,
 * which the static bridge methods rely on, so those need onCreate to have run. The login and
 * switch-account listeners both end in cancel, which sends sdkUserInfo's JSON to
 * nativeSdkLoginBackCallLua on the GL thread. The WebView methods each post to the UI thread and
 * share m_webView and m_webLayout, so displayWebView has to run before updateURL or removeWebView.
 * onActivityResult turns a pay_result extra into an IAPUnionpay.payResult call.
 */
package mobi.welvebex;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.bodong.dpaysdk.DPayManager;
import com.bodong.dpaysdk.entity.DPayRechargeOrder;
import com.bodong.dpaysdk.listener.DPayLoginListener;
import com.bodong.dpaysdk.listener.DPayRechargeListener;
import com.bodong.dpaysdk.listener.DPaySDKExitListener;
import com.bodong.dpaysdk.listener.DPaySwitchAccountListener;

import mobi.welvebex.xdqy.dj.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.plugin.IAPUnionpay;
import org.cocos2dx.plugin.PluginWrapper;
import org.json.JSONObject;

public class GameActivity extends Cocos2dxActivity {

	private static String TAG = GameActivity.class.getSimpleName();

	/**
	 * Assigned only in onCreate; the static bridge methods and the listeners dereference it, so
	 * they need onCreate to have run.
	 */
	public static GameActivity actInstance;
	protected static Handler sMainThreadHandler = null;
	private static boolean to_login = false;
	private LinearLayout m_webLayout;
	private WebView m_webView;

	private final DPayRechargeListener mDPayRechargeListener = new DPayRechargeListener() {

		@Override
		public void onRechargeSubmitted(DPayRechargeOrder order) {
			Log.i(TAG, "订单已经提交平台服务器：" + order.rechargeId + " 开发者传入订单号："
					+ order.uRechargeId + " extra：" + order.extra + " 用户充值金额（人民币）："
					+ order.money + " 用户充值金额（游戏币）：" + order.amount);

		}

		@Override
		public void onRechargeFinished(DPayRechargeOrder order) {
			// A null order is only logged. Status 1 shows the success dialog and 2 the failure
			// one, both with extra; any other status is only logged.
			if (order != null) {
				int rechargeResult = order.status;
				String extra = order.extra;
				if (rechargeResult == 1) {
					showDialog("支付成功！", extra);
				} else if (rechargeResult == 2) {
					showDialog("支付失败", extra);
				}
				Log.i(TAG, "充值订单号：" + order.rechargeId + " 开发者传入订单号：" + order.uRechargeId
						+ " extra：" + extra + " 充值订单状态：" + rechargeResult
						+ " 用户充值金额（人民币）：" + order.money + " 用户充值金额（游戏币）：" + order.amount);
			} else {
				Log.i(TAG, "感谢使用点金游戏平台充值，欢迎下次回来～");
			}
		}
	};

	private final DPaySDKExitListener mDPaySDKExitListener = new DPaySDKExitListener() {

		@Override
		public void onExit() {
			Log.i(TAG, "客户端知道你退出了哦～");
		}
	};

	private final DPayLoginListener mDPayLoginListener = new DPayLoginListener() {

		@Override
		public void onLogin() {
			// Acts only when the SDK reports a logged-in user, then calls this listener's own
			// cancel, which sends the user info to Lua.
			if (DPayManager.isUserLoggedIn()) {
				Log.i(TAG, "客户端知道你登录了哦～");
				mDPayLoginListener.cancel();
			}
		}

		@Override
		public void cancel() {
			// Whatever calls cancel, Lua receives sdkUserInfo's JSON; if nobody is logged in by
			// then, that JSON is {} and a new login starts.
			super.cancel();
			_nativeSdkLoginBackCallLua();
		}
	};

	private final DPaySwitchAccountListener mDPaySwitchAccountListener = new DPaySwitchAccountListener() {

		@Override
		public void onSwitchAccount() {
			Log.i(TAG, "客户端知道你切换帐号了哦～");
			mDPaySwitchAccountListener.cancel();
		}

		@Override
		public void cancel() {
			super.cancel();
			_nativeSdkLoginBackCallLua();
		}
	};




	static {
		System.loadLibrary("cocos2dlua");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actInstance = this;
		m_webLayout = new LinearLayout(this);
		actInstance.addContentView(m_webLayout,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		PluginWrapper.init(this);
		if (sMainThreadHandler == null) {
			sMainThreadHandler = new Handler();
		}

		// Listeners are set here and cleared in onDestroy, so SDK callbacks reach this activity
		// only between the two.
		DPayManager.init(this);
		DPayManager.setTestAccountEnable(true);
		DPayManager.setSDKExitListener(mDPaySDKExitListener);
		DPayManager.setRechargeListener(mDPayRechargeListener);
		DPayManager.setLoginListener(mDPayLoginListener);
		DPayManager.setSwitchAccountListener(mDPaySwitchAccountListener);

		addShortCut(this);
	}

	public void addShortCut(Context context) {

        if (!hasShortcut())

        {

               Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

               // 快捷方式的名称

               shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,

                          getResources().getString(R.string.app_name));

               shortcut.putExtra("duplicate", false);// 不允许重复创建

               Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(

                          context, R.drawable.icon);// 获取快捷键的图标

               shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);// 快捷方式的图标

               // 快捷方式的启动对象

               Intent intent = new Intent(Intent.ACTION_MAIN);

               // ACTION_MAIN with the launcher category makes the shortcut start the app the way
               // its launcher icon does.
               intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

               intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);

               intent.addCategory(Intent.CATEGORY_LAUNCHER);

                        intent.setClass(context, context.getClass());

                        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);

                       

                        sendBroadcast(shortcut);

                 

        }

 }

 private static int getSystemVersion() {

             return Build.VERSION.SDK_INT;

 }

 

 private boolean hasShortcut()

 {

             boolean isInstallShortcut = false;

             final ContentResolver cr = getContentResolver();

             String AUTHORITY;

             // Below API 8 the older launcher authority is queried, otherwise the launcher2 one;
             // on API 7, for example, the first branch is taken.
             if (getSystemVersion() < Build.VERSION_CODES.FROYO)

             {

                          AUTHORITY = "com.android.launcher.settings";

             }

             else

             {

                          AUTHORITY = "com.android.launcher2.settings";

             }

             final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY

                          + "/favorites?notify=true");

             // Only the count of rows whose title equals the trimmed app name matters; the
             // projected columns are never read.
             Cursor c = cr.query(CONTENT_URI, new String[] { "title", "iconResource" },

                 "title=?",

                          new String[] { getString(R.string.app_name).trim() }, null);

             if (c != null && c.getCount() > 0)

             {

                          isInstallShortcut = true;

             }

             if (c != null)

             {

                          c.close();

             }

             return isInstallShortcut;

 }

	/*
	 * sdk的登录
	 */
	public static void sdkLogin() {
		to_login = true;
		if (!DPayManager.isUserLoggedIn()) {
			DPayManager.login(actInstance);
		} else {
			DPayManager.startUserCenterActivity(actInstance);
		}
	}

	/*
	 * sdk的用户信息
	 */
	public static String sdkUserInfo() {
		// The JSON is built by hand: the user id is appended bare, while session id and user name
		// go through JSONObject.quote for quotes and escaping, giving for example
		// {"sdk_user_id":42,"sdk_sessionId":"abc","sdk_user_name":"bob"}.
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		if (DPayManager.isUserLoggedIn()) {

			sb.append("\"sdk_user_id\":");
			sb.append(DPayManager.getUserId() + ",");

			sb.append("\"sdk_sessionId\":");
			sb.append(JSONObject.quote(DPayManager.getSessionId()));

			sb.append(",\"sdk_user_name\":");
			sb.append(JSONObject.quote(DPayManager.getUserName()));

		} else {
			// When logged out, the result is {} and a login is started as a side effect.
			DPayManager.login(actInstance);

		}
		sb.append("}");

		return sb.toString();
	}

	public static boolean sdkIsLoggedIn() {
		return DPayManager.isUserLoggedIn();
	}

	public static void sdkRecharge(String orderNo, String desc, int amount) {

		Log.d(TAG, "orderNo");
		// amount is passed twice, as its decimal string and as the int; 600 becomes "600" and 600.
		DPayManager.startRechargeActivity(actInstance, orderNo, amount + "",
				amount);

	}



	public static String djGetSessionId() {

		if (DPayManager.isUserLoggedIn()) {
			return DPayManager.getSessionId();
		}
		return "";
	}

	/* 在openGL线程中回调lua函数 */
	private static void _nativeSdkLoginBackCallLua() {
		// Queued on the Cocos2d-x GL thread, where the Lua engine runs; sdkUserInfo is read when
		// the runnable runs, not when it is queued.
		actInstance.runOnGLThread(new Runnable() {

			@Override
			public void run() {
				nativeSdkLoginBackCallLua(sdkUserInfo());
			}
		});
	}

	public static void openUrl(String url) {

		Intent viewIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(url));
		actInstance.startActivity(viewIntent);

	}

	/**
	 * 检查网络是否可用
	 */
	public static boolean networkReachable() {
		// Stays false on any exception, so a failed check reads as unreachable.
		boolean bRet = false;
		try {
			ConnectivityManager conn = (ConnectivityManager) actInstance
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = conn.getActiveNetworkInfo();
			if (netInfo == null) {
				bRet = false;
			} else {
				bRet = netInfo.isAvailable();
			}
		} catch (Exception e) {
			Log.e(TAG, "Fail to check network status", e);
		}
		Log.d(TAG, "NetWork reachable : " + bRet);
		return bRet;
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {

		DPayManager.setRechargeListener(null);
		DPayManager.setSDKExitListener(null);
		DPayManager.setLoginListener(null);
		DPayManager.setSwitchAccountListener(null);

		super.onDestroy();

	}

	public static Object getJavaActivity() {
		return actInstance;
	}

	public void displayWebView(final int x, final int y, final int width,
			final int height) {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Each call adds a new WebView, and m_webView keeps only the latest, which is the
				// one updateURL and removeWebView act on.
				m_webView = new WebView(actInstance);

				m_webLayout.addView(m_webView);

				// addView on a LinearLayout gives the child LinearLayout.LayoutParams, so the cast
				// holds and x, y become margins inside m_webLayout.
				LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) m_webView
						.getLayoutParams();

				linearParams.leftMargin = x;
				linearParams.topMargin = y;
				linearParams.width = width;
				linearParams.height = height;

				m_webView.setLayoutParams(linearParams);
				m_webView.setBackgroundColor(255);
				m_webView.getSettings().setCacheMode(
						WebSettings.LOAD_NO_CACHE);
				m_webView.getSettings().setAppCacheEnabled(false);
				// Returning false keeps every link inside this WebView instead of handing it to
				// another app.
				m_webView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {
						return false;
					}
				});

			}
		});
	}

	public void updateURL(final String url) {

		runOnUiThread(new Runnable() {
			public void run() {

				// m_webView is null until displayWebView's runnable has run; posts from one thread
				// run in the order they are made.
				m_webView.loadUrl(url);

			}
		});

	}

	public void removeWebView() {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				m_webLayout.removeView(m_webView);
				m_webView.destroy();
			}
		});
	}

	public static native void nativeSdkLoginBackCallLua(String userinfo);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only the pay_result extra is read: success reports 0, fail and cancel both report 1, and
		// a missing or other value reports nothing.
		if (data != null) {
			Bundle bundle = data.getExtras();
			String pay_result = bundle != null ? bundle.getString("pay_result") : null;
			if ("success".equalsIgnoreCase(pay_result)) {
				IAPUnionpay.payResult(0, "支付成功！");
			} else if ("fail".equalsIgnoreCase(pay_result)) {
				IAPUnionpay.payResult(1, "支付失败！");
			} else if ("cancel".equalsIgnoreCase(pay_result)) {
				IAPUnionpay.payResult(1, "支付失败");
			}

		}
	}

}
