/*
 * Forwards handwriting gesture calls to the a0b delegate held in field b of the e39 base, and does
 * nothing once that field is null.
 */
package unnamed;

import android.os.CancellationSignal;
import android.view.inputmethod.HandwritingGesture;
import android.view.inputmethod.PreviewableHandwritingGesture;

import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

public final class HandwritingGestureWrapper extends e39 {
    @Override
    public final void performHandwritingGesture(HandwritingGesture handwritingGesture, Executor executor, IntConsumer intConsumer) {
        // The field is read once into a local, so the null check and the call see the same
        // delegate even if the field is cleared in between.
        a0b delegate = this.b;
        if (delegate != null) {
            delegate.performHandwritingGesture(handwritingGesture, executor, intConsumer);
        }
    }

    @Override
    public final boolean previewHandwritingGesture(PreviewableHandwritingGesture previewableHandwritingGesture, CancellationSignal cancellationSignal) {
        a0b delegate = this.b;
        if (delegate != null) {
            return delegate.previewHandwritingGesture(previewableHandwritingGesture, cancellationSignal);
        }
        // Without a delegate, no preview is shown and false is returned; in the same case, the
        // perform method never calls its IntConsumer.
        return false;
    }

    public HandwritingGestureWrapper(a0b delegate, rb6 owner) {
        super(delegate, owner);
    }
}
