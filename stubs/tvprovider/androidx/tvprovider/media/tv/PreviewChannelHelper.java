// Stand-in for androidx.tvprovider's PreviewChannelHelper, which Maven Central does not serve: only the
// watch-next members the code calls, writing to the platform's android.media.tv.TvContract provider.
package androidx.tvprovider.media.tv;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class PreviewChannelHelper {

    private final Context context;

    public PreviewChannelHelper(Context context) {
        this.context = context;
    }

    /** Inserts the program into the watch-next row; its row id, or -1 when the provider refused it. */
    public long publishWatchNextProgram(WatchNextProgram program) {
        Uri uri = context.getContentResolver()
                .insert(TvContractCompat.WatchNextPrograms.CONTENT_URI, program.toContentValues());
        return uri == null ? -1 : ContentUris.parseId(uri);
    }

    /** Writes the program over the row of that id, when the row is there. */
    public void updateWatchNextProgram(WatchNextProgram upgrade, long programId) {
        if (getWatchNextProgram(programId) == null) return;
        context.getContentResolver().update(
                TvContractCompat.buildWatchNextProgramUri(programId), upgrade.toContentValues(), null, null);
    }

    public WatchNextProgram getWatchNextProgram(long programId) {
        try (Cursor cursor = context.getContentResolver().query(
                TvContractCompat.buildWatchNextProgramUri(programId), null, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? WatchNextProgram.fromCursor(cursor) : null;
        }
    }
}
