/*
 * Checks the small text helpers: sorting students by the pinyin initial of their names, masking
 * nicknames to their last character, and turning two dates into an age string. The sort test sets
 * each student's sort key itself, so it covers PinyinComparator on the given keys rather than any
 * key the app would compute.
 */
package com.drabelix.android.utils;

import static org.junit.Assert.assertEquals;

import com.drabelix.android.bean.StudentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NameSortAndMaskTest {

    @Test
    public void studentsSortByPinyinInitialWithOthersLast() throws Exception {
        List<StudentBean> students = new ArrayList<>();
        for (String name : new String[]{"赵六", "1号", "李四", "Amy"}) {
            StudentBean s = new StudentBean();
            s.setName(name);
            // The key is the first letter of the pinyin in upper case, e.g. "李四" gives "L" and
            // "Amy" gives "A".
            String first = PinyinUtils.getPinyinOfHanyu(name).substring(0, 1).toUpperCase();
            // Anything not in A–Z, such as the "1" of "1号", becomes "#".
            s.setSortKey(first.matches("[A-Z]") ? first : "#");
            students.add(s);
        }
        Collections.sort(students, new PinyinComparator());

        StringBuilder order = new StringBuilder();
        for (StudentBean s : students) {
            order.append(s.getName()).append(' ');
        }
        // Letters sort alphabetically and "#" comes after all of them, giving A, L, Z and then #.
        assertEquals("Amy 李四 赵六 1号 ", order.toString());
    }

    @Test
    public void nicknamesShowOnlyTheirLastCharacter() {
        // Every character but the last becomes one "*", so three characters give two stars and a
        // single character stays as it is.
        assertEquals("**明", NicknameDisplayUtil.maskLastCharVisible("王小明"));
        assertEquals("明", NicknameDisplayUtil.maskLastCharVisible("明"));
        StudentBean student = new StudentBean();
        student.setName("李四");
        student.setNickName("");
        // An empty nickname falls back to the name, so "李四" is masked to "*四".
        assertEquals("*四", NicknameDisplayUtil.maskedLineFromStudentPreferNick(student));
    }

    @Test
    public void ageCountsWholeMonthsAndDays() throws Exception {
        assertEquals("3岁1个月", new MyCalendar("2020/01/31", "2023/03/01").getDate());
        // From 2023/01/28 one month reaches 2023/02/28, and four more days reach 2023/03/04.
        assertEquals("1个月4天", new MyCalendar("2023/01/28", "2023/03/04").getDate());
    }
}
