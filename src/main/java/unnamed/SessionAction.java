/*
 * Carries one MediaItem and a kind byte. As an Action2 it reports the item to a PlayerListener
 * with code 2. As a CommandHandler it passes the controller and the item, wrapped in a one-element
 * ImmutableList, to l on the given t. Every kind takes the same path, and dispatch ignores its int
 * argument.
 */
package unnamed;
import androidx.media3.session.MediaSession;
import androidx.media3.common.MediaItem;

public final class SessionAction implements CommandHandler, Action2 {
    public final byte kind;
    public final MediaItem value;

    public SessionAction(MediaItem item, byte kind) {
        this.kind = kind;
        this.value = item;
    }

    @Override // unnamed.Action2
    public void invoke(Object obj) {
        PlayerListener playerListener = (PlayerListener) obj;
        playerListener.onItemChanged(2, this.value);
    }

    @Override // unnamed.CommandHandler
    public Object dispatch(androidx.media3.session.c t, MediaSession.ControllerInfo controller, int i) {
        byte b = this.kind;
        // A null item makes ImmutableList.of throw NullPointerException.
        MediaItem item = this.value;
        switch (b) {
            case 0:
                return t.l(controller, com.google.common.collect.ImmutableList.of(item));
            case 1:
                return t.l(controller, com.google.common.collect.ImmutableList.of(item));
            default:
                return t.l(controller, com.google.common.collect.ImmutableList.of(item));
        }
    }
}
