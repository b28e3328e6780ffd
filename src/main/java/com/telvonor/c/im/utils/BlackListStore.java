/*
 * Keeps the user's black list on the device as a JSON array of entries in one preference string.
 * Each operation reads the whole list from the preference, changes it in memory and writes it all
 * back, so no copy is cached between calls. Entries are unique by account, with the newest added
 * first.
 */
package com.telvonor.c.im.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvonor.c.utils.InfoSaveUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts the user has put on the black list (pref "im_black_list"), kept beside the
 * backend's list because the backend offers add and remove but no query.
 */
public class BlackListStore {

    private static final String KEY = "im_black_list";

    /**
     * Serialized by Gson field by field. The no-argument constructor lets Gson build instances
     * while reading.
     */
    public static class Entry {
        public String account;
        public String name;
        /**
         * Milliseconds since the epoch at the moment add() stored the entry.
         */
        public long time;

        public Entry() {
        }

        public Entry(String account, String name, long time) {
            this.account = account;
            this.name = name;
            this.time = time;
        }
    }

    public static List<Entry> getAll(Context context) {
        String json = InfoSaveUtil.getStr(context, KEY);
        // A missing or empty preference means an empty list. Malformed JSON would make Gson throw.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<Entry> list = new Gson().fromJson(json, new TypeToken<List<Entry>>() {
        }.getType());
        // Gson can return null, for example for the text "null", so callers always get a mutable
        // list.
        return list != null ? list : new ArrayList<>();
    }

    public static boolean contains(Context context, String account) {
        for (Entry e : getAll(context)) {
            if (TextUtils.equals(e.account, account)) {
                return true;
            }
        }
        return false;
    }

    public static void add(Context context, String account, String name) {
        List<Entry> list = getAll(context);
        // An account already present is left unchanged, keeping its original name and time.
        for (Entry e : list) {
            if (TextUtils.equals(e.account, account)) {
                return;
            }
        }
        // Inserting at index 0 keeps the list ordered newest first.
        list.add(0, new Entry(account, name, System.currentTimeMillis()));
        save(context, list);
    }

    public static void remove(Context context, String account) {
        List<Entry> list = getAll(context);
        // Walking backwards lets every matching entry be removed without skipping the one after a
        // removed index.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(list.get(i).account, account)) {
                list.remove(i);
            }
        }
        // Writes back even when nothing matched.
        save(context, list);
    }

    private static void save(Context context, List<Entry> list) {
        // InfoSaveUtil.saveStr takes the value before the key.
        InfoSaveUtil.saveStr(context, new Gson().toJson(list), KEY);
    }
}
