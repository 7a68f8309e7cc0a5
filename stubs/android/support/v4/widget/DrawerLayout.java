/*
 * Stand-in for the support library's DrawerLayout, which cannot be had here: a FrameLayout whose
 * child with layout_gravity start is the drawer. A closed drawer is invisible but stays laid out.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    /** Told when the drawer opens or closes. */
    public interface DrawerListener {
        void a(View drawer, boolean open);
    }

    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View drawer = drawer();
        if (drawer != null) drawer.setVisibility(INVISIBLE);
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    /** Closes the drawer. */
    public void i(View drawer) {
        show(drawer, false);
    }

    /** Opens a closed drawer, closes an open one. */
    public void toggle() {
        View drawer = drawer();
        show(drawer, drawer.getVisibility() != VISIBLE);
    }

    private void show(View drawer, boolean open) {
        drawer.setVisibility(open ? VISIBLE : INVISIBLE);
        if (listener != null) listener.a(drawer, open);
    }

    private View drawer() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if (gravity != LayoutParams.UNSPECIFIED_GRAVITY && (gravity & Gravity.START) == Gravity.START) return child;
        }
        return null;
    }
}
