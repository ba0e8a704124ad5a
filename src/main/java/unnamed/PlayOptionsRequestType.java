/*
 * Kinds of play-options request; each carries an autoRecoverable flag that is true only for
 * RetryPlayer.
 */
package unnamed;

public enum PlayOptionsRequestType {
    None(false),
    RetryPlayer(true),
    RequestPlayOptions(false);

    private final boolean autoRecoverable;

    PlayOptionsRequestType(boolean autoRecoverable) {
        this.autoRecoverable = autoRecoverable;
    }

    public final boolean isAutoRecoverable() {
        return autoRecoverable;
    }
}
