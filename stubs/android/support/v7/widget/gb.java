/*
 * Stand-in for the support library's SearchView close listener, which cannot be had here.
 */
package android.support.v7.widget;

public interface gb {

    /** Called when the search view closes; true keeps it from clearing and closing. */
    boolean a();
}
