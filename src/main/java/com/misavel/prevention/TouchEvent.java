/*
 * Records one touch sample as a value object with field-wise equality, hashing and a string form.
 * A sample holds two times, the activity and view names, an analytics event and four float
 * measurements. The constructor rejects a null view or a null event, while activityName may be
 * null.
 */
package com.misavel.prevention;

import unnamed.CommonUtils2;
import unnamed.StringBuilders;
import unnamed.FloatHasher;
import unnamed.Objects2;

public final class TouchEvent {

    public final long timestamp;
    public final long eventTime;
    public final String activityName;
    public final String view;
    public final AnalyticsEvent event;
    public final float xValue;
    public final float yValue;
    public final float force;
    public final float majorRadius;

    public TouchEvent(long timestamp, long eventTime, String activityName, String view, AnalyticsEvent event, float xValue, float yValue, float force, float majorRadius) {
        // The getClass calls throw NullPointerException for a null view or event, so hashCode can
        // later call event.hashCode without a null check.
        view.getClass();
        event.getClass();
        this.timestamp = timestamp;
        this.eventTime = eventTime;
        this.activityName = activityName;
        this.view = view;
        this.event = event;
        this.xValue = xValue;
        this.yValue = yValue;
        this.force = force;
        this.majorRadius = majorRadius;
    }

    public final String getActivityName() { return this.activityName; }
    public final AnalyticsEvent getEvent() { return this.event; }
    public final float getForce() { return this.force; }
    public final float getMajorRadius() { return this.majorRadius; }
    public final long getTimestamp() { return this.timestamp; }
    public final long getEventTime() { return this.eventTime; }
    public final String getView() { return this.view; }
    public final float getXValue() { return this.xValue; }
    public final float getYValue() { return this.yValue; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TouchEvent)) {
            return false;
        }
        TouchEvent touchEvent = (TouchEvent) other;
        // Floats are compared with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f,
        // unlike with ==. The event is compared by reference.
        return this.timestamp == touchEvent.timestamp && this.eventTime == touchEvent.eventTime && Objects2.areEqual(this.activityName, touchEvent.activityName) && Objects2.areEqual(this.view, touchEvent.view) && this.event == touchEvent.event && Float.compare(this.xValue, touchEvent.xValue) == 0 && Float.compare(this.yValue, touchEvent.yValue) == 0 && Float.compare(this.force, touchEvent.force) == 0 && Float.compare(this.majorRadius, touchEvent.majorRadius) == 0;
    }

    public int hashCode() {
        // The hash starts from timestamp*31 + eventTime and multiplies by 31 before each further
        // field in declaration order, with a null activityName counting as 0. For example,
        // timestamp 1 and eventTime 2 give (2 + 31)*31 = 1023 before the activityName hash is
        // added.
        int timeHash = (Long.hashCode(this.eventTime) + Long.hashCode(this.timestamp) * 31) * 31;
        String str = this.activityName;
        return Float.hashCode(this.majorRadius) + FloatHasher.combine(this.force, FloatHasher.combine(this.yValue, FloatHasher.combine(this.xValue, (this.event.hashCode() + CommonUtils2.hashWithString((timeHash + (str == null ? 0 : str.hashCode())) * 31, 31, this.view)) * 31, 31), 31), 31);
    }

    public String toString() {
        // timestamp is printed under the label tgen and eventTime under tin, so log text differs
        // from the field names.
        StringBuilder builder = new StringBuilder("TouchEvent(tgen=").append(this.timestamp).append(", tin=").append(this.eventTime).append(", activityName=").append(this.activityName).append(", view=");
        builder.append(this.view);
        builder.append(", event=");
        builder.append(this.event);
        builder.append(", xValue=");
        builder.append(this.xValue);
        builder.append(", yValue=");
        builder.append(this.yValue);
        builder.append(", force=");
        builder.append(this.force);
        builder.append(", majorRadius=");
        return StringBuilders.appendClosing(builder, this.majorRadius, ')');
    }
}
