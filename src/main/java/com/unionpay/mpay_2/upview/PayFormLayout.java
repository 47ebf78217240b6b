/*
 * Vertical form built from the field objects it is given. refresh creates one label and one
 * single-line input per field, so the children alternate label and input and inputs.get(i) belongs
 * to fields.get(i). Focus changes on the inputs go to the callback, and the done key moves focus
 * to the layout itself. getResult checks each input against its field's pattern and gives either
 * an error message or a JSON object mapping names to values.
 */
package com.unionpay.mpay_2.upview;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unionpay.mpay.languages.LanguageStrings;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付信息表单：每个字段一个带标签的输入框。
 */
public final class PayFormLayout extends LinearLayout
		implements View.OnFocusChangeListener, TextView.OnEditorActionListener {
	private final List<JSONObject> fields;
	private final UpViewCallback callback;
	private final List<EditText> inputs = new ArrayList<EditText>();

	public PayFormLayout(Context context, List<JSONObject> fields, UpViewCallback callback) {
		super(context);
		this.fields = fields;
		this.callback = callback;
		setOrientation(VERTICAL);
		// Lets the layout itself take focus, which onEditorAction relies on to pull focus away
		// from an input.
		setFocusableInTouchMode(true);
		refresh();
	}

	public void refresh() {
		// Rebuilding throws away any text already typed.
		removeAllViews();
		inputs.clear();
		for (JSONObject field : fields) {
			TextView label = new TextView(getContext());
			label.setText(field.optString("label"));
			addView(label);
			EditText input = new EditText(getContext());
			input.setSingleLine();
			input.setOnFocusChangeListener(this);
			input.setOnEditorActionListener(this);
			addView(input);
			inputs.add(input);
		}
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Called for both gaining and losing focus, so moving from one input to another produces
		// two calls.
		callback.onFocusStateChanged(hasFocus);
	}

	/**
	 * 输入完成时由表单取得焦点，输入框失去焦点。
	 */
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			requestFocus();
		}
		// Returning false leaves the action unconsumed, so the editor's own handling still runs.
		return false;
	}

	/**
	 * 校验各字段：第一个不符合格式的字段给出错误信息，全部有效时给出字段名与值的JSON。
	 */
	public UpViewResult getResult() {
		Map<String, String> values = new LinkedHashMap<String, String>();
		// fields is the caller's list, kept by reference. If it grows without a refresh,
		// inputs.get(i) throws.
		for (int i = 0; i < fields.size(); i++) {
			JSONObject field = fields.get(i);
			String value = inputs.get(i).getText().toString();
			// matches requires the whole value to fit the pattern. With pattern [0-9]+, the value
			// 6222 0000 fails on the space and the error names that field's label. Fields after
			// the first failure are not checked.
			if (!value.matches(field.optString("pattern"))) {
				return new UpViewResult(false,
						String.format(LanguageStrings.current.invalidFieldText, field.optString("label")));
			}
			// If two fields share a name, the later value wins.
			values.put(field.optString("name"), value);
		}
		return new UpViewResult(true, new JSONObject(values).toString());
	}
}
