/*
 * Stand-in for the support library's RecyclerView scroll listener, which cannot be had here.
 */
package android.support.v7.widget;

public abstract class eq {

    /** Called after the list scrolled by dx, dy pixels. */
    public void a(RecyclerView recyclerView, int dx, int dy) {
    }
}
