/*
 * Input checks: isMobile needs the whole string to match, so "13812345678" passes but a leading
 * +86 or a space fails, and null gives false.
 */
package com.velreren.nephewcar.utils;

import java.util.regex.Pattern;

public class RegexUtil {
    //中国大陆手机号: 11 位, 1 开头, 第二位 3-9
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
