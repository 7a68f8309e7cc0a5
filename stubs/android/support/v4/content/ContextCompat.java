/*
 * Stand-in for the support library's ContextCompat, which cannot be had here.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    /** The colour of a resource, from the context's theme. */
    public static int c(Context context, int id) {
        return context.getColor(id);
    }
}
