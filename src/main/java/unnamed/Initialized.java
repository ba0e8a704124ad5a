/*
 * Value object that wraps an rm4 player as a StateValue2 state.
 */
package unnamed;

public final class Initialized implements StateValue2 {
    public final rm4 player;

    public Initialized(rm4 player) {
        this.player = player;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Initialized)) {
            return false;
        }
        Initialized initialized = (Initialized) other;
        // Equality compares player identity, while hashCode delegates to the player's own
        // hashCode, so equal instances still share a hash.
        return this.player == initialized.player;
    }

    @Override
    public final int hashCode() {
        return this.player.hashCode();
    }

    @Override
    public final String toString() {
        return "Initialized(player=" + this.player + ")";
    }
}
