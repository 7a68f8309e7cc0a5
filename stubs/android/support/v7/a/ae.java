/*
 * Stand-in for the support library's activity base (AppCompatActivity), which cannot be had here.
 * It runs on the framework Activity and its ActionBar.
 */
package android.support.v7.a;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class ae extends Activity {

    /** Uses the toolbar as this activity's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar set by a(Toolbar). */
    public a f() {
        return new a(getActionBar());
    }
}
