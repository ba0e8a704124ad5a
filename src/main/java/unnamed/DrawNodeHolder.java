/*
 * Draw modifier node that builds its draw result lazily and caches it until something invalidates
 * it. On the first draw after a reset, it runs CacheBuildAction through DelayHelper.observeReads,
 * which must leave a DrawResult in the shared DefaultNodeState. Later draws reuse that result's
 * draw block. Detach, density or layout-direction changes, close and invalidateDrawCache all clear
 * the cache the same way, through resetDrawState.
 */
package unnamed;

public final class DrawNodeHolder extends ModifierNode implements CancelableListener, DrawCacheParams, DrawingNode {
    public final DefaultNodeState holder;
    public boolean drawn;
    public OneArgFunction onDraw;

    public DrawNodeHolder(DefaultNodeState holder, OneArgFunction onDraw) {
        this.holder = holder;
        this.onDraw = onDraw;
        // Back-link so the shared state knows which node it belongs to.
        holder.owner = this;
    }

    public final void resetDrawState() {
        this.drawn = false;
        this.holder.drawResult = null;
        // Called after clearing, so the next draw starts with drawn false and rebuilds the result.
        ResultKt.invalidateDraw(this);
    }

    @Override
    public final void onAttach() {
    }

    @Override
    public final void onDetach() {
        resetDrawState();
    }

    @Override
    public final void onDensityChange() {
        resetDrawState();
    }

    @Override
    public final void invalidateDrawCache() {
        resetDrawState();
    }

    @Override
    public final void close() {
        resetDrawState();
    }

    @Override
    public final void onLayoutDirectionChange() {
        resetDrawState();
    }

    @Override
    public final long getSize() {
        return CoreUtils.swapComponents(BufferUtil.requireNodeOfKind(this, 4).measuredSize);
    }

    @Override
    public final DensityConverter getDensity() {
        return BufferUtil.requireLayoutNode(this).density;
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return BufferUtil.requireLayoutNode(this).layoutDirection;
    }

    @Override
    public final void draw(DrawingScope scope) {
        boolean alreadyDrawn = this.drawn;
        DefaultNodeState state = this.holder;
        if (!alreadyDrawn) {
            // Cleared first so the null check below detects a build action that never set a
            // result.
            state.drawResult = null;
            DelayHelper.observeReads(this, new CacheBuildAction(this, state));
            if (state.drawResult == null) {
                throw StringBuilders.newException("DrawResult not defined, did you forget to call onDraw?");
            }
            this.drawn = true;
        }
        DrawResult result = state.drawResult;
        ((OneArgFunction) result.drawBlock).invoke(scope);
    }
}
