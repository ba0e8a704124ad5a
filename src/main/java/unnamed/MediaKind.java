/*
 * Enumerates three media kinds, carrying nothing beyond name and ordinal.
 */
package unnamed;

public enum MediaKind {
   Showcase,
   Video,
   Other;

   private MediaKind() {
   }
}
