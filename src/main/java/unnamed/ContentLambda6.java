/*
 * Captures every argument of one SheetContent.render call and replays that call when invoked with
 * a Composer, so the content can be recomposed with the same values. The composer is the only
 * value taken from the call, and the second argument is ignored.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ContentLambda6 implements bg5 {

    public final Callback scheme;
    public final mxc pager;
    public final float tonalElevation;
    public final boolean clipEnabled;
    public final suc shape;
    public final long ambientColor;
    public final long spotColor;
    public final long shadowElevation;
    public final bg5 leadingContent;
    public final bg5 trailingContent;
    public final InheritMarker colors;
    public final ComposableLambdaImpl typography;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Stores the arguments unchanged, in the order render takes them.
     */
    public ContentLambda6(
            Callback callback,
            final mxc pager,
            float tonalElevation,
            boolean clipEnabled,
            suc shape,
            long ambientColor,
            long spotColor,
            long shadowElevation,
            bg5 leadingContent,
            bg5 trailingContent,
            InheritMarker colors,
            ComposableLambdaImpl typography,
            int flags,
            int defaultFlags
    ) {
        this.scheme = callback;
        this.pager = pager;
        this.tonalElevation = tonalElevation;
        this.clipEnabled = clipEnabled;
        this.shape = shape;
        this.ambientColor = ambientColor;
        this.spotColor = spotColor;
        this.shadowElevation = shadowElevation;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.colors = colors;
        this.typography = typography;
        this.changedFlags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Sets the lowest bit of the stored changed flags before passing them to
        // ChangedFlagsUtil.update, so for example 6 becomes 7; the default flags are passed to
        // update as stored.
        int changed = ChangedFlagsUtil.update(this.changedFlags | 1);
        int defaults = ChangedFlagsUtil.update(this.defaultFlags);
        SheetContent.render(
                this.scheme,
                this.pager,
                this.tonalElevation,
                this.clipEnabled,
                this.shape,
                this.ambientColor,
                this.spotColor,
                this.shadowElevation,
                this.leadingContent,
                this.trailingContent,
                this.colors,
                this.typography,
                composer,
                changed,
                defaults
        );
        // Returns zff.a whatever render did.
        return zff.a;
    }
}
