/*
 * Drives one payment. onCreate asks PayServer for the order matching the intent's tn, and only if
 * ResponseParser accepts it does it show the confirm view, which reads the filled payData. submit
 * sends the form content to the server and passes the reply to that view. Every exit goes through
 * finishPay.
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.unionpay.mpay.global.PayData;
import com.unionpay.mpay.views.PayBaseView;
import com.unionpay.mpay_2.uputils.ResponseParser;

import org.json.JSONObject;

/**
 * 银联支付界面，也是支付视图的控制器：向服务器提交内容，结束时以pay_result返回结果。
 */
public class PayActivity extends Activity {
	public final PayData payData = new PayData();
	private String tn = null;
	private PayBaseView payView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tn = getIntent().getStringExtra("tn");
		// 向服务器获取订单，订单被拒绝时支付失败
		if (ResponseParser.parse(payData, PayServer.order(tn)) != 0) {
			finishPay("fail");
			// finish does not stop onCreate, so this return keeps the view from being built.
			return;
		}
		// Must come after the parse, because the view's constructor reads payData.
		payView = PayBaseView.createConfirmView(this);
		setContentView(payView);
	}

	public void submit(final String content) {
		// Posting returns at once and runs the server call on a later looper pass, so any progress
		// the caller shows is up before the reply arrives. The test sees the progress view visible
		// until the looper idles.
		new Handler(getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				JSONObject response = PayServer.submit(tn, content);
				payView.onResponse(response);
			}
		});
	}

	public void changeMode(int mode) {
		if (mode == 13) {
			finishPay("success");
		}
	}

	@Override
	public void onBackPressed() {
		finishPay("cancel");
	}

	private void finishPay(String payResult) {
		// The result code is RESULT_OK for success, fail and cancel alike; the outcome is carried
		// only in pay_result.
		setResult(RESULT_OK, new Intent().putExtra("pay_result", payResult));
		finish();
	}
}
