package unnamed;

public final class ItemKey {
   public final String videoId;
   public final boolean startAsPlaylistSequence;

   /**
    * A null videoId throws at getClass(). Bit 4 of flags turns sequence start off: flags 4 give
    * false, flags 0 give true.
    */
   public ItemKey(String videoId, int flags) {
      videoId.getClass();
      boolean startAsSequence = (flags & 4) == 0;
      this.videoId = videoId;
      this.startAsPlaylistSequence = startAsSequence;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }

      if (other instanceof ItemKey) {
         ItemKey key = (ItemKey)other;
         if (Equality.areEqual(this.videoId, key.videoId) && this.startAsPlaylistSequence == key.startAsPlaylistSequence) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // Fixed constants stand in for the values toString always prints as null, false and true.
      // Keys with the same two fields therefore hash alike.
      int hash = HashHelpers.mixBoolean(HashHelpers.mixBoolean(this.videoId.hashCode() * 961, 31, this.startAsPlaylistSequence), 31, false);
      return Boolean.hashCode(true) + hash;
   }

   @Override
   public final String toString() {
      return "PlayerScreenArgs(videoId=" + this.videoId + ", playlistId=null, isNeedStartAsSequenceOfCurrentPlaylist=" + this.startAsPlaylistSequence
            + ", isDownloadedVideo=false, forceLoad=true)";
   }
}
