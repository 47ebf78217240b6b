/* Stand-in for the DPay SDK's recharge order. */
package com.bodong.dpaysdk.entity;

public class DPayRechargeOrder {
	public String rechargeId, uRechargeId, extra;
	public float money;
	public int amount, status;
}
