package ru.renritec.adsdk.backend.service.media3.datasource

import kotlinx.coroutines.flow.SharedFlow

import ru.renritec.adsdk.backend.service.media3.datasource.model.Media3Event

/**
 * Отдает события из Media3 плеера в бизнес логику
 */
public interface Media3Datasource {
    /**
     * Shared, so several collectors can each receive the events emitted while they collect.
     */
    public val eventsFlow: SharedFlow<Media3Event>
}
