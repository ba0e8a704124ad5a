/*
 * Wraps a list of SavedWorkerInfo entries in one serializable object.
 */
package ru.renritec.main.feature.videouploader.repository.storages

import kotlinx.serialization.Serializable

@Serializable
internal data class SavedWorkersInfos(
    val list: List<SavedWorkerInfo>,
)
