/*
 * Represents one row of the local_history_video table behind the same media provider, again as a
 * ContentValues-backed record made through a Builder. The Builder either stamps a modification
 * time at creation or copies an existing record's values. fromCursor fills a Builder from a cursor
 * row laid out by PROJECTION and then replaces the stamp with the stored time. Unlike
 * HistoryVideo, the constructor requires no field, and modified_time is a LONG column.
 */
package com.fenrerex.patchwall.support.media;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.RestrictTo;

/**
 * 本地播放历史记录
 */

public class LocalHistoryVideo extends BaseRecord {

    public static final String TABLE_NAME = "local_history_video";
    public static final Uri CONTENT_URI = Uri.parse("content://com.fenrerex.patchwall.media/" + TABLE_NAME);

    public static final String KEY_PATH = "path";
    public static final String KEY_TITLE = "title";
    public static final String KEY_POSTER = "poster";
    public static final String KEY_POSITION = "position";
    public static final String KEY_DURATION = "duration";
    public static final String KEY_MODIFIED_TIME = "modified_time";

    /**
     * modified_time is LONG here, while the no-argument Builder stores it as text. getModifiedTime
     * reads it back with getAsLong, which parses that text.
     */
    public static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME +
            " (" + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "package_name" + " TEXT, "
            + KEY_PATH + " TEXT, "
            + KEY_TITLE + " TEXT, "
            + KEY_POSTER + " TEXT, "
            + KEY_POSITION + " LONG, "
            + KEY_DURATION + " LONG, "
            + KEY_MODIFIED_TIME + " LONG);";

    /**
     * These are exactly the columns fromCursor reads, with no _id column.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static final String[] PROJECTION = getProjection();

    /**
     * The record shares the builder's map rather than copying it, so later setter calls on that
     * builder also reach this record.
     */
    private LocalHistoryVideo(Builder builder) {
        mValues = builder.mValues;
    }

    private static String[] getProjection() {
        return new String[]{
                "package_name",
                KEY_PATH,
                KEY_TITLE,
                KEY_POSTER,
                KEY_POSITION,
                KEY_DURATION,
                KEY_MODIFIED_TIME
        };
    }

    public String getId() {
        return mValues.getAsString("_id");
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setPackageName(String packageName) {
        mValues.put("package_name", packageName);
    }

    public String getPackageName() {
        return mValues.getAsString("package_name");
    }

    public String getPath() {
        return mValues.getAsString(KEY_PATH);
    }

    public String getTitle() {
        return mValues.getAsString(KEY_TITLE);
    }

    public String getPoster() {
        return mValues.getAsString(KEY_POSTER);
    }

    /**
     * position, duration and modified_time are unboxed, so each must be set. fromCursor sets all
     * three.
     */
    public long getPosition() {
        return mValues.getAsLong(KEY_POSITION);
    }

    public long getDuration() {
        return mValues.getAsLong(KEY_DURATION);
    }

    /**
     * A text stamp such as "1234567890123" from the Builder constructor is parsed by getAsLong
     * into 1234567890123L.
     */
    public long getModifiedTime() {
        return mValues.getAsLong(KEY_MODIFIED_TIME);
    }

    /**
     * The cursor must be on a row and hold every PROJECTION column. The stored modified_time
     * replaces the creation stamp put by the Builder constructor.
     */
    public static LocalHistoryVideo fromCursor(Cursor cursor) {
        Builder builder = new Builder();
        builder.setPackageName(cursor.getString(cursor.getColumnIndex("package_name")));
        builder.setPath(cursor.getString(cursor.getColumnIndex(KEY_PATH)));
        builder.setTitle(cursor.getString(cursor.getColumnIndex(KEY_TITLE)));
        builder.setPoster(cursor.getString(cursor.getColumnIndex(KEY_POSTER)));
        builder.setPosition(cursor.getLong(cursor.getColumnIndex(KEY_POSITION)));
        builder.setDuration(cursor.getLong(cursor.getColumnIndex(KEY_DURATION)));
        builder.setModifiedTime(cursor.getLong(cursor.getColumnIndex(KEY_MODIFIED_TIME)));
        return builder.build();
    }

    @Override
    public String toString() {
        // Dumps the base text plus one key and value per line, leaving out package_name.
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString()).append("\n");
        sb.append(KEY_PATH)
                .append(":")
                .append(getPath())
                .append("\n");
        sb.append(KEY_TITLE)
                .append(":")
                .append(getTitle())
                .append("\n");
        sb.append(KEY_POSTER)
                .append(":")
                .append(getPoster())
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
        return sb.toString();
    }

    public static final class Builder extends BaseBuilder {

        public Builder() {
            mValues = new ContentValues();
            mValues.put(KEY_MODIFIED_TIME, "" + System.currentTimeMillis());
        }

        /**
         * Starts from a copy of an existing record's values, so edits on this builder leave that
         * record unchanged. The record's modification time is kept rather than restamped.
         */
        public Builder(LocalHistoryVideo video) {
            mValues = new ContentValues(video.mValues);
        }

        public Builder setPath(String path) {
            mValues.put(KEY_PATH, path);
            return this;
        }

        public Builder setTitle(String title) {
            mValues.put(KEY_TITLE, title);
            return this;
        }

        public Builder setPoster(String poster) {
            mValues.put(KEY_POSTER, poster);
            return this;
        }

        public Builder setPosition(long position) {
            mValues.put(KEY_POSITION, position);
            return this;
        }

        public Builder setDuration(long duration) {
            mValues.put(KEY_DURATION, duration);
            return this;
        }

        /**
         * Replaces the stamp with a long value, as fromCursor does with the stored time.
         */
        @Deprecated
        public Builder setModifiedTime(long modifiedTime) {
            mValues.put(KEY_MODIFIED_TIME, modifiedTime);
            return this;
        }

        public LocalHistoryVideo build() {
            return new LocalHistoryVideo(this);
        }
    }
}
