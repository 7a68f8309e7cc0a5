package app;

import android.content.Context;
import android.util.Log;

/**
 * Writes caught exceptions, with their stack traces, to the Android log under the caller's class.
 */
public class ErrorLogger {

    public static void log(Context context, Exception e) {
        Log.e(context == null ? "ErrorLogger" : context.getClass().getSimpleName(), String.valueOf(e.getMessage()), e);
    }

    public static void logError(Context context, Exception e) {
        log(context, e);
    }
}
