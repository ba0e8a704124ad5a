/*
 * Builds the home-screen recommendation notification from only part of the library's builder: the
 * library's ContentRecommendation.Builder also takes content types, genres, pricing, status,
 * maturity rating, running time, background image, colour, group, sort key, auto-dismiss and a
 * delete intent, which this stub lacks, so its notification carries none of them.
 */
package androidx.recommendation.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Stand-in for androidx.recommendation's ContentRecommendation (not served by Maven Central), written from its
 * callers (TvRecommendsUtils, PlayerFragment): the builder's fields the app sets, and the notification the home
 * screen reads (category "recommendation", title, text, card image as large icon, badge as small icon, progress,
 * the content intent as a PendingIntent of its type). The PendingIntent is immutable, as Android 12+ requires.
 */
public class ContentRecommendation {
    public static final int INTENT_TYPE_ACTIVITY = 1;
    public static final int INTENT_TYPE_BROADCAST = 2;
    public static final int INTENT_TYPE_SERVICE = 3;

    private final String idTag;
    private final String title;
    private final String text;
    private final Bitmap contentImage;
    private final int badgeIconId;
    private final int progressMax;
    private final int progressAmount;
    private final int intentType;
    private final Intent intent;
    private final int requestCode;
    private final Bundle options;

    private ContentRecommendation(Builder b) {
        idTag = b.idTag;
        title = b.title;
        text = b.text;
        contentImage = b.contentImage;
        badgeIconId = b.badgeIconId;
        progressMax = b.progressMax;
        progressAmount = b.progressAmount;
        intentType = b.intentType;
        intent = b.intent;
        requestCode = b.requestCode;
        options = b.options;
    }

    public String getIdTag() {
        return idTag;
    }

    public Notification getNotificationObject(Context context) {
        Notification.Builder builder = new Notification.Builder(context)
                .setCategory(Notification.CATEGORY_RECOMMENDATION)
                .setContentTitle(title)
                .setContentText(text)
                .setLargeIcon(contentImage)
                .setSmallIcon(badgeIconId)
                .setLocalOnly(true)
                .setOngoing(true)
                .setProgress(progressMax, progressAmount, false);
        if (intent != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            PendingIntent pending;
            if (intentType == INTENT_TYPE_ACTIVITY) {
                pending = PendingIntent.getActivity(context, requestCode, intent, flags, options);
            } else if (intentType == INTENT_TYPE_SERVICE) {
                pending = PendingIntent.getService(context, requestCode, intent, flags);
            } else {
                pending = PendingIntent.getBroadcast(context, requestCode, intent, flags);
            }
            builder.setContentIntent(pending);
        }
        return builder.build();
    }

    public static final class Builder {
        private String idTag;
        private String title;
        private String text;
        private Bitmap contentImage;
        private int badgeIconId;
        private int progressMax;
        private int progressAmount;
        private int intentType;
        private Intent intent;
        private int requestCode;
        private Bundle options;

        public Builder setIdTag(String idTag) {
            this.idTag = checkNotNull(idTag, "idTag");
            return this;
        }

        public Builder setTitle(String title) {
            this.title = checkNotNull(title, "title");
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setContentImage(Bitmap image) {
            this.contentImage = checkNotNull(image, "contentImage");
            return this;
        }

        public Builder setBadgeIcon(int iconResourceId) {
            this.badgeIconId = iconResourceId;
            return this;
        }

        public Builder setProgress(int max, int progress) {
            if (max < 0 || progress < 0) throw new IllegalArgumentException("progress must not be negative");
            this.progressMax = max;
            this.progressAmount = progress;
            return this;
        }

        public Builder setContentIntentData(int intentType, Intent intent, int requestCode, Bundle options) {
            if (intentType < INTENT_TYPE_ACTIVITY || intentType > INTENT_TYPE_SERVICE) {
                throw new IllegalArgumentException("Invalid Intent type specified.");
            }
            this.intentType = intentType;
            this.intent = checkNotNull(intent, "intent");
            this.requestCode = requestCode;
            this.options = options;
            return this;
        }

        public ContentRecommendation build() {
            return new ContentRecommendation(this);
        }

        private static <T> T checkNotNull(T value, String name) {
            if (value == null) throw new IllegalArgumentException(name + " must not be null");
            return value;
        }
    }
}
