/*
 * Static helper that sets an outline's shape from a convex path.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlineHelper {
   public static void setConvexOutline(Outline outline, Path path) {
      outline.setConvexPath(path);
   }
}
