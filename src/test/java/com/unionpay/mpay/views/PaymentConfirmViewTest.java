/*
 * Runs the payment end to end under Robolectric. The game's plugin starts the pay screen, and the
 * test launches PayActivity with the captured intent. It then works the confirm view's form, tip
 * and confirm button by child index, and feeds the result back to the game to read what the engine
 * logged. PayServer.setPays decides whether a submission succeeds. That setting and the plugin's
 * debug mode outlive a single test, so @After resets both. pay must run before handBack, which
 * reuses the intent that pay stored.
 */
package com.unionpay.mpay.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.unionpay.mpay_2.upwidget.LabeledWidget;
import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.PayServer;

import mobi.welvebex.GameActivity;

import org.cocos2dx.plugin.IAPUnionpay;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PaymentConfirmViewTest {
	private GameActivity game;
	private IAPUnionpay plugin;
	private Intent payIntent;

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
		plugin = new IAPUnionpay(game);
	}

	@After
	public void unpaid() {
		// Runs even after a failed assertion, so a paid setting cannot carry over into the next
		// test.
		PayServer.setPays(false);
		plugin.setDebugMode(false);
	}

	/** The engine's payForProduct, then Android starting the activity that it asks for. */
	private PayActivity pay(String tn) {
		Hashtable<String, String> info = new Hashtable<>();
		info.put("tn", tn);
		plugin.payForProduct(info);
		// Runs tasks queued on the main looper, so a start that payForProduct posted is recorded
		// before it is read.
		idle();
		// Reading the next started activity also removes it from the shadow's queue.
		payIntent = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals(tn, payIntent.getStringExtra("tn"));
		// Checks the extras the pay screen reads: tn passed through unchanged, and mode 00.
		assertEquals("00", payIntent.getStringExtra("mode"));
		// setup runs onCreate, so the order for this tn is fetched, and either the confirm view
		// shows or the activity finishes with fail.
		return Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Android hands the pay screen's result back to the game; returns what reached the engine. */
	private String handBack(PayActivity activity, String payResult) {
		assertTrue(activity.isFinishing());
		assertEquals(payResult, shadowOf(activity).getResultIntent().getStringExtra("pay_result"));
		// Delivers the result to the game, as Android would, for the request that pay captured.
		shadowOf(game).receiveResult(payIntent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
		// Only the first IAPWrapper log line is returned, so a second hand-back in the same test
		// needs ShadowLog.clear first.
		return ShadowLog.getLogsForTag("IAPWrapper").get(0).msg;
	}

	private static PaymentConfirmView view(PayActivity activity) {
		// The content frame's first child is the view that PayActivity set with setContentView.
		return (PaymentConfirmView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Types into the inputs, then "done" on the last. */
	private static void enter(PaymentConfirmView view, String card, String phone) {
		((EditText) view.formLayout.getChildAt(1)).setText(card);
		// The children alternate label and input, so children 1 and 3 are the two inputs.
		EditText last = (EditText) view.formLayout.getChildAt(3);
		last.setText(phone);
		last.requestFocus();
		// While an input has focus the confirm button must be disabled. The done action moves
		// focus to the form, which must enable the button.
		assertFalse(view.rootLayout.getChildAt(2).isEnabled());
		last.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertTrue(view.rootLayout.getChildAt(2).isEnabled());
	}

	@Test
	public void showsTheOrderFormTipAndConfirmButton() {
		PaymentConfirmView view = view(pay("T100"));
		assertEquals("确认支付信息", text(view.contentLayout.getChildAt(0)));
		// Four children mean two fields, each with a label and an input.
		assertEquals(4, view.formLayout.getChildCount());
		assertEquals("手机号", text(view.formLayout.getChildAt(2)));

		LabeledWidget tip = (LabeledWidget) view.rootLayout.getChildAt(1);
		// The tip's icon must be present, and tapping the tip must toast its value, which contains
		// the tn.
		assertTrue(((ImageView) tip.getChildAt(0)).getDrawable() != null);
		assertEquals("订单详情", text(tip.getChildAt(1)));
		tip.performClick();
		assertEquals("交易流水号：T100", ShadowToast.getTextOfLatestToast());

		View confirm = view.rootLayout.getChildAt(2);
		assertEquals("确认支付", text(confirm));
		Drawable background = confirm.getBackground();
		Set<Drawable> states = new HashSet<>();
		// The empty set is the disabled state. Three distinct drawables mean that disabled,
		// enabled and pressed each have their own. Drawable does not override equals, so the set
		// counts instances.
		for (int[] state : new int[][] { {}, { android.R.attr.state_enabled },
				{ android.R.attr.state_enabled, android.R.attr.state_pressed } }) {
			background.setState(state);
			states.add(background.getCurrent());
		}
		assertEquals(3, states.size());
	}

	@Test
	public void confirmChecksTheFormThenSubmitsUnpaidThenPaid() {
		PayActivity activity = pay("T101");
		PaymentConfirmView view = view(activity);
		enter(view, "6222 0000", "13800138000");
		view.rootLayout.getChildAt(2).performClick();
		idle();
		// The card number containing a space is refused before anything is sent.
		assertEquals("银行卡号格式不正确", dialogMessage());

		enter(view, "6222000011112222", "13800138000");
		view.rootLayout.getChildAt(2).performClick();
		// The looper has not yet run the posted submit, so the progress view shows and touches are
		// intercepted.
		assertEquals(View.VISIBLE, view.progressView.getVisibility());
		assertEquals("正在提交…", text(view.progressView));
		// onInterceptTouchEvent never reads its event, so passing null is enough.
		assertTrue(view.onInterceptTouchEvent(null));
		idle();
		assertEquals(View.GONE, view.progressView.getVisibility());
		// The unpaid server answers with code 2. That must show an error and give touches back
		// without finishing the activity.
		assertEquals("支付未完成（错误码2）", dialogMessage());
		assertFalse(view.onInterceptTouchEvent(null));
		assertFalse(activity.isFinishing());

		PayServer.setPays(true);
		// The form still holds valid input, so a second click submits again.
		view.rootLayout.getChildAt(2).performClick();
		idle();
		// After a paid reply, the card input must be empty and the activity must be finishing with
		// success.
		assertEquals("", text(view.formLayout.getChildAt(1)));
		// 0 marks success in the engine's message.
		assertEquals("IAPUnionpay 0 支付成功！", handBack(activity, "success"));
	}

	@Test
	public void backCancelsAndARefusedOrderFails() {
		PayActivity activity = pay("T102");
		activity.onBackPressed();
		// Back gives cancel, which the engine reports with code 1 like a failure but without the
		// exclamation mark.
		assertEquals("IAPUnionpay 1 支付失败", handBack(activity, "cancel"));

		// handBack reads the first IAPWrapper log line, so the earlier line is cleared.
		ShadowLog.clear();
		// An empty tn must make the order fail, so the screen finishes inside onCreate.
		assertEquals("IAPUnionpay 1 支付失败！", handBack(pay(""), "fail"));
	}

	@Test
	public void debugLogOnlyInDebugMode() {
		// Outside debug mode, payResult logs nothing under its tag.
		IAPUnionpay.payResult(0, "ok");
		assertTrue(ShadowLog.getLogsForTag("IAPUnionpay").isEmpty());
		plugin.setDebugMode(true);
		IAPUnionpay.payResult(0, "ok");
		assertEquals("Unionpay result : 0 msg : ok", ShadowLog.getLogsForTag("IAPUnionpay").get(0).msg);
	}
}
