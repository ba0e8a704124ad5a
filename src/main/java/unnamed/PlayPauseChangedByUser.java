/*
 * Value object carrying one isPlaying flag. Two instances are equal exactly when their flags
 * match, and the hash is Boolean.hashCode of the flag (1231 for true, 1237 for false), so equal
 * instances hash alike.
 */
package unnamed;

public final class PlayPauseChangedByUser extends BaseRequestHandler {
    public final boolean isPlaying;

    public PlayPauseChangedByUser(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PlayPauseChangedByUser) {
                PlayPauseChangedByUser that = (PlayPauseChangedByUser) other;
                if (this.isPlaying == that.isPlaying) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isPlaying);
    }

    @Override
    public final String toString() {
        return new StringBuilder("PlayPauseChangedByUser(isPlaying=").append(this.isPlaying).append(")").toString();
    }
}
