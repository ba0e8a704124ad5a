/*
 * Painter that forwards drawing, size, flags and abandonment to a wrapped Painter, falling back to
 * PainterDefaults.rootPainter when none is given. It keeps its own color filter, built at
 * construction by combining the requested filter with the delegate's filter (or the root
 * painter's). withColorFilter returns a new painter and leaves this one unchanged. release() marks
 * this painter dirty and releases the delegate as well only when mirrorDelegate is set.
 */
package unnamed;

import androidx.compose.ui.graphics.painter.Painter;
public final class DelegatingPainter extends Painter {
    public final long id;
    public final boolean mirrorDelegate;
    public final boolean useDelegateBounds;
    public final Painter delegate;
    public OneArgFunction colorFilter;

    public DelegatingPainter(Painter painter, OneArgFunction filter, boolean useDelegateBounds, boolean mirrorDelegate) {
        DefaultsMarker marker = PainterDefaults.marker;
        super(0L, BitmaskHolder.EMPTY);
        this.delegate = painter;
        this.useDelegateBounds = useDelegateBounds;
        this.mirrorDelegate = mirrorDelegate;
        OneArgFunction parentFilter;
        // The parent filter is the delegate's own filter; a null delegate, or a delegate without a
        // filter, falls back to the root painter's filter.
        if (painter == null || (parentFilter = painter.getColorFilter()) == null) {
            parentFilter = PainterDefaults.rootPainter.colorFilter;
        }
        this.colorFilter = PainterDefaults.combineColorFilter(filter, parentFilter, useDelegateBounds);
        this.id = ProcessUtils.nextId();
    }

    @Override
    public void onRemembered() {
        Toast.throwUnsupported();
        throw null;
    }

    @Override
    public void onAbandoned() {
        delegateOrDefault().onAbandoned();
    }

    @Override
    public void onForgotten() {
        Toast.throwUnsupported();
        throw null;
    }

    /**
     * Every forwarding method goes through here, so a null delegate always resolves to the shared
     * root painter.
     */
    public final Painter delegateOrDefault() {
        Painter painter = this.delegate;
        return painter == null ? PainterDefaults.rootPainter : painter;
    }

    @Override
    public final OneArgFunction getColorFilter() {
        return this.colorFilter;
    }

    @Override
    public final OneArgFunction getColorFilterOverride() {
        return null;
    }

    @Override
    public final BitmaskHolder getFlags() {
        return delegateOrDefault().getFlags();
    }

    @Override
    public final long getIntrinsicSize() {
        return delegateOrDefault().getIntrinsicSize();
    }

    @Override
    public final boolean hasIntrinsicSize() {
        return delegateOrDefault().hasIntrinsicSize();
    }

    @Override
    public final Painter withColorFilter(OneArgFunction filter) {
        // The new filter is combined over this painter's current filter before it is handed on.
        OneArgFunction combineColorFilter = PainterDefaults.combineColorFilter(filter, this.colorFilter, true);
        // With delegate bounds the delegate takes the combined filter directly; otherwise the
        // delegate's own filter is cleared and the result is wrapped with the combined filter.
        if (this.useDelegateBounds) {
            return delegateOrDefault().withColorFilter(combineColorFilter);
        }
        return PainterDefaults.wrapPainter(delegateOrDefault().withColorFilter((OneArgFunction) null), combineColorFilter, true);
    }

    @Override
    public final void onDraw(DrawScope drawScope) {
        delegateOrDefault().onDraw(drawScope);
    }

    @Override
    public final void release() {
        this.dirty = true;
        // A null delegate is skipped, so the shared root painter is never released from here.
        if (this.mirrorDelegate) {
            Painter painter = this.delegate;
            if (painter != null) {
                painter.release();
            }
        }
    }
}
