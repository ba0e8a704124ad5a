/*
 * Immutable holder for six application descriptors with field-by-field equality, a matching hash
 * and a readable text form. Equality and hashing treat identifier and version as required and call
 * methods on them directly. The other four fields may be null, and a null field equals only
 * another null. toString reports an organization entry that is always the literal null, since no
 * such field exists here.
 */
package unnamed;

public final class ApplicationData extends ValueObject {
   /**
    * Required by equals and hashCode, which call methods on it without a null check; version is
    * used the same way.
    */
   public final String identifier;
   public final String version;
   public final String displayVersion;
   public final String installationUuid;
   public final String developmentPlatform;
   public final String developmentPlatformVersion;

   public ApplicationData(
      String identifier, String version, String displayVersion, String installationUuid, String developmentPlatform, String developmentPlatformVersion
   ) {
      super();
      this.identifier = identifier;
      this.version = version;
      this.displayVersion = displayVersion;
      this.installationUuid = installationUuid;
      this.developmentPlatform = developmentPlatform;
      this.developmentPlatformVersion = developmentPlatformVersion;
   }

   /**
    * Compares identifier first, then version and displayVersion together, then the three remaining
    * nullable fields in order, returning false at the first mismatch.
    */
   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof ValueObject)) {
         return false;
      } else {
         ApplicationData other = (ApplicationData)(ValueObject)o;
         if (!this.identifier.equals(other.identifier)) {
            return false;
         } else if (this.version.equals(other.version) && (this.displayVersion == null ? other.displayVersion == null : this.displayVersion.equals(other.displayVersion))) {
            if (this.installationUuid == null) {
               if (other.installationUuid != null) {
                  return false;
               }
            } else if (!this.installationUuid.equals(other.installationUuid)) {
               return false;
            }

            if (this.developmentPlatform == null) {
               if (other.developmentPlatform != null) {
                  return false;
               }
            } else if (!this.developmentPlatform.equals(other.developmentPlatform)) {
               return false;
            }

            if (this.developmentPlatformVersion == null) {
               return other.developmentPlatformVersion == null;
            } else {
               return this.developmentPlatformVersion.equals(other.developmentPlatformVersion);
            }
         } else {
            return false;
         }
      }
   }

   /**
    * Mixes the fields in the same order as equals with alternating multiply and XOR steps, so two
    * objects that equals accepts get the same hash; a null nullable field contributes 0 before the
    * next multiply.
    */
   @Override
   public final int hashCode() {
      int h = (1000003 ^ this.identifier.hashCode()) * 1000003 ^ this.version.hashCode();
      h *= 1000003;
      h ^= this.displayVersion == null ? 0 : this.displayVersion.hashCode();
      h *= -721379959;
      h ^= this.installationUuid == null ? 0 : this.installationUuid.hashCode();
      h *= 1000003;
      h ^= this.developmentPlatform == null ? 0 : this.developmentPlatform.hashCode();
      h *= 1000003;
      h ^= this.developmentPlatformVersion == null ? 0 : this.developmentPlatformVersion.hashCode();
      return h;
   }

   /**
    * Passes the prefix builder, the last field and the closing brace to
    * StringBuilderUtils.appendAndBuild to finish the text.
    */
   @Override
   public final String toString() {
      return StringBuilderUtils.appendAndBuild(
         new StringBuilder("Application{identifier=").append(this.identifier).append(", version=").append(this.version)
            .append(", displayVersion=").append(this.displayVersion).append(", organization=null, installationUuid=").append(this.installationUuid)
            .append(", developmentPlatform=").append(this.developmentPlatform).append(", developmentPlatformVersion="),
         this.developmentPlatformVersion,
         "}"
      );
   }
}
