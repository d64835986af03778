/*
 * Comparator for StudentBean lists. A null sort key is treated as "#", every "#" sorts after all
 * other keys, and the remaining keys compare with String.compareTo, which is case-sensitive by
 * UTF-16 value.
 */
package com.drabelix.android.utils;

import com.drabelix.android.bean.StudentBean;

import java.util.Comparator;

/**
 * Orders students by their sort key (the first letter of the name's pinyin), A-Z, with "#"
 * (names not starting with a letter) last.
 */
public class PinyinComparator implements Comparator<StudentBean> {

    @Override
    public int compare(StudentBean o1, StudentBean o2) {
        String k1 = o1.getSortKey() == null ? "#" : o1.getSortKey();
        String k2 = o2.getSortKey() == null ? "#" : o2.getSortKey();
        boolean other1 = "#".equals(k1);
        boolean other2 = "#".equals(k2);
        if (other1 || other2) {
            // Two "#" keys tie at 0, so a stable sort such as Collections.sort keeps them in input
            // order. Keys "B", null, "A" sort to "A", "B", null.
            return other1 == other2 ? 0 : (other1 ? 1 : -1);
        }
        return k1.compareTo(k2);
    }
}
