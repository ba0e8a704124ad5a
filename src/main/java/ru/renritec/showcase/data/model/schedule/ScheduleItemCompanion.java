/*
 * Returns the KSerializer of ScheduleItem by delegating to its companion.
 */
package ru.renritec.showcase.data.model.schedule;

import kotlinx.serialization.KSerializer;

public final class ScheduleItemCompanion {

    public final KSerializer serializer() {
        return ScheduleItem.Companion.serializer();
    }
}
