/*
 * Collection helpers that treat null as empty: size gives 0, isEmpty gives true, and addAll and
 * sort do nothing.
 */
package com.brivezo.util;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 空安全的集合工具
 */
public final class CollectionUtil {

	private CollectionUtil() {
	}

	public static int size(Collection<?> c) {
		return c == null ? 0 : c.size();
	}

	public static boolean isEmpty(Collection<?> c) {
		return c == null || c.isEmpty();
	}

	/** 将src全部加入dest，任一为null时不处理 */
	public static <T> void addAll(List<T> dest, List<? extends T> src) {
		if (dest != null && src != null) {
			dest.addAll(src);
		}
	}

	public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
		// Null lists and lists with fewer than two items are left alone, because there is nothing
		// to order.
		if (list != null && list.size() > 1) {
			Collections.sort(list, comparator);
		}
	}
}
