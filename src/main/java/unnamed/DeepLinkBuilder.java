/*
 * Contract for assembling a DeepLink from data, extras and flags.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface DeepLinkBuilder {
    DeepLink build();

    void setData(Uri data);

    void setExtras(Bundle extras);

    void setFlags(int flag);
}
