/*
 * Holds long notification text and applies it to the builder held by a NotificationBuilderHolder
 * as the platform big-text style; setText must run before applyToBuilder, or the style gets a null
 * text.
 */
package unnamed;

import android.app.Notification;

public final class BigTextStyleCompat extends NotificationStyleBase {
    public CharSequence text;

    public BigTextStyleCompat() {}

    public final void setText(String cs) {
        // The text is passed through TextFormatter.limitLength before it is stored, so the field
        // never holds the raw argument.
        this.text = TextFormatter.limitLength(cs);
    }

    @Override
    public final void applyToBuilder(NotificationBuilderHolder holder) {
        Notification.Builder builder = (Notification.Builder) holder.builder;
        Notification.BigTextStyle style = new Notification.BigTextStyle(builder);
        // Creating the BigTextStyle with the builder attaches the style to it; the big content
        // title is set to null, and only the text is filled in.
        style.setBigContentTitle(null).bigText(this.text);
    }

    @Override
    public final String getStyleName() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }

    public BigTextStyleCompat(int i) {}
}
