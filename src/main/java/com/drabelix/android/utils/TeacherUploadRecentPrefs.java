/*
 * Keeps two most-recent-first id lists, for schools and grades, each stored as one comma-joined
 * string in a private SharedPreferences file and capped at five ids. record and remove read a
 * list, change it and write it back. buildRecentList and buildMainList then split a full item list
 * into the recent items in stored order and the remaining items in their original order. Grade ids
 * are ints turned into strings, so both lists share the same helpers.
 */
package com.drabelix.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Remembers the campuses and levels a teacher picked last, most recent first, so the pickers can
 * show them in a "recent" section above the full list.
 */
public class TeacherUploadRecentPrefs {

    private static final String PREFS = "teacher_upload_recent";
    private static final String KEY_SCHOOLS = "school_ids";
    private static final String KEY_GRADES = "grade_ids";
    /**
     * The cap is enforced on every record, dropping the oldest ids beyond five.
     */
    private static final int MAX = 5;

    /**
     * Gives the id used to match items against stored ids; it must return the same string form
     * that was recorded, for example String.valueOf for grades.
     */
    public interface IdExtractor<T> {
        String idOf(T item);
    }

    public static List<String> getOrderedSchoolIds(Context context) {
        return read(context, KEY_SCHOOLS);
    }

    public static void recordSchoolId(Context context, String id) {
        record(context, KEY_SCHOOLS, id);
    }

    public static void removeSchoolId(Context context, String id) {
        remove(context, KEY_SCHOOLS, id);
    }

    public static List<String> getOrderedGradeIds(Context context) {
        return read(context, KEY_GRADES);
    }

    public static void recordGradeId(Context context, int id) {
        record(context, KEY_GRADES, String.valueOf(id));
    }

    public static void removeGradeId(Context context, int id) {
        remove(context, KEY_GRADES, String.valueOf(id));
    }

    /**
     * The items whose ids are in {@code orderedIds}, in that order; ids with no item are skipped.
     */
    public static <T> List<T> buildRecentList(List<T> all, List<String> orderedIds, IdExtractor<T> extractor) {
        // If two items share an id, the later one in `all` wins.
        Map<String, T> byId = new HashMap<>();
        for (T item : all) {
            byId.put(extractor.idOf(item), item);
        }
        List<T> recent = new ArrayList<>();
        // Stored ids with no matching item are skipped here but stay in storage.
        for (String id : orderedIds) {
            T item = byId.get(id);
            if (item != null) {
                recent.add(item);
            }
        }
        return recent;
    }

    /**
     * All items except the recent ones, in their own order.
     */
    public static <T> List<T> buildMainList(List<T> all, List<T> recent, IdExtractor<T> extractor) {
        // Exclusion is by id, so any item in `all` that shares an id with a recent item is left
        // out too.
        Set<String> recentIds = new HashSet<>();
        for (T item : recent) {
            recentIds.add(extractor.idOf(item));
        }
        List<T> main = new ArrayList<>();
        for (T item : all) {
            if (!recentIds.contains(extractor.idOf(item))) {
                main.add(item);
            }
        }
        return main;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static List<String> read(Context context, String key) {
        String value = prefs(context).getString(key, "");
        List<String> ids = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            // Ids must not contain commas, because the stored string is split on them.
            ids.addAll(Arrays.asList(value.split(",")));
        }
        return ids;
    }

    private static void write(Context context, String key, List<String> ids) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // a following read sees the new list.
        prefs(context).edit().putString(key, TextUtils.join(",", ids)).apply();
    }

    private static void record(Context context, String key, String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        List<String> ids = read(context, key);
        // Removing before inserting at 0 moves an existing id to the front instead of duplicating
        // it. Stored "3,7,1" plus recording "1" gives "1,3,7"; a full "a,b,c,d,e" plus "f" gives
        // "f,a,b,c,d".
        ids.remove(id);
        ids.add(0, id);
        while (ids.size() > MAX) {
            ids.remove(ids.size() - 1);
        }
        write(context, key, ids);
    }

    private static void remove(Context context, String key, String id) {
        List<String> ids = read(context, key);
        // The list is written only when the id was present.
        if (ids.remove(id)) {
            write(context, key, ids);
        }
    }
}
