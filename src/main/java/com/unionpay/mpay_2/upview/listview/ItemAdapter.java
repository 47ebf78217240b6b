/*
 * Builds rows for an ItemListView. getCount reads the list's items live. getView makes a new
 * horizontal row each time, with the item text and a trailing info icon, and ignores convertView
 * and parent. The row and the icon both carry the position as an Integer tag. An icon click is
 * passed, with the icon view, to ItemListView.notifyItemActionClick.
 */
package com.unionpay.mpay_2.upview.listview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表项视图：项的文字，末尾为一个操作视图；两者的tag均为项的位置。
 */
final class ItemAdapter {
	private final ItemListView listView;

	ItemAdapter(ItemListView listView) {
		this.listView = listView;
	}

	int getCount() {
		return listView.items.size();
	}

	View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = new LinearLayout(listView.context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setTag(position);
		TextView text = new TextView(listView.context);
		text.setText(ItemListView.getItemText(listView, position));
		// Zero width with weight 1 gives the text all the space the icon leaves, which keeps the
		// icon at the end of the row.
		row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		ImageView action = new ImageView(listView.context);
		action.setImageResource(android.R.drawable.ic_menu_info_details);
		// The tag lets the list read the position from the clicked icon alone.
		action.setTag(position);
		action.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				ItemListView.notifyItemActionClick(listView, view);
			}
		});
		row.addView(action);
		return row;
	}
}
