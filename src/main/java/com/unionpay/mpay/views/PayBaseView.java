/*
 * Base RelativeLayout for the pay screens. It must be built with a PayActivity as its context, and
 * it takes the controller and the shared PayData from that activity. A subclass calls initViews,
 * which stacks the two layouts, lays the progress view over them and then runs the subclass's
 * initTitle and initContent. The interactive flag keeps touches from child views while a request
 * is pending, and showError turns it back on. Server replies come in through onResponse, and
 * changeMode passes a mode on to the activity.
 */
package com.unionpay.mpay.views;

import android.app.AlertDialog;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.unionpay.mpay.global.PayData;
import com.unionpay.mpay.languages.LanguageStrings;
import com.unionpay.mpay.utils.ResourceProvider;
import com.unionpay.mpay.widgets.ProgressView;
import com.unionpay.uppay.PayActivity;

import org.json.JSONObject;

/**
 * 支付视图的基类：上方为标题区域contentLayout，下方为内容区域rootLayout。
 */
public abstract class PayBaseView extends RelativeLayout {
	protected Context context;
	protected int mode;
	/**
	 * 为false时不响应触摸事件。
	 */
	protected boolean interactive = true;
	protected ProgressView progressView;
	protected PayActivity payController;
	protected PayData payData;
	protected ResourceProvider resourceProvider;
	protected RelativeLayout contentLayout;
	protected RelativeLayout rootLayout;

	PayBaseView(Context context) {
		super(context);
		this.context = context;
		// The cast throws ClassCastException for any other kind of context.
		payController = (PayActivity) context;
		payData = payController.payData;
		resourceProvider = new ResourceProvider(context);
		progressView = new ProgressView(context);
	}

	public static PayBaseView createConfirmView(Context context) {
		return new PaymentConfirmView(context);
	}

	/**
	 * 创建标题区域与内容区域，然后初始化标题与内容。
	 */
	protected final void initViews(int layoutType) {
		contentLayout = new RelativeLayout(context);
		// RelativeLayout rules name siblings by id, so contentLayout needs an id before rootLayout
		// can be placed BELOW it.
		contentLayout.setId(contentLayout.hashCode());
		addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		rootLayout = new RelativeLayout(context);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(BELOW, contentLayout.getId());
		addView(rootLayout, layoutParams);
		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(CENTER_IN_PARENT);
		// Added last so that it draws above both layouts.
		addView(progressView, layoutParams);
		// Both layouts exist at this point, so initTitle and initContent can add views to them.
		initTitle();
		initContent();
	}

	protected abstract void initTitle();

	protected abstract void initContent();

	public abstract void onResponse(JSONObject response);

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning true keeps every touch from reaching the child views while interactive is
		// false.
		return !interactive;
	}

	protected final void showError(String message) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
		// The dialog does not block, so touches come back as soon as it is shown.
		interactive = true;
	}

	protected final void showError(int errorCode) {
		// errorText has one %d slot, so a code of -1 shows as 错误码-1.
		showError(String.format(LanguageStrings.current.errorText, errorCode));
	}

	protected final void changeMode(int mode) {
		// PayActivity finishes with success only for 13 and ignores every other mode.
		payController.changeMode(mode);
	}
}
