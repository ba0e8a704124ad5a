package unnamed;

import android.media.tv.TvContract;
import android.net.Uri;

/** The TV provider's preview programs. */
public final class RecommendationsUri {
    /** Where programs are inserted. */
    public static final Uri uri = TvContract.PreviewPrograms.CONTENT_URI;
    /** Queried with a "channel" parameter for one channel's programs. */
    public static final Uri query = TvContract.PreviewPrograms.CONTENT_URI;

    private RecommendationsUri() {
    }
}
