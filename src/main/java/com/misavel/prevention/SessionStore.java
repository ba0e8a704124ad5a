/*
 * Holds an HttpClient session and four timestamps (activate start and end, analyze start and
 * call), each kept in its own TimeTracker that starts at 0L. Getters call getTimestamp and setters
 * call setTimestampIfUnset, each passing this store and a KProperty from properties, so what a
 * setter does with an existing value depends on TimeTracker. Index 0 belongs to activate start, 1
 * to activate end, 2 to analyze start and 3 to analyze call.
 */
package com.misavel.prevention;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class SessionStore {
    public final HttpClient session;
    public final TimeTracker activateStartTimer;
    public final TimeTracker activateEndTimer;
    public final TimeTracker analyzeStartTimer;
    public final TimeTracker analyzeCallTimer;
    /**
     * Filled by the static block; a getter and setter pair must use the same index, otherwise a
     * tracker receives another timestamp's property.
     */
    public static final KProperty[] properties;

    public SessionStore(HttpClient session) {
        this.session = session;
        this.activateStartTimer = new TimeTracker(0L);
        this.activateEndTimer = new TimeTracker(0L);
        this.analyzeStartTimer = new TimeTracker(0L);
        this.analyzeCallTimer = new TimeTracker(0L);
    }

    public final HttpClient getSession() {
        return this.session;
    }

    public final long getActivateStartTime2() {
        return this.activateStartTimer.getTimestamp(this, properties[0]);
    }

    public final void setActivateStartTime(long time) {
        this.activateStartTimer.setTimestampIfUnset(this, properties[0], time);
    }

    public final long getActivateEndTime2() {
        return this.activateEndTimer.getTimestamp(this, properties[1]);
    }

    public final void setActivateEndTime(long time) {
        this.activateEndTimer.setTimestampIfUnset(this, properties[1], time);
    }

    public final long getAnalyzeStartTime2() {
        return this.analyzeStartTimer.getTimestamp(this, properties[2]);
    }

    public final void setAnalyzeStartTime(long time) {
        this.analyzeStartTimer.setTimestampIfUnset(this, properties[2], time);
    }

    public final long getAnalyzeCallTime2() {
        return this.analyzeCallTimer.getTimestamp(this, properties[3]);
    }

    public final void setAnalyzeCallTime(long time) {
        this.analyzeCallTimer.setTimestampIfUnset(this, properties[3], time);
    }

    static {
        // Array order fixes the indices used above; "J" in each descriptor is the JVM type code
        // for a long return.
        KProperty[] delegates = new KProperty[]{Reflection.property1(new PropertyReference1Impl(SessionStore.class, "activateStartTime", "getActivateStartTime()J", 0)), Reflection.property1(new PropertyReference1Impl(SessionStore.class, "activateEndTime", "getActivateEndTime()J", 0)), Reflection.property1(new PropertyReference1Impl(SessionStore.class, "analyzeStartTime", "getAnalyzeStartTime()J", 0)), Reflection.property1(new PropertyReference1Impl(SessionStore.class, "analyzeCallTime", "getAnalyzeCallTime()J", 0))};
        properties = delegates;
    }

}
