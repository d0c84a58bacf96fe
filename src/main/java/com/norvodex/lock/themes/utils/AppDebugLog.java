/*
 * Takes any number of objects and calls toString on each non-null one.
 */
package com.norvodex.lock.themes.utils;

public class AppDebugLog {

    public static void logD(final Object... messages) {
        if (messages.length != 0)
            for (Object item : messages) {
                if (item != null) {
                    // The returned string is discarded and nothing is written out.
                    item.toString();
                }
            }
    }
}
