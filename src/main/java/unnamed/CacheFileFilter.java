/*
 * Filters directory entries by file name, with the kind byte fixed at construction choosing the
 * test: three plain prefix checks, a prefix check that also rejects names ending in an underscore,
 * and, for any other kind, a check for the envelope file suffix.
 */
package unnamed;

import io.sentry.cache.EnvelopeCache;

import java.io.File;
import java.io.FilenameFilter;

public final class CacheFileFilter implements FilenameFilter {
   public final byte filterKind;

   @Override
   public final boolean accept(File dir, String name) {
      String prefix;
      switch(this.filterKind) {
      case 0:
         prefix = "aqs.";
         return name.startsWith(prefix);
      case 1:
         prefix = ".ae";
         return name.startsWith(prefix);
      case 2:
         prefix = "event";
         return name.startsWith(prefix);
      case 3:
         prefix = "event";
         return name.startsWith(prefix) && !name.endsWith("_");
      default:
         return name.endsWith(EnvelopeCache.SUFFIX_ENVELOPE_FILE);
      }
   }

   public CacheFileFilter(byte filterKind) {
      this.filterKind = filterKind;
   }
}
