/*
 * Stand-in for the design library's FloatingActionButton, which cannot be had here: a framework
 * Button that shows and hides.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FloatingActionButton extends Button {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the button. */
    public void show() {
        setVisibility(VISIBLE);
    }

    /** Hides the button. */
    public void hide() {
        setVisibility(GONE);
    }
}
