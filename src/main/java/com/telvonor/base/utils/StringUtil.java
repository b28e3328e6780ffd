package com.telvonor.base.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具。
 */
public class StringUtil {

    /** 只含汉字和英文字母 */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z]+$");

    private StringUtil() {
    }

    /**
     * 昵称只能由汉字和英文字母组成。
     */
    public static boolean getNameMatch(String name) {
        return !TextUtils.isEmpty(name) && NAME.matcher(name).matches();
    }

    /**
     * 逗号分隔的文字拆成数组（去掉空项和两端空白）；空文字得到空数组。
     */
    public static String[] strToArray(String str) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            for (String s : str.split("[,，]")) {
                String item = s.trim();
                if (!item.isEmpty()) {
                    list.add(item);
                }
            }
        }
        return list.toArray(new String[0]);
    }
}
