/*
 * Contract for a playback component. It is driven through setup, prepare, start, stop, reset and
 * release calls, can swap one component state for another, and can apply a FloatRect.
 */
package unnamed;

public interface PlaybackHandler {
    void apply(FloatRect floatRect);

    void onPrepare(ComponentState2 componentState2, PreparationParams preparationParams, LaunchChromeTabCallback callback, PrepareScope prepareScope);

    void release();

    void reset();

    void setup(ComponentState2 componentState2, PlaybackSurface playbackSurface, TextHolder textHolder, MultiCaseFunction multiCaseFunction, FloatRect floatRect, FloatRect floatRect2);

    void start();

    void stop();

    void swap(ComponentState2 componentState2, ComponentState2 componentState22);
}
