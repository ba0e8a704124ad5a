/*
 * Remote origin for any type not otherwise known, carrying the raw type string as given. equals,
 * hashCode and toString use only that string, and it may be null.
 */
package unnamed;

public final class UnknownRemoteOrigin extends RemoteOrigin {
   private final String remoteOriginType;

   public UnknownRemoteOrigin(String remoteOriginType) {
      // The superclass receives null.
      super(null);
      this.remoteOriginType = remoteOriginType;
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference is equal at once; otherwise equality needs another UnknownRemoteOrigin
      // whose type string matches, with two nulls counting as equal.
      if (this != other) {
         if (!(other instanceof UnknownRemoteOrigin)) {
            return false;
         }

         UnknownRemoteOrigin origin = (UnknownRemoteOrigin)other;
         if (!Objects2.equalsNullable(this.remoteOriginType, origin.remoteOriginType)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final String getRemoteOriginType() {
      return this.remoteOriginType;
   }

   @Override
   public final int hashCode() {
      String remoteOriginType = this.remoteOriginType;
      int hash;
      // A null type hashes to 0, so two null-typed origins stay consistent with equals.
      if (remoteOriginType == null) {
         hash = 0;
      } else {
         hash = remoteOriginType.hashCode();
      }

      return hash;
   }

   @Override
   public final String toString() {
      // Produces, for example, "Unknown(remoteOriginType=video)" for the type "video".
      return ModuleHelpers.concat("Unknown(remoteOriginType=", this.remoteOriginType, ")");
   }
}
