/*
 * Stand-in for the support library's VectorDrawableCompat, which cannot be had here. Nothing in
 * the app draws one; it only lets AnimatedVectorDrawableCompatState compile.
 */
package android.support.graphics.drawable;

import android.graphics.drawable.Drawable;

public abstract class VectorDrawableCompat extends Drawable {

    /** Whether the drawable may cache its rendering. */
    public abstract void setAllowCaching(boolean allowCaching);

    /** The part of the drawable with this name, as an animation target. */
    public abstract Object getTargetByName(String name);
}
