/*
 * Gives access to an android.media.Image and reports whether the holder has been closed.
 */
package unnamed;

import android.media.Image;

public interface ImageHolder2 {
    boolean isClosed();

    Image get();
}
