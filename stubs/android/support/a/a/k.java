/*
 * Stand-in for the support library's vector drawable, which cannot be had here. Nothing in the app
 * draws one; it only lets android.support.a.a.d compile.
 */
package android.support.a.a;

import android.graphics.drawable.Drawable;

public abstract class k extends Drawable {

    /** Whether the drawable may cache its rendering. */
    public abstract void a(boolean allowCaching);

    /** The part of the drawable with this name, as an animation target. */
    public abstract Object a(String name);
}
