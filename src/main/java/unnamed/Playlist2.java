/*
 * A document request for one playlist whose path is derived once from its id, and whose equality
 * and hash use only that id.
 */
package unnamed;

public final class Playlist2 extends DocumentRequest {

    public final String playlistId;
    public final String playlistPath;

    public Playlist2(String playlistId) {
        this.playlistId = playlistId;
        // For id "42" the path is "/plst/42"; a null id throws from concat.
        this.playlistPath = "/plst/".concat(playlistId);
    }

    @Override
    public final String getPath() {
        return this.playlistPath;
    }

    public final String getPlaylistId() {
        return this.playlistId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Playlist2) {
            Playlist2 playlist = (Playlist2) other;
            if (this.playlistId.equals(playlist.playlistId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = this.playlistId.hashCode();
        boolean hash1 = false;

        // Hash the boolean(false) flag
        return Boolean.hashCode(hash1) + hash * 31;
    }

    @Override
    public final String toString() {
        return "Playlist(playlistId=" + this.playlistId + ", isFromChannel=false)";
    }
}
