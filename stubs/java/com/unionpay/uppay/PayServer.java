/* Stand-in for UnionPay's pay server: it answers an order's form and tip for a trade number (tn),
 * refuses an empty one, and answers submitted content unpaid unless a test's own call of setPays says otherwise. */
package com.unionpay.uppay;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public class PayServer {
	public static final int ORDER_REFUSED = 1, UNPAID = 2;
	private static boolean pays;

	/** For tests only: submitted content is paid. */
	public static void setPays(boolean paid) {
		pays = paid;
	}

	public static JSONObject order(String tn) {
		if (tn == null || tn.isEmpty()) {
			return new JSONObject(Map.of("code", ORDER_REFUSED));
		}
		return new JSONObject(Map.of("code", 0,
				"form", List.of(field("card", "银行卡号", "\\d{16,19}"), field("phone", "手机号", "1\\d{10}")),
				"tip", Map.of("label", "订单详情", "value", "交易流水号：" + tn)));
	}

	public static JSONObject submit(String tn, String content) {
		return pays ? order(tn) : new JSONObject(Map.of("code", UNPAID));
	}

	private static Map<String, String> field(String name, String label, String pattern) {
		return Map.of("name", name, "label", label, "pattern", pattern);
	}
}
