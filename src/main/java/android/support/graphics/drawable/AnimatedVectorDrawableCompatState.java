/*
 * Copies the shared state of an animated vector drawable. The constructor rebuilds the source's
 * vector drawable as a separate mutated drawable, then clones each animator and points the clone
 * at the part of the new drawable that has the same name. Both newDrawable overloads throw, so
 * this state cannot create drawables.
 */
package android.support.graphics.drawable;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.util.ArrayMap;

import java.util.ArrayList;

class AnimatedVectorDrawableCompatState extends Drawable.ConstantState {
	int a;
	VectorDrawableCompat b;
	ArrayList c;
	ArrayMap d;

	public AnimatedVectorDrawableCompatState(Context context, AnimatedVectorDrawableCompatState copy, Drawable.Callback owner, Resources res) {
		if (copy != null) {
			a = copy.a;
			if (copy.b != null) {
				Drawable.ConstantState cs = copy.b.getConstantState();
				if (res != null) {
					b = (VectorDrawableCompat) cs.newDrawable(res);
				}
				else {
					b = (VectorDrawableCompat) cs.newDrawable();
				}
				// mutate() stops changes to this copy, such as its callback and bounds, from
				// reaching drawables that share the source's state.
				b = (VectorDrawableCompat) b.mutate();
				b.setCallback(owner);
				b.setBounds(copy.b.getBounds());
				b.setAllowCaching(false);
			}

			if (copy.c != null) {
				int numAnimators = copy.c.size();
				c = new ArrayList(numAnimators);
				d = new ArrayMap(numAnimators);
				for (int i = 0; i < numAnimators; i++) {
					Animator anim = (Animator)copy.c.get(i);
					Animator animClone = anim.clone();
					String targetName = (String)copy.d.get(anim);
					// The target is looked up by name on the new drawable, so the clone animates
					// the copy instead of the source.
					animClone.setTarget(b.getTargetByName(targetName));
					c.add(animClone);
					d.put(animClone, targetName);
				}
			}
		}
	}

	@Override
	public int getChangingConfigurations() {
		return a;
	}

	@Override
	public Drawable newDrawable() {
		throw new IllegalStateException("No constant state support for SDK < 24.");
	}

	@Override
	public Drawable newDrawable(Resources res) {
		throw new IllegalStateException("No constant state support for SDK < 24.");
	}
}
