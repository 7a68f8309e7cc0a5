/*
 * Stand-in for the support library's LinearLayoutManager, which cannot be had here: it reports
 * which rows of its RecyclerView are on screen.
 */
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager {
    RecyclerView recyclerView;

    public LinearLayoutManager(Context context) {
    }

    /** Position of the first row on screen, or -1. */
    public int findFirstVisibleItemPosition() {
        for (int i = 0; i < recyclerView.rows.getChildCount(); i++) {
            if (shown(i)) return i;
        }
        return -1;
    }

    /** Position of the last row on screen, or -1. */
    public int findLastVisibleItemPosition() {
        for (int i = recyclerView.rows.getChildCount() - 1; i >= 0; i--) {
            if (shown(i)) return i;
        }
        return -1;
    }

    private boolean shown(int position) {
        View row = recyclerView.rows.getChildAt(position);
        int top = recyclerView.getScrollY();
        return row.getBottom() > top && row.getTop() < top + recyclerView.getHeight();
    }
}
