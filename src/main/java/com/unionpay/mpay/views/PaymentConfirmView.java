/*
 * Shows a payment confirmation screen: a form built from payData.formData, an optional tip widget
 * from payData.tipData under it, and a confirm button under whichever of the two comes last. The
 * button starts disabled and follows the form's focus through onFocusStateChanged. The static
 * confirm method validates the form, then either hands its content to payController.submit behind
 * a progress view or shows the error. The reply arrives in onResponse, which parses it into
 * payData and then either refreshes the form and moves to mode 13 or shows the error code.
 */
package com.unionpay.mpay.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.mpay.global.GlobalDimens;
import com.unionpay.mpay.languages.LanguageStrings;
import com.unionpay.mpay.widgets.TitleBar;
import com.unionpay.mpay_2.upview.PayFormLayout;
import com.unionpay.mpay_2.upview.UpViewCallback;
import com.unionpay.mpay_2.upview.UpViewResult;
import com.unionpay.mpay_2.upwidget.LabeledWidget;
import com.unionpay.mpay_2.uputils.ResponseParser;

import org.json.JSONObject;

/**
 * 支付信息确认。
 */
public final class PaymentConfirmView extends PayBaseView implements UpViewCallback {
	/**
	 * 确认按钮，创建时处于不可点击状态。
	 */
	private TextView confirmButton = null;
	/**
	 * 确认按钮的点击事件。
	 */
	private View.OnClickListener clickListener = null;

	// 支付信息表单
	PayFormLayout formLayout = null;
	
	PaymentConfirmView(Context context) {
		super(context);
		// onResponse moves this view from mode 12 to 13 through changeMode once a reply parses
		// with code 0.
		mode = 12;
		// Built before initViews so it is already set when initContent attaches it to the confirm
		// button.
		clickListener = new ConfirmClickListener(this);
		// 设置背景色
		setBackgroundColor(0xfffefbfa);
		// 初始化Views
		initViews(1);
	}

	/**
	 * 校验表单，校验通过则提交表单内容，否则显示错误。
	 */
	static void confirm(PaymentConfirmView view) {
		// content carries the submit payload when isValid is true and the error to show when it is
		// false.
		UpViewResult result = view.formLayout.getResult();
		if (result.isValid()) {
			// Input is switched off and the progress view shown before submit is called;
			// onResponse hides the progress view again.
			view.interactive = false;
			view.progressView.show(LanguageStrings.current.submittingText);
			view.payController.submit(result.content);
		} else {
			view.showError(result.content);
		}
	}

	@Override
	protected final void initTitle() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// 设置标题文字
		TitleBar titleView = new TitleBar(context, LanguageStrings.current.confirmTitle);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		contentLayout.addView(titleView, layoutParams);
	}

	@Override
	protected final void initContent() {
		RelativeLayout.LayoutParams layoutParams =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// 支付信息表单
		formLayout = new PayFormLayout(context, payData.formData, this);
		formLayout.setOrientation(LinearLayout.VERTICAL);
		// RelativeLayout rules refer to siblings by id, so the form's hashCode becomes its id for
		// the tip and the button to anchor BELOW.
		formLayout.setId(formLayout.hashCode());
		rootLayout.addView(formLayout, layoutParams);
		// 表单下方的提示控件，无数据时不显示
		LabeledWidget dateTip = LabeledWidget.create(context, payData.tipData, resourceProvider.getDrawable(1017));
		if (dateTip != null) {
			dateTip.setId(dateTip.hashCode());
			// 提示控件的点击事件
			dateTip.setActionListener(new WidgetClickListener(this, dateTip.getValue()));
			layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.BELOW, formLayout.getId());
			layoutParams.topMargin = layoutParams.bottomMargin = GlobalDimens.widgetMargin;
			layoutParams.leftMargin = GlobalDimens.widgetMargin;
			rootLayout.addView(dateTip, layoutParams);
		}
		// 确认按钮初始化
		confirmButton = new TextView(context);
		confirmButton.setText(LanguageStrings.current.confirmButtonText);
		confirmButton.setTextSize(22);
		confirmButton.setTextColor(Color.WHITE);
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setEnabled(false);
		confirmButton.setShadowLayer(1.0f, 0.0f, -2.0f, 0x66000000);
		confirmButton.setBackgroundDrawable(resourceProvider.getDrawable(2009));
		confirmButton.setOnClickListener(clickListener);
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, GlobalDimens.buttonHeight);
		// Without a tip the button sits directly under the form; with one, it sits under the tip.
		layoutParams.addRule(RelativeLayout.BELOW, dateTip != null ? dateTip.getId() : formLayout.getId());
		layoutParams.topMargin = GlobalDimens.buttonMargin;
		rootLayout.addView(confirmButton, layoutParams);
	}
	
	@Override
	public final void onResponse(JSONObject response) {
		progressView.hide();
		// 开始解析返回JSON数据
		int errorCode = ResponseParser.parse(payData, response);
		// A non-zero code stops here: the form is not refreshed and the mode does not change.
		if (errorCode != 0) {
			showError(errorCode);
			return;
		}
		// 刷新表单
		if (formLayout != null) {
			// formLayout is only created in initContent, so the check covers a reply that arrives
			// before the content exists.
			formLayout.refresh();
		}
		changeMode(13);
	}

	@Override
	public final void onFocusStateChanged(boolean focused) {
		if (confirmButton != null) {
			// Focus true disables the button and false enables it.
			confirmButton.setEnabled(!focused);
		}
	}

	/**
	 * Form results are pulled through getResult in confirm, so this callback does nothing.
	 */
	@Override
	public final void onResult(UpViewResult result) {}
}
