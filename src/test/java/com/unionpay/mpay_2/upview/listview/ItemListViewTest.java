/*
 * Checks ItemListView's rows under Robolectric. A list built from strings with a recording
 * listener must give one row per item, each with its text, the GlobalDimens row height, and a text
 * child plus an action child. Corners must be rounded only at the list's outer edges, the pressed
 * colour must differ, and clicks must be reported by position.
 */
package com.unionpay.mpay_2.upview.listview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unionpay.mpay.global.GlobalDimens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemListViewTest {
	/**
	 * JUnit makes a new instance for each test, so clicks starts empty every time.
	 */
	private final List<String> clicks = new ArrayList<>();
	private final ItemSelectionListener listener = new ItemSelectionListener() {
		@Override
		public void onItemClick(int position) {
			clicks.add("item " + position);
		}

		@Override
		public void onItemActionClick(int position) {
			clicks.add("action " + position);
		}
	};

	private ItemListView show(String... items) {
		ItemListView list = new ItemListView(RuntimeEnvironment.getApplication(), Arrays.asList(items), listener);
		list.init();
		return list;
	}

	private static GradientDrawable background(View row, int... state) {
		row.getBackground().setState(state);
		// setState makes the state list pick its entry. With no states that entry is the normal
		// background, which must be a GradientDrawable.
		return (GradientDrawable) row.getBackground().getCurrent();
	}

	/** Asserts the top and bottom corners' radii. */
	private static void assertCorners(View row, float top, float bottom) {
		// setCornerRadii takes its values in the order top-left, top-right, bottom-right,
		// bottom-left, each as an x,y pair, so the first four values belong to the top corners. A
		// top of 10 and a bottom of 0 is what DrawableUtils.roundedBackground gives for corners 3.
		assertArrayEquals(new float[] { top, top, top, top, bottom, bottom, bottom, bottom }, background(row).getCornerRadii(), 0);
	}

	@Test
	public void rowsShowTheItemsWithTheirBackgroundsAndReportClicks() {
		ItemListView list = show("工商银行", "建设银行", "农业银行");
		assertEquals(3, list.getChildCount());
		ViewGroup middle = (ViewGroup) list.getChildAt(1);
		assertEquals("建设银行", ((TextView) middle.getChildAt(0)).getText().toString());
		assertEquals(GlobalDimens.listItemHeight, middle.getLayoutParams().height);
		assertEquals(2, middle.getChildCount());

		assertCorners(list.getChildAt(0), 10, 0);
		assertCorners(middle, 0, 0);
		assertCorners(list.getChildAt(2), 0, 10);
		// A single row is both first and last, so all four of its corners are rounded.
		assertCorners(show("工商银行").getChildAt(0), 10, 10);
		assertNotEquals(background(middle).getColor(), background(middle, android.R.attr.state_pressed).getColor());

		middle.performClick();
		middle.getChildAt(1).performClick();
		// The icon's click must not also count as a row click, so exactly two entries arrive.
		assertEquals(Arrays.asList("item 1", "action 1"), clicks);
	}
}
