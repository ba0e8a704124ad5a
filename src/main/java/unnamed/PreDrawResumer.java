/*
 * Waits until the source reports a size during a pre-draw pass, then removes itself and resumes
 * the suspended call with that size.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class PreDrawResumer implements ViewTreeObserver.OnPreDrawListener {
    public boolean resumed;
    public final PreDrawSource source;
    public final ViewTreeObserver observer;
    public final SuspendedCall continuation;

    public PreDrawResumer(PreDrawSource source, ViewTreeObserver observer, SuspendedCall continuation) {
        this.source = source;
        this.observer = observer;
        this.continuation = continuation;
    }

    @Override
    public final boolean onPreDraw() {
        PreDrawSource source = this.source;
        Size2D preDrawSize = source.getSize();
        // While the size is null the listener stays registered and checks again on the next
        // pre-draw.
        if (preDrawSize != null) {
            ViewTreeObserver observer = this.observer;
            // A dead observer cannot remove listeners, so removal goes through the view's current
            // observer.
            if (observer.isAlive()) {
                observer.removeOnPreDrawListener(this);
            } else {
                source.view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            // resumed keeps the continuation from being resumed twice if another pre-draw comes
            // before the removal takes effect.
            if (!this.resumed) {
                this.resumed = true;
                this.continuation.resumeWith(preDrawSize);
            }
        }
        // Returns true whether or not a size was found, so this listener never cancels the draw.
        return true;
    }
}
