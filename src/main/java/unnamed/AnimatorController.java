/*
 * Singleton helpers that play an AnimatorSet backwards or move it to a given play time in
 * milliseconds.
 */
package unnamed;

import android.animation.AnimatorSet;

public final class AnimatorController {
    public static final AnimatorController INSTANCE = new AnimatorController();

    public final void reverse(AnimatorSet set) {
        // getClass throws NullPointerException on a null set before the animator is touched.
        set.getClass();
        set.reverse();
    }

    public final void seek(AnimatorSet set, long playTime) {
        set.getClass();
        set.setCurrentPlayTime(playTime);
    }
}
