/*
 * Reads the reply's code, which defaults to -1 when absent. Only code 0 replaces formData with the
 * objects in the form array and sets tipData from tip. For example, {"code":0,"form":[a,b]} leaves
 * formData as [a,b] with tipData null, while {"code":2} leaves payData untouched and returns 2.
 */
package com.unionpay.mpay_2.uputils;

import com.unionpay.mpay.global.PayData;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResponseParser {

	/**
	 * 返回应答的错误码，0为成功；成功时以应答的表单与提示填充payData。
	 */
	public static int parse(PayData payData, JSONObject response) {
		int errorCode = response.optInt("code", -1);
		if (errorCode == 0) {
			payData.formData.clear();
			JSONArray form = response.optJSONArray("form");
			for (int i = 0; form != null && i < form.length(); i++) {
				payData.formData.add(form.optJSONObject(i));
			}
			payData.tipData = response.optJSONObject("tip");
		}
		return errorCode;
	}
}
