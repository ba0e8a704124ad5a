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

    /** The values the platform's preview program columns take. */
    public static final class PreviewProgramColumns {
        public static final int TYPE_MOVIE = 0;
        public static final int TYPE_TV_SERIES = 1;
        public static final int ASPECT_RATIO_16_9 = 0;

        private PreviewProgramColumns() {
        }
    }
}
