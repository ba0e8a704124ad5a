/*
 * Runnable that moves the content source's player to a given window index and millisecond
 * position, then sets play-when-ready and prepares it.
 */
package unnamed;

public final class PlayerSeekRunnable implements Runnable {
    public final long positionMs;
    public final ru.renritec.player.plugin.renritec.video.RenritecContentSource player;
    public final int windowIndex;

    public PlayerSeekRunnable(ru.renritec.player.plugin.renritec.video.RenritecContentSource source, int i, long j10) {
        this.player = source;
        this.windowIndex = i;
        this.positionMs = j10;
    }

    @Override
    public final void run() {
        // The seek comes before prepare, so the player starts from the chosen window and position.
        this.player.getPlayer3().seekTo(this.windowIndex, this.positionMs);
        this.player.getPlayer3().setPlayWhenReady(true);
        this.player.getPlayer3().prepare();
    }
}
