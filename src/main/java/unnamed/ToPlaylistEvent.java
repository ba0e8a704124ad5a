/*
 * Value object carrying one playlist id; two events are equal exactly when their ids are equal,
 * and the hash is the id's hash, so equal events collide as map keys.
 */
package unnamed;

public final class ToPlaylistEvent {
   public final String playlistId;

   public ToPlaylistEvent(String playlistId) {
      this.playlistId = playlistId;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ToPlaylistEvent) {
            ToPlaylistEvent event = (ToPlaylistEvent) other;
            // For example two distinct instances both holding "p1" are equal.
            if (this.playlistId.equals(event.playlistId)) {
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
      return this.playlistId.hashCode();
   }

   @Override
   public final String toString() {
      return "ToPlaylistEvent(playlistId=" + this.playlistId + ")";
   }
}
