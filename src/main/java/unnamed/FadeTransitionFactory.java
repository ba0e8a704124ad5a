/*
 * Chooses how an image result is shown: a result that is not an xyd, or one whose c field is
 * CacheLevel.MEMORY_CACHE, goes to a ResultDispatcher, and any other result gets a g53 built with
 * the configured duration.
 */
package unnamed;

public final class FadeTransitionFactory implements TransitionFactory {
    public final int durationMillis;

    public FadeTransitionFactory(final int durationMillis) {
        this.durationMillis = durationMillis;
        // Zero or negative durations go to the helper that raises the error; if it ever returns,
        // throw null still ends construction with a NullPointerException.
        if (this.durationMillis > 0) {
            return;
        }
        MultiAdapter.throwIllegalArgumentMessage("durationMillis must be > 0.");
        throw null;
    }

    @Override
    public final tte create(final hue transitionTarget, final y56 imageResult) {
        if (!(imageResult instanceof xyd)) {
            return new ResultDispatcher(transitionTarget, imageResult);
        }
        if (((xyd)imageResult).c == CacheLevel.MEMORY_CACHE) {
            return new ResultDispatcher(transitionTarget, imageResult);
        }
        return new g53(transitionTarget, imageResult, this.durationMillis);
    }
}
