/*
 * Computes a calendar difference by subtracting year, month and day field by field and borrowing
 * where a field goes negative, then formats the largest two units that apply. All parsing and
 * arithmetic happen once in the constructor, and getDate only formats the stored fields.
 */
package com.drabelix.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A child's age between a birthday and a later day, both "yyyy/MM/dd": "3岁2个月" from one
 * year on, "2个月5天" below it, "5天" below a month.
 */
public class MyCalendar {

    private final int years;
    private final int months;
    private final int days;

    public MyCalendar(String from, String to) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        Calendar start = Calendar.getInstance();
        start.setTime(format.parse(from));
        Calendar end = Calendar.getInstance();
        end.setTime(format.parse(to));
        int y = end.get(Calendar.YEAR) - start.get(Calendar.YEAR);
        int m = end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        int d = end.get(Calendar.DAY_OF_MONTH) - start.get(Calendar.DAY_OF_MONTH);
        // The day borrows one month, topped up with the length of the month before `to`. From
        // 2021/01/20 to 2021/03/05 gives m = 2 and d = -15, then m = 1 and d = -15 + 28 (February
        // 2021) = 13, shown as "1个月13天".
        if (d < 0) {
            m--;
            Calendar previous = (Calendar) end.clone();
            previous.add(Calendar.MONTH, -1);
            d += previous.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        // The month borrows one year. From 2020/11/10 to 2021/02/10 gives y = 1 and m = -9, which
        // becomes y = 0 and m = 3.
        if (m < 0) {
            y--;
            m += 12;
        }
        // When `to` is before `from`, y ends up negative and all three fields become 0, so getDate
        // returns "0天".
        years = Math.max(0, y);
        months = y < 0 ? 0 : m;
        days = y < 0 ? 0 : d;
    }

    public String getDate() {
        if (years > 0) {
            return years + "岁" + months + "个月";
        }
        if (months > 0) {
            return months + "个月" + days + "天";
        }
        return days + "天";
    }
}
