/*
 * Reports taps by position. In the test, a tap on the middle row and then on its icon arrive as
 * onItemClick(1) followed by onItemActionClick(1).
 */
package com.unionpay.mpay_2.upview.listview;

/**
 * 列表的调用者实现，接收列表项及其操作视图的点击，参数为列表项的位置。
 */
public interface ItemSelectionListener {
	void onItemClick(int position);

	void onItemActionClick(int position);
}
