// Stand-in for androidx.tvprovider's TvContractCompat, which Maven Central does not serve: only the
// members the code calls, handing on to the platform's android.media.tv.TvContract (API 26+).
package androidx.tvprovider.media.tv;

import android.content.Context;
import android.media.tv.TvContract;
import android.net.Uri;

public final class TvContractCompat {

    private TvContractCompat() {
    }

    /** Asks the system to show the app's preview channel on the home screen. */
    public static void requestChannelBrowsable(Context context, long channelId) {
        TvContract.requestChannelBrowsable(context, channelId);
    }

    /** The preview programs of one channel (content://android.media.tv/preview_program?channel=id). */
    public static Uri buildPreviewProgramsUriForChannel(long channelId) {
        return TvContract.buildPreviewProgramsUriForChannel(channelId);
    }

    /** One watch-next program (content://android.media.tv/watch_next_program/id). */
    public static Uri buildWatchNextProgramUri(long watchNextProgramId) {
        return TvContract.buildWatchNextProgramUri(watchNextProgramId);
    }

    /** The platform's watch-next table and the types of its rows. */
    public static final class WatchNextPrograms {
        public static final Uri CONTENT_URI = TvContract.WatchNextPrograms.CONTENT_URI;
        public static final int WATCH_NEXT_TYPE_CONTINUE = TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE;
        public static final int WATCH_NEXT_TYPE_NEXT = TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_NEXT;

        private WatchNextPrograms() {
        }
    }

    /** The values the platform's preview program columns take. */
    public static final class PreviewProgramColumns {
        public static final int TYPE_MOVIE = 0;
        public static final int TYPE_TV_SERIES = 1;
        public static final int ASPECT_RATIO_16_9 = 0;

        private PreviewProgramColumns() {
        }
    }
}
