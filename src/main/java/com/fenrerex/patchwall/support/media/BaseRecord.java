package com.fenrerex.patchwall.support.media;

import android.content.ContentValues;
import android.support.annotation.RestrictTo;

/**
 * Common base record.
 */
public abstract class BaseRecord {
    public static final long INVALID_LONG_VALUE = -1;
    public static final int INVALID_INT_VALUE = -1;

    protected ContentValues mValues;

    /**
     * Generates a content value container for the record.
     */
    public ContentValues toContentValues() {
        // Returns a copy; changing it leaves this record untouched.
        return new ContentValues(mValues);
    }

    /**
     * Builder for {@link BaseRecord}s. Extended by specific typed builders.
     */
    public abstract static class BaseBuilder<T extends BaseBuilder> {
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        protected ContentValues mValues;

        public BaseBuilder() {
            mValues = new ContentValues();
        }

        public BaseBuilder(BaseRecord baseRecord) {
            // Copies the values so edits through this builder leave the source record unchanged.
            mValues = new ContentValues(baseRecord.mValues);
        }

        /**
         * Sets package name of the source app.
         */
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        public T setPackageName(String packageName) {
            mValues.put("package_name", packageName);
            // Unchecked cast, valid only when a subclass passes itself as T; chained calls then
            // keep the subclass type.
            return (T) this;
        }
    }
}
