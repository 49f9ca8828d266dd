/*
 * Null and zero-length text count as empty; whitespace-only text does not.
 */
package com.renbevo.video.downloader.tubemate.tigaseptembersatu.utils;

public class StringUtils {

    public static boolean isEmptyString(String str) {
        return str == null || str.length() == 0;
    }
}
