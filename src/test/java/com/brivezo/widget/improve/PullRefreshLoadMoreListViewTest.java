/*
 * Pages a PullRefreshLoadMoreListView through a text adapter and a listener that records the page
 * number asked for. ListViewHelper.handleResult appends a page, moves the page number on, and
 * compares the page's size with the expected size to decide whether more remain. A full page shows
 * the footer, which calls loadMore; a short page ends paging. onRefresh goes back to page 1, so
 * the next result replaces the rows.
 */
package com.brivezo.widget.improve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivezo.widget.adapter.AdapterBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A paged list: the first page fills it, reaching the footer asks for the next page, a short page ends it. */
@RunWith(RobolectricTestRunner.class)
public class PullRefreshLoadMoreListViewTest {

	static class TextAdapter extends AdapterBase<String> {
		TextAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled TextView when the list offers one.
			TextView tv = convertView == null ? new TextView(mContext) : (TextView) convertView;
			tv.setText(getItem(position));
			return tv;
		}
	}

	/**
	 * Builds count labels from from onward; page(3, 2) gives "item 3" and "item 4".
	 */
	private static List<String> page(int from, int count) {
		List<String> items = new ArrayList<String>();
		for (int i = from; i < from + count; i++) items.add("item " + i);
		return items;
	}

	@Test
	public void pagesThroughRefreshListener() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		final PullRefreshLoadMoreListView lv = new PullRefreshLoadMoreListView(activity);
		final TextAdapter adapter = new TextAdapter(activity);
		final List<Integer> requested = new ArrayList<Integer>();
		lv.setAdapter(adapter);
		lv.setIOnRefreshListener(new IOnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resets before recording, so a refresh always records page 1.
				lv.resetPageNo();
				requested.add(lv.getPageNo());
			}

			@Override
			public void loadMore() {
				requested.add(lv.getPageNo());
			}
		});
		activity.setContentView(lv);
		lv.showLoadingProgress();
		shadowOf(Looper.getMainLooper()).idle();
		// Showing the loading progress does not by itself ask for a page.
		assertTrue(requested.isEmpty());

		// the server answers page 1 with a full page of 3
		ListViewHelper.handleResult(lv, adapter, page(0, 3), 3);
		assertEquals(3, adapter.getCount());
		assertEquals(2, lv.getPageNo());
		assertTrue(lv.isHasMore());
		shadowOf(Looper.getMainLooper()).idle();
		// the short list shows its footer, which asks for page 2
		assertEquals(1, requested.size());
		assertEquals(2, (int) requested.get(0));

		// 2 items against a page size of 3 is a short page: rows grow to 5 and no further page is
		// asked for.
		ListViewHelper.handleResult(lv, adapter, page(3, 2), 3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, adapter.getCount());
		assertEquals("item 4", adapter.getItem(4));
		assertFalse(lv.isHasMore());
		assertEquals(1, requested.size());

		// pull to refresh starts over at page 1 and a new first page replaces the rows
		lv.onRefresh();
		assertEquals(1, (int) requested.get(1));
		// An empty first page after the reset empties the adapter, showing that page-1 results
		// replace rows instead of appending.
		ListViewHelper.handleResult(lv, adapter, new ArrayList<String>(), 3);
		assertTrue(adapter.isEmpty());
	}
}
