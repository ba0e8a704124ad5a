/*
 * A mutable holder for a media source's mode, priority, titles and URIs, with a qp0 handler tied
 * to the initial state's SharedFlow.
 */
package unnamed;
import androidx.media3.common.MediaItem;
import kotlinx.coroutines.flow.SharedFlow;

import android.net.Uri;

public final class MediaSourceState {
   public int mode;
   public t3a priority;
   public String title;
   public String subtitle;
   public Uri uri;
   public Uri fallbackUri;
   public final qp0 handler;

   public MediaSourceState(ay9 initialState) {
      // Starts in mode 1 with PRIMARY priority. The titles and URIs stay null until assigned.
      this.mode = 1;
      this.priority = t3a.PRIMARY;
      SharedFlow source = initialState.d;
      this.handler = new qp0(source, this, (byte)24);
   }

   /**
    * Returns null when the item has no MediaItem or the MediaItem's b is null.
    */
   public static Uri extractUri(yx9 item) {
      MediaItem configuration = item.a;
      if (configuration != null) {
         y48 properties = configuration.b;
         if (properties != null) {
            return properties.a;
         }
      }

      return null;
   }
}
