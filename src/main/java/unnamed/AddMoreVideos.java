/*
 * An event holding a list of newly added videos; equals and hashCode depend only on that list, so
 * two events with equal lists compare equal and hash alike.
 */
package unnamed;

import java.util.List;

public final class AddMoreVideos extends VideoListEvent {
    public final List newVideos;

    public AddMoreVideos(List newVideos) {
        this.newVideos = newVideos;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddMoreVideos)) {
            return false;
        }
        // A null newVideos makes this line, and hashCode, throw NullPointerException.
        return this.newVideos.equals(((AddMoreVideos) obj).newVideos);
    }

    @Override
    public final int hashCode() {
        return this.newVideos.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils.format("AddMoreVideos(newVideos=", ")", this.newVideos);
    }
}
