/*
 * Stand-in for the support library's ContextCompat, which cannot be had here.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    /** The colour of a resource, from the context's theme. */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
