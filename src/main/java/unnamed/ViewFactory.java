/*
 * createView passes null options to createViewExtended, so implementors write only the extended
 * form and callers may omit options.
 */
package unnamed;

import java.util.Map;

public interface ViewFactory extends FrameContext {
   default SizedSurface createView(int width, int height, Map extras, OneArgFunction callback) {
      return createViewExtended(width, height, extras, null, callback);
   }

   SizedSurface createViewExtended(int width, int height, Map extras, OneArgFunction options, OneArgFunction callback);
}
