/*
 * Placeholder ResourceProvider that ignores resource ids and returns fixed strings and a new
 * default Configuration.
 */
package unnamed;

import android.content.res.Configuration;

public final class StubResources implements ResourceProvider {
   public static final StubResources INSTANCE = new StubResources();

   @Override
   public final Configuration getConfiguration() {
      return new Configuration();
   }

   @Override
   public final String getFormattedString(int id, Object... args) {
      // Concatenation uses the args array's own toString, not its elements.
      return "Something string with value:" + args;
   }

   @Override
   public final String getQuantityString(int id, int quantity) {
      return "Some quantity string";
   }

   @Override
   public final String getString(int id) {
      return "Something string";
   }
}
