/*
 * Returns the KSerializer of ScheduleVideo by delegating to its companion.
 */
package ru.renritec.showcase.data.model.schedule;

import kotlinx.serialization.KSerializer;

public final class ScheduleVideoCompanion {

    public final KSerializer serializer() {
        return ScheduleVideo.Companion.serializer();
    }
}
