/*
 * A provider whose getState always returns null and whose createFactory builds a new
 * PlaybackSpeedViewModel on every call.
 */
package unnamed;

public final class PlaybackComponentFactory implements ComponentProvider {
    @Override
    public final PlaybackComponent getState() {
        return null;
    }

    @Override
    public final PlayerAwareComponent createFactory() {
        return new PlaybackSpeedViewModel();
    }
}
