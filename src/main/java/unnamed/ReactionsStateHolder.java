/*
 * Wraps a host and reads its reactions state by casting the host to ReactionsState.
 */
package unnamed;

public final class ReactionsStateHolder extends BaseControls {
    public ReactionsStateHolder(Host other) {
        super(other);
    }

    public final String getReactionsState() {
        return ((ReactionsState) host).getState();
    }

}
