// Stand-in for androidx.tvprovider's WatchNextProgram, which Maven Central does not serve: only the
// members the code calls, a row of the platform's android.media.tv.TvContract.WatchNextPrograms
// table kept as its ContentValues.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.media.tv.TvContract.WatchNextPrograms;
import android.net.Uri;

public final class WatchNextProgram {

    /** The columns a watch-next row is read back with. */
    public static final String[] PROJECTION = {
            WatchNextPrograms._ID,
            WatchNextPrograms.COLUMN_CONTENT_ID,
            WatchNextPrograms.COLUMN_TITLE,
            WatchNextPrograms.COLUMN_SHORT_DESCRIPTION,
            WatchNextPrograms.COLUMN_AUTHOR,
            WatchNextPrograms.COLUMN_TYPE,
            WatchNextPrograms.COLUMN_POSTER_ART_URI,
            WatchNextPrograms.COLUMN_POSTER_ART_ASPECT_RATIO,
            WatchNextPrograms.COLUMN_DURATION_MILLIS,
            WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS,
            WatchNextPrograms.COLUMN_INTENT_URI,
            WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE,
            WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS,
            WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID,
            WatchNextPrograms.COLUMN_BROWSABLE,
    };

    private final ContentValues values;

    private WatchNextProgram(ContentValues values) {
        this.values = values;
    }

    public static WatchNextProgram fromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        // Unlike the library, which reads its known columns with their types, this copies every
        // column the cursor has, storing non-blob ones as strings, which the getters below convert
        // back.
        DatabaseUtils.cursorRowToContentValues(cursor, values);
        return new WatchNextProgram(values);
    }

    public long getId() {
        Long id = values.getAsLong(WatchNextPrograms._ID);
        return id == null ? -1 : id;
    }

    public String getContentId() {
        return values.getAsString(WatchNextPrograms.COLUMN_CONTENT_ID);
    }

    public Uri getPosterArtUri() {
        String uri = values.getAsString(WatchNextPrograms.COLUMN_POSTER_ART_URI);
        return uri == null ? null : Uri.parse(uri);
    }

    public int getLastPlaybackPositionMillis() {
        Integer position = values.getAsInteger(WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS);
        // An unset position gives 0 here, where the library's WatchNextProgram gives -1.
        return position == null ? 0 : position;
    }

    /** The values to write: every column but the row id, which the provider gives. */
    public ContentValues toContentValues() {
        ContentValues copy = new ContentValues(values);
        copy.remove(WatchNextPrograms._ID);
        return copy;
    }

    @Override
    public String toString() {
        return "WatchNextProgram" + values;
    }

    public static final class Builder {
        private final ContentValues values;

        public Builder() {
            values = new ContentValues();
        }

        public Builder(WatchNextProgram other) {
            values = new ContentValues(other.values);
        }

        private Builder put(String column, Object value) {
            if (value == null) values.putNull(column);
            else if (value instanceof Long) values.put(column, (Long) value);
            else if (value instanceof Integer) values.put(column, (Integer) value);
            else values.put(column, value.toString());
            return this;
        }

        public Builder setContentId(String contentId) {
            return put(WatchNextPrograms.COLUMN_CONTENT_ID, contentId);
        }

        public Builder setTitle(String title) {
            return put(WatchNextPrograms.COLUMN_TITLE, title);
        }

        public Builder setDescription(String description) {
            return put(WatchNextPrograms.COLUMN_SHORT_DESCRIPTION, description);
        }

        public Builder setAuthor(String author) {
            return put(WatchNextPrograms.COLUMN_AUTHOR, author);
        }

        public Builder setType(int type) {
            return put(WatchNextPrograms.COLUMN_TYPE, type);
        }

        public Builder setPosterArtUri(Uri posterArtUri) {
            return put(WatchNextPrograms.COLUMN_POSTER_ART_URI, posterArtUri);
        }

        public Builder setPosterArtAspectRatio(int ratio) {
            return put(WatchNextPrograms.COLUMN_POSTER_ART_ASPECT_RATIO, ratio);
        }

        public Builder setDurationMillis(int durationMillis) {
            return put(WatchNextPrograms.COLUMN_DURATION_MILLIS, durationMillis);
        }

        public Builder setLastPlaybackPositionMillis(int positionMillis) {
            return put(WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS, positionMillis);
        }

        public Builder setIntentUri(Uri intentUri) {
            return put(WatchNextPrograms.COLUMN_INTENT_URI, intentUri);
        }

        public Builder setWatchNextType(int watchNextType) {
            return put(WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE, watchNextType);
        }

        public Builder setLastEngagementTimeUtcMillis(long time) {
            return put(WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS, time);
        }

        public Builder setInternalProviderId(String internalProviderId) {
            return put(WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID, internalProviderId);
        }

        public WatchNextProgram build() {
            return new WatchNextProgram(new ContentValues(values));
        }
    }
}
