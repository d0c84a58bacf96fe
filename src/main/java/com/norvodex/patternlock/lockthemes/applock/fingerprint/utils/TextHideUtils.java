/*
 * Small text helpers. The Base64 pair must stay symmetric: names from encodeStringToBase64 decode
 * correctly only with the same flags and UTF-8. removeAccents2 folds accented text to plain
 * letters so that searches match.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.text.Normalizer;
import java.util.regex.Pattern;

/**
 * Text helpers: empty checks, formatting, the Base64 form of the vault's folder and file names,
 * and accent folding for search.
 */
public class TextHideUtils {

    /**
     * URL-safe alphabet (no '/' or '+'), so an encoded name is a valid file or folder name; padding
     * is kept and no line breaks are added. Encoding and decoding use the same flags.
     */
    private static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_WRAP;

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static final Pattern DIACRITICS = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static String format(String format, Object... args) {
        // Uses the default locale, so numbers follow the device's digits and separators.
        return String.format(format, args);
    }

    /**
     * A null text is encoded as the empty string.
     */
    public static String encodeStringToBase64(String text) {
        if (text == null) {
            return "";
        }
        // Example: "~~~" encodes to "fn5-", where the standard alphabet would give "fn5+".
        return Base64.encodeToString(text.getBytes(UTF_8), BASE64_FLAGS);
    }

    /**
     * Throws IllegalArgumentException for text that is not Base64, so callers can tell a bad value
     * from an empty one.
     */
    public static String decodeBase64ToString(String base64) {
        if (base64 == null) {
            return "";
        }
        // Surrounding whitespace is trimmed first, so "fn5-" followed by a newline still decodes
        // to "~~~".
        return new String(Base64.decode(base64.trim(), BASE64_FLAGS), UTF_8);
    }

    /**
     * Strips diacritics, so "Điện thoại" compares as "Dien thoai". 'đ' and 'Đ' are separate
     * letters, not an accented 'd', and are mapped by hand.
     */
    public static String removeAccents2(String text) {
        if (text == null) {
            return "";
        }
        String normalized = Normalizer.normalize(text, Normalizer.Form.NFD);
        // NFD splits é into e plus a combining acute accent, and the pattern then deletes the
        // combining marks.
        return DIACRITICS.matcher(normalized).replaceAll("").replace('đ', 'd').replace('Đ', 'D');
    }
}
