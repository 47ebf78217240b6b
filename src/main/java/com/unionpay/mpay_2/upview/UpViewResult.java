/*
 * Immutable result of PayFormLayout.getResult: either valid with the name-to-value JSON, or
 * invalid with the error message.
 */
package com.unionpay.mpay_2.upview;

/**
 * 表单校验结果：有效时content为提交的内容，否则为错误信息。
 */
public final class UpViewResult {
	private final boolean valid;
	public final String content;

	public UpViewResult(boolean valid, String content) {
		this.valid = valid;
		this.content = content;
	}

	public boolean isValid() {
		return valid;
	}
}
