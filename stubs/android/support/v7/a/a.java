/*
 * Stand-in for the support library's ActionBar, which cannot be had here: it forwards to the
 * framework ActionBar.
 */
package android.support.v7.a;

import android.app.ActionBar;

public class a {
    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Sets the title. */
    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }

    /** Sets the home icon. */
    public void a(int resId) {
        actionBar.setHomeAsUpIndicator(resId);
    }

    /** Shows the home area. */
    public void a(boolean enabled) {
        actionBar.setDisplayShowHomeEnabled(enabled);
    }

    /** Shows home as a navigation button, with the home icon. */
    public void b(boolean enabled) {
        actionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** Makes home clickable. */
    public void c(boolean enabled) {
        actionBar.setHomeButtonEnabled(enabled);
    }
}
