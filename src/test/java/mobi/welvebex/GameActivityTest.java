/*
 * Tests GameActivity's static bridge methods and web view helpers under Robolectric, with the SDK
 * class DPayManager behind them. Messages meant for Lua are read back as log lines under the tag
 * lua and parsed as JSON, and the activity's own log lines are read under the tag GameActivity.
 * The controller is kept so that one test can take the activity through destroy.
 */
package mobi.welvebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.bodong.dpaysdk.DPayManager;

import mobi.welvebex.xdqy.dj.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	private ActivityController<GameActivity> controller;
	private GameActivity activity;

	@Before
	public void start() {
		// setup runs create, start and resume, so each test begins with a resumed activity.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
	}

	private static List<String> logs(String tag) {
		// Keeps only the message texts, in the order they were logged.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void startAddsTheShortcut() {
		// The application's first broadcast must be the launcher's install-shortcut intent,
		// carrying the app name and the icon resource.
		Intent shortcut = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals(activity.getString(R.string.app_name), shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		assertEquals(activity.getResources().getResourceName(R.drawable.icon),
				((Intent.ShortcutIconResource) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE)).resourceName);

		RoboCursor launcher = new RoboCursor();
		// Gives a later query of the launcher's favorites an empty cursor. Starting a second
		// activity must run that query and close the cursor.
		shadowOf(activity.getContentResolver()).setCursor(Uri.parse("content://com.android.launcher2.settings/favorites?notify=true"), launcher);
		Robolectric.buildActivity(GameActivity.class).setup();
		assertTrue(launcher.isClosed());
	}

	@Test
	public void beforeSignInThereIsNoUserAndUserInfoStartsTheSignIn() throws Exception {
		assertFalse(GameActivity.sdkIsLoggedIn());
		// Before sign-in, the session id must be empty and the SDK must report no login.
		assertEquals("", GameActivity.djGetSessionId());
		// sdkUserInfo returns an empty object but must start a sign-in. After that the user is
		// logged in and Lua has received the new session id.
		assertEquals("{}", GameActivity.sdkUserInfo());
		assertTrue(GameActivity.sdkIsLoggedIn());
		assertEquals(DPayManager.getSessionId(), new JSONObject(logs("lua").get(0)).getString("sdk_sessionId"));
	}

	@Test
	public void sdkLoginHandsTheUserToLuaAndThenOpensTheUserCenter() throws Exception {
		// The first call signs in and must give Lua the SDK's user id, session id and user name.
		GameActivity.sdkLogin();
		JSONObject user = new JSONObject(logs("lua").get(0));
		assertEquals(DPayManager.getUserId(), user.getInt("sdk_user_id"));
		assertEquals(GameActivity.djGetSessionId(), user.getString("sdk_sessionId"));
		assertEquals(DPayManager.getUserName(), user.getString("sdk_user_name"));

		// A second call must give Lua a different session. The SDK's user center signs in a fresh
		// account, fires the switch-account listener and then the exit listener, and exactly one
		// exit line must be logged.
		GameActivity.sdkLogin();
		JSONObject switched = new JSONObject(logs("lua").get(1));
		assertEquals(GameActivity.djGetSessionId(), switched.getString("sdk_sessionId"));
		assertNotEquals(user.getString("sdk_sessionId"), switched.getString("sdk_sessionId"));
		assertEquals(1, logs("GameActivity").stream().filter(m -> m.contains("退出")).count());
	}

	@Test
	public void sdkRechargeFinishesUnpaidUnlessTheSdkPays() {
		// While recharges are unpaid, the second log line must name the order, and the dialog must
		// show failure with the amount as its message.
		GameActivity.sdkRecharge("order-1", "100 gems", 6);
		assertTrue(logs("GameActivity").get(1).contains("order-1"));
		ShadowAlertDialog dialog = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog());
		assertEquals("支付失败", dialog.getTitle());
		assertEquals("6", dialog.getMessage());

		// Makes the SDK finish orders with status 1 instead of 2.
		DPayManager.setRechargesPaid(true);
		GameActivity.sdkRecharge("order-2", "100 gems", 6);
		assertEquals("支付成功！", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle());
	}

	@Test
	public void openUrlAndNetworkCheck() {
		// openUrl must start a view intent for the given address.
		GameActivity.openUrl("https://example.org/news");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.org/news", view.getDataString());

		assertTrue(GameActivity.networkReachable());
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, networkReachable must report false.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(GameActivity.networkReachable());
	}

	@Test
	public void webViewIsPlacedLoadedAndRemoved() {
		// The arguments are left, top, width and height, read back from the WebView's layout
		// params.
		activity.displayWebView(10, 20, 300, 200);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The web layout must be the last child of the content frame.
		LinearLayout webLayout = (LinearLayout) content.getChildAt(content.getChildCount() - 1);
		WebView webView = (WebView) webLayout.getChildAt(0);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
		assertEquals("10 20 300 200", params.leftMargin + " " + params.topMargin + " " + params.width + " " + params.height);

		activity.updateURL("https://example.org/notice");
		assertEquals("https://example.org/notice", shadowOf(webView).getLastLoadedUrl());

		// removeWebView must empty the layout but leave it in place.
		activity.removeWebView();
		assertEquals(0, webLayout.getChildCount());
	}

	@Test
	public void destroyClearsTheSdkListeners() {
		// After destroy the SDK listeners must be cleared. The SDK then makes no login callback,
		// and a recharge with no listener does nothing.
		controller.pause().stop().destroy();
		GameActivity.sdkLogin();
		GameActivity.sdkRecharge("order-3", "", 1);
		assertTrue(logs("lua").isEmpty());
		assertTrue(logs("GameActivity").stream().noneMatch(m -> m.contains("order-3")));
	}
}
