/*
 * Wraps the animation of a child that is leaving its parent and calls endViewTransition only after
 * that animation has finished and a later frame has passed. getTransformation keeps returning true
 * after the wrapped animation ends until run has released the view. run is posted from the
 * constructor and re-posts itself while frames keep arriving, and a one-shot pre-draw listener
 * triggers it once the animation ends.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class RemoveViewAnimationSet extends AnimationSet implements Runnable {
    public boolean ended;
    public boolean endViewTransitionDone;
    public final View child;
    public final ViewGroup parent;
    public boolean waitingForFrame;

    public RemoveViewAnimationSet(Animation animation, ViewGroup viewGroup, View view) {
        super(false);
        this.waitingForFrame = true;
        this.parent = viewGroup;
        this.child = view;
        addAnimation(animation);
        viewGroup.post(this);
    }

    @Override // android.view.animation.AnimationSet, android.view.animation.Animation
    public boolean getTransformation(long j, Transformation transformation) {
        // Marks that a frame is still being drawn, so a pending run waits another pass.
        this.waitingForFrame = true;
        if (this.ended) {
            return !this.endViewTransitionDone;
        } else if (super.getTransformation(j, transformation)) {
            return true;
        } else {
            this.ended = true;
            androidx.core.view.OneShotPreDrawListener.add(this.parent, this);
            return true;
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        // The view is released once the animation has ended, or after a full post cycle in which
        // no frame called getTransformation.
        if (this.ended || !this.waitingForFrame) {
            this.parent.endViewTransition(this.child);
            this.endViewTransitionDone = true;
            return;
        }
        this.waitingForFrame = false;
        this.parent.post(this);
    }

    @Override // android.view.animation.Animation
    public boolean getTransformation(long j, Transformation transformation, float f) {
        this.waitingForFrame = true;
        if (this.ended) {
            return !this.endViewTransitionDone;
        } else if (super.getTransformation(j, transformation, f)) {
            return true;
        } else {
            this.ended = true;
            androidx.core.view.OneShotPreDrawListener.add(this.parent, this);
            return true;
        }
    }
}
