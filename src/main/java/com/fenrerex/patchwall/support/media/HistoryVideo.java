/*
 * Represents one row of the history_video table behind the media content provider as a record
 * whose values live in a ContentValues map. The Builder takes a media id, an app link URI and an
 * age up front, stamps the modification time, and gathers the optional fields; build then hands
 * its map to the record. fromCursor goes the other way and reads a cursor row into a Builder.
 * There are two projections: the V4 one lists percent but not episode media id, season id or
 * extra, while V5 adds those three. The caller of fromCursor must say which projection its cursor
 * was queried with.
 */
package com.fenrerex.patchwall.support.media;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

/**
 * 主要用来记录历史播放媒体的信息
 */

public class HistoryVideo extends BaseRecord {

    public static final String TABLE_NAME = "history_video";
    /**
     * Rows are addressed through this provider URI, which is the fixed authority followed by the
     * table name.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.fenrerex.patchwall.media/" + TABLE_NAME);

    public static final String KEY_MEDIA_ID = "media_id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_CP = "source";
    public static final String KEY_POSTER_VER = "poster_ver";
    public static final String KEY_POSTER_HOR = "poster_hor";
    public static final String KEY_EPISODE_MEDIA_ID = "episode_media_id";
    public static final String KEY_EPISODE_ID = "episode_id";
    public static final String KEY_SEASON_ID = "season_id";
    public static final String KEY_POSITION = "position";
    public static final String KEY_DURATION = "duration";
    public static final String KEY_PERCENT = "percent";
    public static final String KEY_MODIFIED_TIME = "modified_time";
    public static final String KEY_APP_LINK_URI = "uri";
    public static final String KEY_EXTRA = "extra"; // 扩展字段
    public static final String KEY_AGE = "age";

    /**
     * package_name and _id have no KEY_ constant and are named by literal elsewhere in the class.
     * position and duration are declared LONG, percent FLOAT, and modified_time TEXT, which
     * matches the String the Builder constructor stores.
     */
    public static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME +
            " (" + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "package_name" + " TEXT, "
            + KEY_MEDIA_ID + " TEXT, "
            + KEY_TITLE + " TEXT, "
            + KEY_CP + " INTEGER, "
            + KEY_POSTER_VER + " TEXT, "
            + KEY_POSTER_HOR + " TEXT, "
            + KEY_EPISODE_MEDIA_ID + " TEXT, "
            + KEY_EPISODE_ID + " TEXT, "
            + KEY_SEASON_ID + " TEXT, "
            + KEY_POSITION + " LONG, "
            + KEY_DURATION + " LONG, "
            + KEY_PERCENT + " FLOAT,"
            + KEY_MODIFIED_TIME + " TEXT, "
            + KEY_APP_LINK_URI + " TEXT, "
            + KEY_EXTRA + " TEXT, "
            + HistoryVideo.KEY_AGE + " TEXT);";
    /**
     * These are the columns to request for fromCursor(cursor, false). The list omits _id, and
     * fromCursor copies no _id either.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static final String[] PROJECTION_V4 = getProjectionV4();
    /**
     * These are the columns for fromCursor(cursor, true): the V4 set plus episode media id, season
     * id and extra, in table order.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static final String[] PROJECTION_V5 = getProjectionV5();

    /**
     * The record keeps the builder's own ContentValues rather than a copy, so later setter calls
     * on that same builder also change this record.
     */
    private HistoryVideo(Builder builder) {
        mValues = builder.mValues;
    }

    private static String[] getProjectionV4() {
        return new String[]{
                "package_name",
                KEY_MEDIA_ID,
                KEY_TITLE,
                KEY_CP,
                KEY_POSTER_VER,
                KEY_POSTER_HOR,
                KEY_EPISODE_ID,
                KEY_POSITION,
                KEY_DURATION,
                KEY_PERCENT,
                KEY_MODIFIED_TIME,
                KEY_APP_LINK_URI,
                KEY_AGE
        };
    }

    private static String[] getProjectionV5() {
        return new String[]{
                "package_name",
                KEY_MEDIA_ID,
                KEY_TITLE,
                KEY_CP,
                KEY_POSTER_VER,
                KEY_POSTER_HOR,
                KEY_EPISODE_MEDIA_ID,
                KEY_EPISODE_ID,
                KEY_SEASON_ID,
                KEY_POSITION,
                KEY_DURATION,
                KEY_PERCENT,
                KEY_MODIFIED_TIME,
                KEY_APP_LINK_URI,
                KEY_EXTRA,
                KEY_AGE
        };
    }

    public String getId() {
        return mValues.getAsString("_id");
    }

    public String getMediaId() {
        return mValues.getAsString(KEY_MEDIA_ID);
    }

    public String getTitle() {
        return mValues.getAsString(KEY_TITLE);
    }

    /**
     * getAsInteger yields null when source was never put, and unboxing that null throws
     * NullPointerException. fromCursor always sets this value; a bare Builder does not.
     */
    public int getCP() {
        return mValues.getAsInteger(KEY_CP);
    }

    /**
     * This writes straight into the map shared with the originating builder.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setPackageName(String packageName) {
        mValues.put("package_name", packageName);
    }

    public String getPackageName() {
        return mValues.getAsString("package_name");
    }

    public String getVerticalPoster() {
        return mValues.getAsString(KEY_POSTER_VER);
    }

    public String getHorizontalPoster() {
        return mValues.getAsString(KEY_POSTER_HOR);
    }

    public String getEpisodeMediaId() {
        return mValues.getAsString(KEY_EPISODE_MEDIA_ID);
    }

    public String getEpisodeId() {
        return mValues.getAsString(KEY_EPISODE_ID);
    }

    public String getSeasonId() {
        return mValues.getAsString(KEY_SEASON_ID);
    }

    /**
     * The same unboxing rule as getCP applies: position and duration must have been set, which
     * fromCursor always does.
     */
    public long getPosition() {
        return mValues.getAsLong(KEY_POSITION);
    }

    public long getDuration() {
        return mValues.getAsLong(KEY_DURATION);
    }

    /**
     * percent is only filled for rows read with isV5 false; V5 records leave it unset, so unboxing
     * throws for them.
     */
    @Deprecated
    public float getPercent() {
        return mValues.getAsFloat(KEY_PERCENT);
    }

    /**
     * The value is the millisecond timestamp as text. For records from fromCursor it is the moment
     * their Builder was created, because the stored modified_time column is not read.
     */
    public String getModifiedTime() {
        return mValues.getAsString(KEY_MODIFIED_TIME);
    }

    public String getAppLinkIntentUri() {
        return mValues.getAsString(KEY_APP_LINK_URI);
    }

    public String getExtra() {
        return mValues.getAsString(KEY_EXTRA);
    }

    public String getAge() {
        return mValues.getAsString(KEY_AGE);
    }

    /**
     * The cursor must already sit on a row. It must contain the PROJECTION_V5 columns when isV5 is
     * true, or the PROJECTION_V4 columns otherwise, because getColumnIndex returns -1 for an
     * absent column. The three constructor arguments are read first, then the shared columns, then
     * either the V5-only columns or percent.
     */
    public static HistoryVideo fromCursor(Cursor cursor, boolean isV5) {
        final String mediaId = cursor.getString(cursor.getColumnIndex(KEY_MEDIA_ID));
        final String linkIntent = cursor.getString(cursor.getColumnIndex(KEY_APP_LINK_URI));
        final String age = cursor.getString(cursor.getColumnIndex(KEY_AGE));
        Builder builder = new Builder(mediaId, linkIntent, age);
        builder.setPackageName(cursor.getString(cursor.getColumnIndex("package_name")));
        builder.setTitle(cursor.getString(cursor.getColumnIndex(KEY_TITLE)));
        builder.setCP(cursor.getInt(cursor.getColumnIndex(KEY_CP)));
        builder.setVerticalPoster(cursor.getString(cursor.getColumnIndex(KEY_POSTER_VER)));
        builder.setHorizontalPoster(cursor.getString(cursor.getColumnIndex(KEY_POSTER_HOR)));
        builder.setEpisodeId(cursor.getString(cursor.getColumnIndex(KEY_EPISODE_ID)));
        builder.setPosition(cursor.getLong(cursor.getColumnIndex(KEY_POSITION)));
        builder.setDuration(cursor.getLong(cursor.getColumnIndex(KEY_DURATION)));
        if (isV5) {
            builder.setEpisodeMediaId(cursor.getString(cursor.getColumnIndex(KEY_EPISODE_MEDIA_ID)));
            builder.setSeasonId(cursor.getString(cursor.getColumnIndex(KEY_SEASON_ID)));
            builder.setExtra(cursor.getString(cursor.getColumnIndex(KEY_EXTRA)));
        } else {
            // V4 rows have no episode media id, season id or extra columns, so only percent is
            // taken from them.
            builder.setPercent(cursor.getFloat(cursor.getColumnIndex(KEY_PERCENT)));
        }
        return builder.build();
    }

    @Override
    public String toString() {
        // Builds a multi-line dump: the base record's text followed by one key and value per line.
        // package_name and percent are not included. It calls getCP, getPosition and getDuration,
        // so those values must be present.
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString()).append("\n");
        sb.append(KEY_MEDIA_ID)
                .append(":")
                .append(getMediaId())
                .append("\n");
        sb.append(KEY_CP)
                .append(":")
                .append(getCP())
                .append("\n");
        sb.append(KEY_TITLE)
                .append(":")
                .append(getTitle())
                .append("\n");
        sb.append(KEY_POSTER_HOR)
                .append(":")
                .append(getHorizontalPoster())
                .append("\n");
        sb.append(KEY_POSTER_VER)
                .append(":")
                .append(getVerticalPoster())
                .append("\n");
        sb.append(KEY_EPISODE_MEDIA_ID)
                .append(getEpisodeMediaId())
                .append("\n");
        sb.append(KEY_EPISODE_ID)
                .append(":")
                .append(getEpisodeId())
                .append("\n");
        sb.append(KEY_SEASON_ID)
                .append(getSeasonId())
                .append("\n");
        sb.append(KEY_POSITION)
                .append(":")
                .append(getPosition())
                .append("\n");
        sb.append(KEY_DURATION)
                .append(":")
                .append(getDuration())
                .append("\n");
        sb.append("modify_time")
                .append(": ")
                .append(getModifiedTime())
                .append("\n");
        sb.append(KEY_APP_LINK_URI)
                .append(":")
                .append(getAppLinkIntentUri())
                .append("\n");
        sb.append(KEY_EXTRA)
                .append(getExtra())
                .append("\n");
        sb.append(KEY_AGE)
                .append(":")
                .append(getAge())
                .append("\n");
        return sb.toString();
    }

    /**
     * Collects values in a fresh ContentValues. Each setter overwrites its key and returns the
     * builder for chaining.
     */
    public static final class Builder extends BaseBuilder {

        /**
         * The three arguments are the required fields. modified_time is stamped here as
         * System.currentTimeMillis() in decimal text, so a clock value of 1234567890123 is stored
         * as "1234567890123".
         */
        public Builder(@NonNull String mediaId, @NonNull String linkIntent, @NonNull String age) {
            mValues = new ContentValues();
            mValues.put(HistoryVideo.KEY_MEDIA_ID, mediaId);
            mValues.put(HistoryVideo.KEY_MODIFIED_TIME, "" + System.currentTimeMillis());
            mValues.put(HistoryVideo.KEY_APP_LINK_URI, linkIntent);
            mValues.put(HistoryVideo.KEY_AGE, age);
        }

        /**
         * This only replaces the media id already given to the constructor.
         */
        @Deprecated
        public Builder setMediaId(@NonNull String mediaId) {
            mValues.put(HistoryVideo.KEY_MEDIA_ID, mediaId);
            return this;
        }

        public Builder setTitle(String title) {
            mValues.put(HistoryVideo.KEY_TITLE, title);
            return this;
        }

        public Builder setCP(int cp) {
            mValues.put(HistoryVideo.KEY_CP, cp);
            return this;
        }

        public Builder setVerticalPoster(String poster) {
            mValues.put(HistoryVideo.KEY_POSTER_VER, poster);
            return this;
        }

        public Builder setHorizontalPoster(String poster) {
            mValues.put(HistoryVideo.KEY_POSTER_HOR, poster);
            return this;
        }

        public Builder setEpisodeMediaId(String episodeMediaId) {
            mValues.put(HistoryVideo.KEY_EPISODE_MEDIA_ID, episodeMediaId);
            return this;
        }

        public Builder setEpisodeId(String episodeId) {
            mValues.put(HistoryVideo.KEY_EPISODE_ID, episodeId);
            return this;
        }

        public Builder setSeasonId(String seasonId) {
            mValues.put(HistoryVideo.KEY_SEASON_ID, seasonId);
            return this;
        }

        public Builder setPosition(long position) {
            mValues.put(HistoryVideo.KEY_POSITION, position);
            return this;
        }

        public Builder setDuration(long duration) {
            mValues.put(HistoryVideo.KEY_DURATION, duration);
            return this;
        }

        @Deprecated
        public Builder setPercent(float percent) {
            mValues.put(HistoryVideo.KEY_PERCENT, percent);
            return this;
        }

        /**
         * This overwrites the timestamp stamped by the constructor.
         */
        @Deprecated
        public Builder setModifiedTime(@NonNull String modifiedTime) {
            mValues.put(HistoryVideo.KEY_MODIFIED_TIME, modifiedTime);
            return this;
        }

        @Deprecated
        public Builder setAppLinkIntentUri(@NonNull String uri) {
            mValues.put(HistoryVideo.KEY_APP_LINK_URI, uri);
            return this;
        }

        public Builder setExtra(String extra) {
            mValues.put(HistoryVideo.KEY_EXTRA, extra);
            return this;
        }

        @Deprecated
        public Builder setAge(@NonNull String age) {
            mValues.put(HistoryVideo.KEY_AGE, age);
            return this;
        }

        /**
         * Calling build twice yields two records over the same map.
         */
        public HistoryVideo build() {
            return new HistoryVideo(this);
        }
    }

}
