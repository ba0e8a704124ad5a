/*
 * Creates magnifiers backed by the platform Magnifier widget. create uses only the view and
 * ignores size, radius, elevation, clipping, density and zoom. supportsZoom always reports false.
 */
package unnamed;

import android.view.View;
import android.widget.Magnifier;

public final class PlatformMagnifierFactory implements MagnifierFactory {
   public static final PlatformMagnifierFactory INSTANCE = new PlatformMagnifierFactory();

   @Override
   public final boolean supportsZoom() {
      return false;
   }

   @Override
   public final MagnifierHandle create(View view, boolean useDefault, long size, float radius,
                                 float elevation, boolean clipping, DensityConverter density, float zoom) {
      return new PlatformMagnifierHandle(new Magnifier(view));
   }
}
