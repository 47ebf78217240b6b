/*
 * Stacks one adapter-built view per list entry in a vertical layout, each full width and of fixed
 * height, with a normal and a selected background picked by the row's position. init creates the
 * ItemAdapter once and then calls show, and show needs that adapter, so init must come first; each
 * later show rebuilds every row. Each row gets an ItemClickListener, and the static notify methods
 * pass a row's Integer tag to selectionListener.
 */
package com.unionpay.mpay_2.upview.listview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.unionpay.mpay.global.GlobalDimens;
import com.unionpay.mpay.utils.DrawableUtils;
import com.unionpay.mpay.views.ViewUtils;

import java.util.List;

/**
 * 数据列表视图。
 */
public final class ItemListView extends LinearLayout {
	/**
	 * 列表项高度的默认像素值。
	 */
	private final static int defaultItemHeight = GlobalDimens.listItemHeight;
	Context context = null;
	/**
	 * 列表显示的数据。
	 */
	List items = null;
	/**
	 * 数据列表适配器。
	 */
	private ItemAdapter adapter = null;
	/**
	 * 每一列表项的固定高度，若为-1，则采用默认值defaultItemHeight。
	 */
	private int fixedHeight = -1;
	/**
	 * 数据列表选择器，用于将用户的选择事件通知给调用者。
	 */
	ItemSelectionListener selectionListener = null;
	/**
	 * 列表项的背景图片。
	 */
	Drawable normalDrawable = null;
	/**
	 * setItemBackground replaces backgroundDrawable and clears normalDrawable and focusedDrawable
	 * at the same time.
	 */
	Drawable backgroundDrawable = null;
	Drawable focusedDrawable = null;

	public ItemListView(Context context, List list, ItemSelectionListener selectionListener) {
		super(context);
		this.context = context;
		items = list;
		this.selectionListener = selectionListener;
		setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * Reads from the list given to the constructor, so index counts positions in that list.
	 */
	static String getItemText(ItemListView listView, int index) {
		return ViewUtils.getItemText(listView.items, index);
	}

	/**
	 * 将列表项的点击通知给选择器，列表项的tag为其位置。
	 */
	static void notifyItemClick(ItemListView listView, View view) {
		// Does nothing when the constructor got no listener; otherwise the row's tag must be an
		// Integer position.
		if (listView.selectionListener != null) {
			listView.selectionListener.onItemClick((Integer) view.getTag());
		}
	}

	static void notifyItemActionClick(ItemListView listView, View view) {
		if (listView.selectionListener != null) {
			listView.selectionListener.onItemActionClick((Integer) view.getTag());
		}
	}

	/**
	 * 显示列表。列表显示所有包含在List中的数据。
	 */
	public final void show() {
		// 更新显示列表项视图前，删除所有原有的视图项
		removeAllViews();
		// adapter is null until init runs, so calling show first throws NullPointerException.
		int count = adapter.getCount();
		// 使用布局参数控制列表项的宽度为占满整个列表视图的宽度
		int viewHeight = fixedHeight == -1 ? defaultItemHeight : fixedHeight;
		// One LayoutParams is shared by every row: full width, and GlobalDimens.listItemHeight
		// tall unless fixedHeight is set.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, viewHeight);
		for (int i = 0; i < count; i++) {
			Drawable normalBackground;
			Drawable selectedBackground;
			// No convertView is passed, so every row is a fresh view, matching the removeAllViews
			// above.
			View item = adapter.getView(i, null, null);
			// 只有一个列表项时单独处理其背景
			if (count == 1) {
				normalBackground = DrawableUtils.singleItemBackground(true);
				selectedBackground = DrawableUtils.singleItemBackground(false);
			} else if (i == 0) {	// 第一个列表项的背景
				// With three rows the corner arguments run 3, 0, 12; each pairs a light normal
				// colour with a darker selected one, while a single row uses singleItemBackground
				// instead.
				normalBackground = DrawableUtils.roundedBackground(0xfff3f9fd, 3);
				selectedBackground = DrawableUtils.roundedBackground(0xff3f9fdf, 3);
			} else if (i == count - 1) {// 最后一个列表项的背景
				normalBackground = DrawableUtils.roundedBackground(0xfff3f9fd, 12);
				selectedBackground = DrawableUtils.roundedBackground(0xff3f9fdf, 12);
			} else {
				normalBackground = DrawableUtils.roundedBackground(0xfff3f9fd, 0);
				selectedBackground = DrawableUtils.roundedBackground(0xff3f9fdf, 0);
			}
			// 为列表项添加onClick事件
			item.setOnClickListener(new ItemClickListener(this));
			// 将列表项加入到列表视图中
			addView(item, layoutParams);
			// stateBackground merges the normal and selected drawables into the one background the
			// row keeps.
			item.setBackgroundDrawable(DrawableUtils.stateBackground(normalBackground,
					selectedBackground));
		}
	}

	/**
	 * 设置列表项的背景图片。
	 */
	public final void setItemBackground(Drawable backgroundDrawable) {
		// 释放已有的预处理背景图片
		if (normalDrawable != null) {
			normalDrawable = null;
		}
		if (focusedDrawable != null) {
			focusedDrawable = null;
		}
		this.backgroundDrawable = backgroundDrawable;
	}
	
	/**
	 * 初始化列表视图。
	 */
	public final void init() {
		// 初始化列表所有数据的适配器
		if (adapter == null) {
			// Repeated init calls keep the first adapter and only rebuild the rows.
			adapter = new ItemAdapter(this);
		}
		// 开始显示列表视图
		show();
	}

}
