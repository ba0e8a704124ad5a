/*
 * Forwards a Context and a media session token unchanged to its superclass constructor and adds no
 * behaviour of its own.
 */
package unnamed;

import android.content.Context;

import androidx.media3.session.legacy.MediaSessionCompat;

public final class LegacyMediaController extends androidx.media3.session.legacy.c {
    public LegacyMediaController(Context context, MediaSessionCompat.Token mediaSessionCompat$Token) {
        super(context, mediaSessionCompat$Token);
    }
}
