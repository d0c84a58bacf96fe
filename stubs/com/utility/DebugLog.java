// Stand-in for the com.utility helper library (not served by a registry): debug logging through
// android.util.Log, on only while DEBUG is true.
package com.utility;

import android.util.Log;

public class DebugLog {

    public static boolean DEBUG = true;

    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    /** Logs a message, a Throwable (with its stack trace) or any object at debug level. */
    public static void logd(Object message) {
        if (DEBUG) {
            if (message instanceof Throwable) {
                Log.d(TAG, caller(), (Throwable) message);
            } else {
                Log.d(TAG, caller() + " " + message);
            }
        }
    }

    /** Logs a message, a Throwable (with its stack trace) or any object at error level. */
    public static void loge(Object message) {
        if (DEBUG) {
            if (message instanceof Throwable) {
                Log.e(TAG, caller(), (Throwable) message);
            } else {
                Log.e(TAG, caller() + " " + message);
            }
        }
    }

    /** "Class.method:line" of the code that called logd/loge. */
    private static String caller() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length < 3) {
            return "";
        }
        StackTraceElement e = stack[2];
        String className = e.getClassName();
        return className.substring(className.lastIndexOf('.') + 1) + "." + e.getMethodName() + ":" + e.getLineNumber();
    }
}
