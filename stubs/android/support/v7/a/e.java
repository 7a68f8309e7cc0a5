/*
 * Stand-in for the support library's drawer toggle (ActionBarDrawerToggle), which cannot be had
 * here: the toolbar's navigation button opens and closes the drawer, and its description follows.
 */
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class e implements DrawerLayout.DrawerListener, View.OnClickListener {
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final int openDescription;
    private final int closeDescription;

    public e(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
        toolbar.setNavigationOnClickListener(this);
        toolbar.setNavigationContentDescription(openDescription);
    }

    @Override
    public void onClick(View v) {
        drawerLayout.toggle();
    }

    @Override
    public void a(View drawer, boolean open) {
        toolbar.setNavigationContentDescription(open ? closeDescription : openDescription);
    }
}
