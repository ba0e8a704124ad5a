package unnamed;

public final class PlayerReleaseHelper {

    public final androidx.media3.exoplayer.a player;

    public PlayerReleaseHelper(androidx.media3.exoplayer.a player) {
        this.player = player;
    }

    // Posts message 2 to the player's handler when either B or R is set.
    public final void requestWork() {
        androidx.media3.exoplayer.a player = this.player;
        if (player.B) {
            // When B is set, A must be non-null; otherwise this throws before message 2 is posted.
            player.A.getClass();
        } else if (!player.R) {
            return;
        }
        player.h.g(2);
    }
}
