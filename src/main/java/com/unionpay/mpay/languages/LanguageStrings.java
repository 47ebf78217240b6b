/*
 * Holds the UI texts in one shared instance, current. invalidFieldText and errorText are
 * String.format patterns, so errorText with 2 gives 支付未完成（错误码2）.
 */
package com.unionpay.mpay.languages;

/**
 * 界面文字。
 */
public final class LanguageStrings {
	public static LanguageStrings current = new LanguageStrings();

	public final String confirmTitle = "确认支付信息";
	public final String confirmButtonText = "确认支付";
	public final String submittingText = "正在提交…";
	/** 参数为字段名称 */
	public final String invalidFieldText = "%s格式不正确";
	/** 参数为错误码 */
	public final String errorText = "支付未完成（错误码%d）";
}
