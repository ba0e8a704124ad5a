/*
 * Event carrying a loader target and a callback; only the target is checked for null.
 */
package unnamed;

public final class SourcePair extends SourceEvent {

    public final VastSequentialLoader target;
    public final AdStateDataSource callback;

    public SourcePair(VastSequentialLoader vastPlayer, AdStateDataSource callback) {
        vastPlayer.getClass();
        this.target = vastPlayer;
        this.callback = callback;
    }
}
