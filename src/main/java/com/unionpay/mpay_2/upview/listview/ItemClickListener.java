/*
 * Passes each clicked view to ItemListView.notifyItemClick for the list given at construction.
 */
package com.unionpay.mpay_2.upview.listview;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
	private final ItemListView listView;

	ItemClickListener(ItemListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View view) {
		ItemListView.notifyItemClick(listView, view);
	}
}
