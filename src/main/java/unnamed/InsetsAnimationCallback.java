/*
 * Bridges platform window-insets animation callbacks to an InsetsOwner. Each platform animation
 * maps to one AnimationState, which is created the first time any callback sees it and removed
 * from the map after onEnd has passed it on. onProgress refreshes each running state's fraction,
 * collects the states into a reused list and hands the listener a read-only view of it along with
 * the wrapped insets. The listener's results are converted back to platform insets and bounds.
 */
package unnamed;

import androidx.compose.animation.core.AnimationState;
import android.os.Build;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {
        public final InsetsOwner insetsListener;

        /**
         * Keyed by platform animation; entries are removed only in onEnd.
         */
        public final HashMap animationStates = new HashMap();
        public ArrayList pendingAnimations;
        public List animationsView;

        public InsetsAnimationCallback(InsetsOwner listener) {
            // The owner's dispatch mode is passed on to the platform callback.
            super(listener.dispatchMode);
            this.insetsListener = listener;
        }

        public final AnimationState getAnimationState(WindowInsetsAnimation animation) {
            AnimationState state = (AnimationState) this.animationStates.get(animation);
            if (state == null) {
                state = new AnimationState(0, null, 0L);

                if (Build.VERSION.SDK_INT >= 30) {
                    state.impl = new PlatformAnimation(animation);
                }
                this.animationStates.put(animation, state);
            }
            return state;
        }

        public final void onEnd(WindowInsetsAnimation animation) {
            insetsListener.onEnd(this.getAnimationState(animation));
            // Removed after the listener runs, so onEnd still receives the same state as the
            // earlier callbacks did.
            this.animationStates.remove(animation);
        }

        public final void onPrepare(WindowInsetsAnimation animation) {
            insetsListener.onPrepare(this.getAnimationState(animation));
        }

        public final WindowInsets onProgress(WindowInsets insets, List runningAnimations) {
            ArrayList current = this.pendingAnimations;
            if (current == null) {
                ArrayList created = new ArrayList(runningAnimations.size());
                this.pendingAnimations = created;
                // The view follows the list, so a listener holding it sees contents that the next
                // onProgress clears and refills.
                this.animationsView = Collections.unmodifiableList(created);
            } else {
                current.clear();
            }

            // Walks backwards, so the list order is the reverse of runningAnimations: [a, b]
            // becomes [B, A].
            for(int i = runningAnimations.size() - 1; i >= 0; --i) {
                WindowInsetsAnimation platformAnimation = (WindowInsetsAnimation)runningAnimations.get(i);
                AnimationState animation = this.getAnimationState(platformAnimation);

                // Copies the platform's current fraction onto the state before the listener reads
                // it.
                float fraction = platformAnimation.getFraction();
                animation.impl.setFraction(fraction);
                this.pendingAnimations.add(animation);
            }
            InsetsSnapshot insetsSnapshot = InsetsSnapshot.wrap(insets, null);
            List running = this.animationsView;
            return this.insetsListener.onProgress(insetsSnapshot, running).unwrap();
        }

        public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation animation, WindowInsetsAnimation.Bounds bounds) {
            AnimationState animationState = this.getAnimationState(animation);
            AnimationBounds animationBounds = AnimationBounds.fromPlatform(bounds);
            return this.insetsListener.onStart(animationState, animationBounds).toPlatform();
        }
    }
