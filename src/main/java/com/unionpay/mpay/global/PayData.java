/*
 * Filled by ResponseParser.parse. formData stays one list that each successful parse clears and
 * refills, so anyone holding it sees the new contents.
 */
package com.unionpay.mpay.global;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器返回的订单数据：表单的字段（name、label、pattern）与提示（label、value）。
 */
public final class PayData {
	public final List<JSONObject> formData = new ArrayList<JSONObject>();
	public JSONObject tipData = null;
}
